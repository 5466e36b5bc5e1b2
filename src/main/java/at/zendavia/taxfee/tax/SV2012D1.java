/*
 * Passes one fixed set of numeric constants, along with the given features, to SVModel.
 */
package at.zendavia.taxfee.tax;

public class SV2012D1 extends SVModel {
    public SV2012D1(SvFeatures features) {
        super(features, 4230, 8460, 0.0382D, 0.1025D,
            0.0050D, 0.0050D,
            1186.01D, 1294D, 1456D,
            0.0153
        );
    }
}
