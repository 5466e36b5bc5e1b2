/*
 * Same arguments as SV2021A1 except a zero WB rate, which keeps WB out.
 */
package at.zendavia.taxfee.tax;

public class SV2021FD extends SVModel {
    public SV2021FD(SvFeatures features) {
        super(features, 5550, 11100, 0.0387, 0.1025, 0.005, 0.0, 1790, 1953, 2117, 0.0153);
    }
}
