/*
 * Passes fixed constants to SVModel with -1 as the sixth value, plus the given features.
 */
package at.zendavia.taxfee.tax;

public class SV2013FD extends SVModel {
    public SV2013FD(SvFeatures features) {
        super(features, 4440, 8880, 0.0387D, 0.1025D,
            0.0050D, -1D,
            1219.01D, 1330D, 1497D,
            0.0153
        );
    }
}
