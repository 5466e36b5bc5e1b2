/*
 * Passes fixed constants to SVModel with zero as the sixth value, plus the given features.
 */
package at.zendavia.taxfee.tax;

public class SV2019FD extends SVModel {
    public SV2019FD(SvFeatures features) {
        super(features, 5220, 10440, 0.0387D, 0.1025D,
            0.0050D, 0,
            1681.0D, 1834.0D, 1987.0D,
            0.0153
        );
    }
}
