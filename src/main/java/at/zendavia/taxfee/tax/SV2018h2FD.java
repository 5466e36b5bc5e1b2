/*
 * Passes fixed constants to SVModel with zero as the sixth value, plus the given features.
 */
package at.zendavia.taxfee.tax;

public class SV2018h2FD extends SVModel {
    public SV2018h2FD(SvFeatures features) {
        super(features, 5130, 10260, 0.0387D, 0.1025D,
            0.0050D, 0,
            1648.0D, 1798.0D, 1948.0D,
            0.0153
        );
    }
}
