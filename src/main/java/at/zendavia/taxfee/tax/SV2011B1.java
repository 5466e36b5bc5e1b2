/*
 * Passes fixed constants with a zero last value to SVModel, and reports every gross and limit as
 * not taxable.
 */
package at.zendavia.taxfee.tax;

public class SV2011B1 extends SVModel {
    public SV2011B1(SvFeatures features) {
        super(features, 4200, 8400, 0.0410D, 0.1025D,
            0.0050D, 0.0050D,
            1179.01D, 1286D, 1447D,
            0
        );
    }

    @Override
    public boolean isTaxable(double gross, double limit) {
        return false;
    }
}
