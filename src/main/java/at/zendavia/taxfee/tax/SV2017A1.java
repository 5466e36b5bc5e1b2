/*
 * Passes one fixed set of numeric constants, along with the given features, on to SVModel.
 */
package at.zendavia.taxfee.tax;

public class SV2017A1 extends SVModel {
    public SV2017A1(SvFeatures features) {
        super(features, 4980, 9960, 0.0387D, 0.1025D,
            0.0050D, 0.0050D,
            1342.0D, 1464.0D, 1648.0D,
            0.0153
        );
    }
}
