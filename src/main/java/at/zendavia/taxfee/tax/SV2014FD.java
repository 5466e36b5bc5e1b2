/*
 * Passes fixed constants to SVModel with -1 as the sixth value, plus the given features.
 */
package at.zendavia.taxfee.tax;

public class SV2014FD extends SVModel {
    public SV2014FD(SvFeatures features) {
        super(features, 4530, 9060, 0.0387D, 0.1025D,
            0.0050D, -1D,
            1246.0D, 1359.0D, 1530.0D,
            0.0153
        );
    }
}
