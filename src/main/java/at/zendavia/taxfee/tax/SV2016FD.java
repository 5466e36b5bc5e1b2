/*
 * Passes fixed constants to SVModel with -1 as the sixth value, plus the given features.
 */
package at.zendavia.taxfee.tax;

public class SV2016FD extends SVModel {
    public SV2016FD(SvFeatures features) {
        super(features, 4860, 9720, 0.0387D, 0.1025D,
            0.0050D, -1D,
            1311.0D, 1430.0D, 1609.0D,
            0.0153
        );
    }
}
