package at.zendavia.taxfee.tax;

/**
 * Same as TierFive apart from the monthly base, which here is a double literal.
 */
public class TaxModelTierSix extends TaxModelTierFive {
    private static TaxModelTierSix tierSixInstance;

    protected TaxModelTierSix() {
    }

    public static TaxModel getInstance() {
        if (tierSixInstance == null) {
            tierSixInstance = new TaxModelTierSix();
        }
        return tierSixInstance;
    }

    @Override
    public String formatAmount(double amount) {
        return null;
    }

    @Override
    protected void setMonthlyBase() { monthlyBase = 460.66; }

    @Override
    public boolean usesSupplement() { return true; }
}
