/*
 * Descends from TaxModel2019, not TaxModel2020, yet uses the same monthly base and family bonus as
 * TaxModel2020. It rebuilds the full seven-zone table with a lower second rate and keeps all other
 * figures.
 */
package at.zendavia.taxfee.tax;

import at.zendavia.taxfee.R;
import at.zendavia.taxfee.model.TaxRate;
import at.zendavia.taxfee.model.TaxRateList;
import at.zendavia.taxfee.format.MoneyFormat;

/**
 * A variant of TaxModel2019 that lowers only the second bracket rate from 0.25 to 0.20.
 */
public class TaxModel2020r extends TaxModel2019 {
    private static TaxModel2020r tierFiveAltInstance;

    protected TaxModel2020r() {
    }

    /**
     * Separate lazily built singleton; TaxModel2019.getInstance still returns a TaxModel2019.
     */
    public static TaxModel getInstance() {
        if (tierFiveAltInstance == null) {
            tierFiveAltInstance = new TaxModel2020r();
        }
        return tierFiveAltInstance;
    }

    @Override
    public String highIncomeWarning(double yearlyGross) {
        return null;
    }

    /**
     * The table is rebuilt in full, so a later change to TaxModel2016's zones is not picked up
     * here.
     */
    @Override
    protected void buildIncomeBrackets() {
        taxBrackets = new TaxRateList();
        taxBrackets.add(new TaxRate(R.string.lst_to, new String[]{MoneyFormat.formatCurrency(11000)},
                0, 11000, 0, TaxRate.RateType.ZONE));
        // If amountInRange returns the part inside the zone, yearly taxable 18000 puts about 7000
        // here, so 0.20 instead of 0.25 lowers the yearly tax by about 0.05 * 7000 = 350.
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

    @Override
    protected void setMonthlyBase() { monthlyBase = 460.66; }

    @Override
    public boolean usesFamilyBonus() { return true; }
}
