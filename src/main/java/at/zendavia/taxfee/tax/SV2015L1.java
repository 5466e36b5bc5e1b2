/*
 * Passes fixed constants to SVModel with zero fifth and sixth values, plus the given features.
 */
package at.zendavia.taxfee.tax;

public class SV2015L1 extends SVModel {
    public SV2015L1(SvFeatures features) {
        super(features, 4650, 9300, 0.0395D, 0.1025D,
            0, 0,
            1280.0D, 1396.0D, 1571.0D,
            0.0153
        );
    }
}
