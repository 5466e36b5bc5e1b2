/*
 * Passes one fixed set of numeric constants, along with the given features, on to SVModel.
 */
package at.zendavia.taxfee.tax;

public class SV2015D1 extends SVModel {
    public SV2015D1(SvFeatures features) {
        super(features, 4650, 9300, 0.0382D, 0.1025D,
            0.0050D, 0.0050D,
            1280.0D, 1396.0D, 1571.0D,
            0.0153
        );
    }
}
