/*
 * Repeats TaxModel2020r's seven-zone table, keeps only the lst_wp base allowance and the 400
 * lst_va tax allowance, and raises the monthly base. Like every model it is built once through
 * getInstance, with the overridden hooks run by TaxModel's constructor.
 */
package at.zendavia.taxfee.tax;

import at.zendavia.taxfee.R;
import at.zendavia.taxfee.model.TaxItem;
import at.zendavia.taxfee.model.TaxItemList;
import at.zendavia.taxfee.model.TaxRate;
import at.zendavia.taxfee.model.TaxRateList;
import at.zendavia.taxfee.format.MoneyFormat;

/**
 * Builds on TaxModel2020r and also drops the lst_sp base allowance.
 */
public class TaxModel2021 extends TaxModel2020r {
    private static TaxModel2021 tierSevenAltInstance;

    protected TaxModel2021() {
    }

    /**
     * Separate singleton; TaxModel2020r.getInstance still returns a TaxModel2020r.
     */
    public static TaxModel getInstance() {
        if (tierSevenAltInstance == null) {
            tierSevenAltInstance = new TaxModel2021();
        }
        return tierSevenAltInstance;
    }

    @Override
    public String highIncomeWarning(double yearlyGross) {
        return null;
    }

    /**
     * Identical to the inherited table, so results are the same with or without this override.
     */
    @Override
    protected void buildIncomeBrackets() {
        taxBrackets = new TaxRateList();
        taxBrackets.add(new TaxRate(R.string.lst_to, new String[]{MoneyFormat.formatCurrency(11000)},
                0, 11000, 0, TaxRate.RateType.ZONE));
        // The 0.20 rate is kept from TaxModel2020r.
        taxBrackets.add(new TaxRate(R.string.lst_from_to, new String[]{MoneyFormat.formatCurrency(11000),
                MoneyFormat.formatCurrency(18000)}, 11000.001, 18000, .20, TaxRate.RateType.ZONE));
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
     * Only 132 comes off yearly income before brackets: 2000 a month gives yearly taxable 24000 -
     * 132 = 23868, which is 60 more than under TaxModel2020r.
     */
    @Override
    protected void buildAllowances() {
        incomeDeductions = new TaxItemList();
        incomeDeductions.add(new TaxItem(R.string.lst_wp, 132, TaxItem.TaxItemType.TAX_BASE_ALLOWANCE));
        incomeDeductions.add(new TaxItem(R.string.lst_va, 400, TaxItem.TaxItemType.TAX_ALLOWANCE));
    }

    @Override
    protected void setMonthlyBase() { monthlyBase = 475.86; }

    @Override
    public boolean usesFamilyBonus() { return true; }
}
