package at.zendavia.taxfee.tax;

/**
 * Same as TaxModel2019 apart from the monthly base, which here is a double literal.
 */
public class TaxModel2020 extends TaxModel2019 {
    private static TaxModel2020 tierSixInstance;

    protected TaxModel2020() {
    }

    public static TaxModel getInstance() {
        if (tierSixInstance == null) {
            tierSixInstance = new TaxModel2020();
        }
        return tierSixInstance;
    }

    @Override
    public String highIncomeWarning(double yearlyGross) {
        return null;
    }

    /**
     * Unlike the float literals of earlier years, this stores the double nearest 460.66.
     */
    @Override
    protected void setMonthlyBase() { monthlyBase = 460.66; }

    /**
     * This repeats TaxModel2019's override, which already returns true.
     */
    @Override
    public boolean usesFamilyBonus() { return true; }
}
