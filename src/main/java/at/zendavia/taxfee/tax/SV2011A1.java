/*
 * Passes one fixed set of numeric constants, along with the given features, to SVModel.
 */
package at.zendavia.taxfee.tax;

public class SV2011A1 extends SVModel {
    public SV2011A1(SvFeatures features) {
        super(features, 4200, 8400, 0.0395D, 0.1025D,
            0.0050D, 0.0050D,
            1179.01D, 1286D, 1447D,
            0.0153
        );
    }
}
