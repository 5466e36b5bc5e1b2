/*
 * Passes fixed constants to SVModel with zero fifth and sixth values, plus the given features.
 */
package at.zendavia.taxfee.tax;

public class SV2011L1 extends SVModel {
    public SV2011L1(SvFeatures features) {
        super(features, 4200, 8400, 0.0395D, 0.1025D,
            0, 0,
            1179.01D, 1286D, 1447D,
            0.0153
        );
    }
}
