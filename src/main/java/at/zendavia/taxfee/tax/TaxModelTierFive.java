package at.zendavia.taxfee.tax;

/**
 * The first tier that turns on calculateSupplement; brackets come from TierTwo.
 */
public class TaxModelTierFive extends TaxModelTierFour {
    private static TaxModelTierFive tierFiveInstance;

    protected TaxModelTierFive() {
    }

    public static TaxModel getInstance() {
        if (tierFiveInstance == null) {
            tierFiveInstance = new TaxModelTierFive();
        }
        return tierFiveInstance;
    }

    @Override
    public String formatAmount(double amount) {
        return null;
    }

    @Override
    protected void setMonthlyBase() { monthlyBase = 446.81f; }

    @Override
    public boolean usesSupplement() { return true; }
}
