/*
 * Passes one fixed set of numeric constants, along with the given features, on to SVModel.
 */
package at.zendavia.taxfee.tax;

public class SV2016D1 extends SVModel {
    public SV2016D1(SvFeatures features) {
        super(features, 4860, 9720, 0.0387D, 0.1025D,
            0.0050D, 0.0050D,
            1311.0D, 1430.0D, 1609.0D,
            0.0153
        );
    }
}
