/*
 * Passes one fixed set of numeric constants, along with the given features, on to SVModel.
 */
package at.zendavia.taxfee.tax;

public class SV2019D1 extends SVModel {
    public SV2019D1(SvFeatures features) {
        super(features, 5220, 10440, 0.0387D, 0.1025D,
            0.0050D, 0.0050D,
            1681.0D, 1834.0D, 1987.0D,
            0.0153
        );
    }
}
