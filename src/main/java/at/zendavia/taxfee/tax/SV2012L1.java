/*
 * Passes fixed constants to SVModel with zero fifth and sixth values, plus the given features.
 */
package at.zendavia.taxfee.tax;

public class SV2012L1 extends SVModel {
    public SV2012L1(SvFeatures features) {
        super(features, 4230, 8460, 0.0395D, 0.1025D,
            0, 0,
            1186.01D, 1294D, 1456D,
            0.0153
        );
    }
}
