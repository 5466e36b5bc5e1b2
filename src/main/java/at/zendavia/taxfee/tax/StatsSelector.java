package at.zendavia.taxfee.tax;

public class StatsSelector {
    public static TaxModel selectStats() {
        // Always returns the TaxModel singleton, never one of the SvStats subclasses.
        return TaxModel.getInstance();
    }
}
