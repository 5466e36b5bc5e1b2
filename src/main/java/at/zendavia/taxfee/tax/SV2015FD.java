/*
 * Passes fixed constants to SVModel with -1 as the sixth value, plus the given features.
 */
package at.zendavia.taxfee.tax;

public class SV2015FD extends SVModel {
    public SV2015FD(SvFeatures features) {
        super(features, 4650, 9300, 0.0387D, 0.1025D,
            0.0050D, -1D,
            1280.0D, 1396.0D, 1571.0D,
            0.0153
        );
    }
}
