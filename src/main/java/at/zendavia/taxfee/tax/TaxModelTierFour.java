package at.zendavia.taxfee.tax;

/**
 * Inherits TierThree's brackets and allowances; only the monthly base differs.
 */
public class TaxModelTierFour extends TaxModelTierThree {
    private static TaxModelTierFour tierFourInstance;

    protected TaxModelTierFour() {
    }

    public static TaxModel getInstance() {
        if (tierFourInstance == null) {
            tierFourInstance = new TaxModelTierFour();
        }
        return tierFourInstance;
    }

    @Override
    public String formatAmount(double amount) {
        return null;
    }

    @Override
    protected void setMonthlyBase() { monthlyBase = 438.05f; }
}
