/*
 * Passes fixed constants to SVModel with zero fifth and sixth values, plus the given features.
 */
package at.zendavia.taxfee.tax;

public class SV2013L1 extends SVModel {
    public SV2013L1(SvFeatures features) {
        super(features, 4440, 8880, 0.0395D, 0.1025D,
            0, 0,
            1219.01D, 1330D, 1497D,
            0.0153
        );
    }
}
