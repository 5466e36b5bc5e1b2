/*
 * Keeps TaxModel2014's tables and overrides only setMonthlyBase; getInstance hands out its own
 * lazily created instance.
 */
package at.zendavia.taxfee.tax;

public class TaxModel2015 extends TaxModel2014 {
    private static TaxModel2015 tierOneInstance;

    protected TaxModel2015() {
    }

    public static TaxModel getInstance() {
        if (tierOneInstance == null) {
            tierOneInstance = new TaxModel2015();
        }
        return tierOneInstance;
    }

    @Override
    protected void setMonthlyBase() { monthlyBase = 405.98f; }
}
