/*
 * Passes fixed constants with a zero last value to SVModel, and reports every gross and limit as
 * not taxable.
 */
package at.zendavia.taxfee.tax;

public class SV2013B1 extends SVModel {
    public SV2013B1(SvFeatures features) {
        super(features, 4440, 8880, 0.0410D, 0.1025D,
            0.0050D, 0.0050D,
            1219.01D, 1330D, 1497D,
            0
        );
    }

    @Override
    public boolean isTaxable(double gross, double limit) {
        return false;
    }
}
