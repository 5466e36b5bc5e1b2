package at.zendavia.taxfee.tax;

public class TaxModel2011 {
    /**
     * No TaxModel2011 object is ever created; callers get the base TaxModel.
     */
    public static TaxModel getInstance() {
        // The 2011 model is TaxModel itself, whose getInstance is protected.
        return TaxModel.getInstance();
    }
}
