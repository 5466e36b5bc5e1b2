/*
 * Passes fixed constants to SVModel with -1 as the sixth value, plus the given features.
 */
package at.zendavia.taxfee.tax;

public class SV2011FD extends SVModel {
    public SV2011FD(SvFeatures features) {
        super(features, 4200, 8400, 0.0387D, 0.1025D,
            0.0050D, -1D,
            1179.01D, 1286D, 1447D,
            0.0153
        );
    }
}
