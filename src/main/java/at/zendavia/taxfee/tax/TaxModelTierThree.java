package at.zendavia.taxfee.tax;

/**
 * Inherits brackets and allowances from TierTwo and changes only the monthly base.
 */
public class TaxModelTierThree extends TaxModelTierTwo {
    private static TaxModelTierThree tierThreeInstance;

    protected TaxModelTierThree() {
    }

    public static TaxModel getInstance() {
        if (tierThreeInstance == null) {
            tierThreeInstance = new TaxModelTierThree();
        }
        return tierThreeInstance;
    }

    @Override
    public String formatAmount(double amount) {
        return null;
    }

    @Override
    protected void setMonthlyBase() { monthlyBase = 425.70f; }
}
