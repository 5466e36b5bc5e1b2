/*
 * Social insurance model using every SVModel default, with AK and WB both at 0.005.
 */
package at.zendavia.taxfee.tax;

public class SV2021A1 extends SVModel {
    public SV2021A1(SvFeatures features) {
        super(features, 5550, 11100, 0.0387, 0.1025, 0.005, 0.005, 1790, 1953, 2117, 0.0153);
    }
}
