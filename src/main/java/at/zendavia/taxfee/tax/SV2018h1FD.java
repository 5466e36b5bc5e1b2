/*
 * Passes fixed constants to SVModel with zero as the sixth value, plus the given features.
 */
package at.zendavia.taxfee.tax;

public class SV2018h1FD extends SVModel {
    public SV2018h1FD(SvFeatures features) {
        super(features, 5130, 10260, 0.0387D, 0.1025D,
            0.0050D, 0,
            1381.0D, 1506.0D, 1696.0D,
            0.0153
        );
    }
}
