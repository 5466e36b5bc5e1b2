package at.zendavia.taxfee.tax;

/**
 * Each tier reuses everything from its parent and changes only the monthly base.
 */
public class TaxModelTierOne extends SvStatsTopEarner {
    private static TaxModelTierOne tierOneInstance;

    protected TaxModelTierOne() {
    }

    /**
     * Lazily creates one instance per class; the parent's getInstance is hidden, not shared.
     */
    public static TaxModel getInstance() {
        if (tierOneInstance == null) {
            tierOneInstance = new TaxModelTierOne();
        }
        return tierOneInstance;
    }

    @Override
    protected void setMonthlyBase() { monthlyBase = 405.98f; }
}
