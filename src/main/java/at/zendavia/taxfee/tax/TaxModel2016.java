/*
 * Sets up a tax year with seven progressive zones from 0 up to 0.55 and a new allowance set by
 * overriding the hooks TaxModel's constructor calls, so the new tables exist as soon as
 * getInstance builds the object. The commute, child and special-payment figures come from the
 * parent chain unchanged.
 */
package at.zendavia.taxfee.tax;

import at.zendavia.taxfee.R;
import at.zendavia.taxfee.model.TaxItem;
import at.zendavia.taxfee.model.TaxItemList;
import at.zendavia.taxfee.model.TaxRate;
import at.zendavia.taxfee.model.TaxRateList;
import at.zendavia.taxfee.format.MoneyFormat;

/**
 * Replaces the bracket table and the allowances; everything else is inherited from TaxModel2015.
 */
public class TaxModel2016 extends TaxModel2015 {
    private static TaxModel2016 tierTwoInstance;

    protected TaxModel2016() {

    }

    /**
     * Keeps its own static instance, separate from TaxModel2015's singleton.
     */
    public static TaxModel getInstance() {
        if (tierTwoInstance == null) {
            tierTwoInstance = new TaxModel2016();
        }
        return tierTwoInstance;
    }

    /**
     * The whole list is replaced, not extended; bounds are yearly, each zone starts 0.001 above
     * the previous bound, and -1 leaves the top zone open.
     */
    @Override
    protected void buildIncomeBrackets() {
        taxBrackets = new TaxRateList();
        taxBrackets.add(new TaxRate(R.string.lst_to, new String[]{MoneyFormat.formatCurrency(11000)},
                0, 11000, 0, TaxRate.RateType.ZONE));
        taxBrackets.add(new TaxRate(R.string.lst_from_to, new String[]{MoneyFormat.formatCurrency(11000),
                MoneyFormat.formatCurrency(18000)}, 11000.001, 18000, 0.25, TaxRate.RateType.ZONE));
        taxBrackets.add(new TaxRate(R.string.lst_from_to, new String[]{MoneyFormat.formatCurrency(18000),
                MoneyFormat.formatCurrency(31000)}, 18000.001, 31000, 0.35, TaxRate.RateType.ZONE));
        taxBrackets.add(new TaxRate(R.string.lst_from_to, new String[]{MoneyFormat.formatCurrency(31000),
                MoneyFormat.formatCurrency(60000)}, 31000.001, 60000, 0.42, TaxRate.RateType.ZONE));
        taxBrackets.add(new TaxRate(R.string.lst_from_to, new String[]{MoneyFormat.formatCurrency(60000),
                MoneyFormat.formatCurrency(90000)}, 60000.001, 90000, 0.48, TaxRate.RateType.ZONE));
        taxBrackets.add(new TaxRate(R.string.lst_from_to, new String[]{MoneyFormat.formatCurrency(90000),
                MoneyFormat.formatCurrency(1000000)}, 90000.001, 1000000, 0.50, TaxRate.RateType.ZONE));
        taxBrackets.add(new TaxRate(R.string.lst_from, new String[]{MoneyFormat.formatCurrency(1000000)},
                1000000.001, -1, 0.55, TaxRate.RateType.ZONE));
    }

    /**
     * Drops the 54 tax allowance and raises the other to 400; base allowances stay 132 + 60 = 192,
     * so 2000 a month still gives yearly taxable 23808 before commute.
     */
    @Override
    protected void buildAllowances() {
        incomeDeductions = new TaxItemList();
        incomeDeductions.add(new TaxItem(R.string.lst_wp, 132, TaxItem.TaxItemType.TAX_BASE_ALLOWANCE));
        incomeDeductions.add(new TaxItem(R.string.lst_sp, 60, TaxItem.TaxItemType.TAX_BASE_ALLOWANCE));
        incomeDeductions.add(new TaxItem(R.string.lst_va, 400, TaxItem.TaxItemType.TAX_ALLOWANCE));
    }

    @Override
    protected void setMonthlyBase() { monthlyBase = 415.72f; }
}
