/*
 * Passes one fixed set of numeric constants, along with the given features, on to SVModel.
 */
package at.zendavia.taxfee.tax;

public class SV2014D1 extends SVModel {
    public SV2014D1(SvFeatures features) {
        super(features, 4530, 9060, 0.0382D, 0.1025D,
            0.0050D, 0.0050D,
            1246.0D, 1359.0D, 1530.0D,
            0.0153
        );
    }
}
