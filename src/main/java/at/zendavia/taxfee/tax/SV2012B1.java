/*
 * Passes fixed constants with a zero last value to SVModel, and reports every gross and limit as
 * not taxable.
 */
package at.zendavia.taxfee.tax;

public class SV2012B1 extends SVModel {
    public SV2012B1(SvFeatures features) {
        super(features, 4230, 8460, 0.0410D, 0.1025D,
            0.0050D, 0.0050D,
            1186.01D, 1294D, 1456D,
            0
        );
    }

    @Override
    public boolean isTaxable(double gross, double limit) {
        return false;
    }
}
