/*
 * Passes one fixed set of numeric constants, along with the given features, to SVModel.
 */
package at.zendavia.taxfee.tax;

public class SV2013A1 extends SVModel {
    public SV2013A1(SvFeatures features) {
        super(features, 4440, 8880, 0.0395D, 0.1025D,
            0.0050D, 0.0050D,
            1219.01D, 1330D, 1497D,
            0.0153
        );
    }
}
