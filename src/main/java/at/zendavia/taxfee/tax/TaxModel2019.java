/*
 * Turns on the family bonus, so calculateMonthlyTax now takes fbpKb17 * 1500 + fbpKa18 * 500.16
 * off the yearly tax; brackets and allowances come from its parents.
 */
package at.zendavia.taxfee.tax;

/**
 * The first year that turns on calculateFamilyBonus; brackets come from TaxModel2016.
 */
public class TaxModel2019 extends TaxModel2018 {
    private static TaxModel2019 tierFiveInstance;

    protected TaxModel2019() {
    }

    public static TaxModel getInstance() {
        if (tierFiveInstance == null) {
            tierFiveInstance = new TaxModel2019();
        }
        return tierFiveInstance;
    }

    @Override
    public String highIncomeWarning(double yearlyGross) {
        return null;
    }

    @Override
    protected void setMonthlyBase() { monthlyBase = 446.81f; }

    @Override
    public boolean usesFamilyBonus() { return true; }
}
