/*
 * Passes fixed constants to SVModel with zero fifth and sixth values, plus the given features.
 */
package at.zendavia.taxfee.tax;

public class SV2014L1 extends SVModel {
    public SV2014L1(SvFeatures features) {
        super(features, 4530, 9060, 0.0395D, 0.1025D,
            0, 0,
            1246.0D, 1359.0D, 1530.0D,
            0.0153
        );
    }
}
