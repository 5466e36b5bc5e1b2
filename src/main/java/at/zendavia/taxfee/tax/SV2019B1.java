/*
 * Passes fixed constants with a zero last value to SVModel, and reports every gross and limit as
 * not taxable.
 */
package at.zendavia.taxfee.tax;

public class SV2019B1 extends SVModel {
    public SV2019B1(SvFeatures features) {
        super(features, 5220, 10440, 0.0410D, 0.1025D,
            0.0050D, 0.0050D,
            1681.0D, 1834.0D, 1987.0D,
            0
        );
    }

    @Override
    public boolean isTaxable(double gross, double limit) {
        return false;
    }
}
