/*
 * Passes fixed constants with a zero last value to SVModel, and reports every gross and limit as
 * not taxable.
 */
package at.zendavia.taxfee.tax;

public class SV2017B1 extends SVModel {
    public SV2017B1(SvFeatures features) {
        super(features, 4980, 9960, 0.0410D, 0.1025D,
            0.0050D, 0.0050D,
            1342.0D, 1464.0D, 1648.0D,
            0
        );
    }

    @Override
    public boolean isTaxable(double gross, double limit) {
        return false;
    }
}
