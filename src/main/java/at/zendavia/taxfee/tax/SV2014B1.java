/*
 * Passes fixed constants with a zero last value to SVModel, and reports every gross and limit as
 * not taxable.
 */
package at.zendavia.taxfee.tax;

public class SV2014B1 extends SVModel {
    public SV2014B1(SvFeatures features) {
        super(features, 4530, 9060, 0.0410D, 0.1025D,
            0.0050D, 0.0050D,
            1246.0D, 1359.0D, 1530.0D,
            0
        );
    }

    @Override
    public boolean isTaxable(double gross, double limit) {
        return false;
    }
}
