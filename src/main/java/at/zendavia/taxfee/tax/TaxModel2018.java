/*
 * Keeps TaxModel2017's tables, sets a higher monthly base and returns null from highIncomeWarning;
 * its singleton lives in its own static field, built on the first getInstance call.
 */
package at.zendavia.taxfee.tax;

/**
 * Inherits TaxModel2017's brackets and allowances; only the monthly base differs.
 */
public class TaxModel2018 extends TaxModel2017 {
    private static TaxModel2018 tierFourInstance;

    protected TaxModel2018() {
    }

    public static TaxModel getInstance() {
        if (tierFourInstance == null) {
            tierFourInstance = new TaxModel2018();
        }
        return tierFourInstance;
    }

    @Override
    public String highIncomeWarning(double yearlyGross) {
        return null;
    }

    @Override
    protected void setMonthlyBase() { monthlyBase = 438.05f; }
}
