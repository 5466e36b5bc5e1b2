/*
 * Passes fixed constants to SVModel with -1 as the sixth value, plus the given features.
 */
package at.zendavia.taxfee.tax;

public class SV2012FD extends SVModel {
    public SV2012FD(SvFeatures features) {
        super(features, 4230, 8460, 0.0387D, 0.1025D,
            0.0050D, -1D,
            1186.01D, 1294D, 1456D,
            0.0153
        );
    }
}
