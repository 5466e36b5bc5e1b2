package at.zendavia.taxfee.tax;

/**
 * Inherits brackets and allowances from TaxModel2016 and changes only the monthly base.
 */
public class TaxModel2017 extends TaxModel2016 {
    private static TaxModel2017 tierThreeInstance;

    protected TaxModel2017() {
    }

    public static TaxModel getInstance() {
        if (tierThreeInstance == null) {
            tierThreeInstance = new TaxModel2017();
        }
        return tierThreeInstance;
    }

    /**
     * Returns null for every income, ending the 185000 warning inherited from TaxModel2013.
     */
    @Override
    public String highIncomeWarning(double yearlyGross) {
        return null;
    }

    @Override
    protected void setMonthlyBase() { monthlyBase = 425.70f; }
}
