/*
 * Same arguments as SV2020A1 except a zero WB rate, which keeps WB out.
 */
package at.zendavia.taxfee.tax;

public class SV2020FD extends SVModel {
    public SV2020FD(SvFeatures features) {
        super(features, 5370, 10740, 0.0387, 0.1025, 0.005, 0.0, 1733, 1891, 2049, 0.0153);
    }
}
