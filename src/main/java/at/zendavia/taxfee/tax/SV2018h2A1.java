/*
 * Passes one fixed set of numeric constants, along with the given features, on to SVModel.
 */
package at.zendavia.taxfee.tax;

public class SV2018h2A1 extends SVModel {
    public SV2018h2A1(SvFeatures features) {
        super(features, 5130, 10260, 0.0387D, 0.1025D,
            0.0050D, 0.0050D,
            1648.0D, 1798.0D, 1948.0D,
            0.0153
        );
    }
}
