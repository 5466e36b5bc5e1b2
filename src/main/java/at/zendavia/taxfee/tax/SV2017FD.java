/*
 * Passes fixed constants to SVModel with -1 as the sixth value, plus the given features.
 */
package at.zendavia.taxfee.tax;

public class SV2017FD extends SVModel {
    public SV2017FD(SvFeatures features) {
        super(features, 4980, 9960, 0.0387D, 0.1025D,
            0.0050D, -1D,
            1342.0D, 1464.0D, 1648.0D,
            0.0153
        );
    }
}
