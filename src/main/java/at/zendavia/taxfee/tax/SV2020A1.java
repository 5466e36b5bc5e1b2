/*
 * Social insurance model using every SVModel default, with AK and WB both at 0.005.
 */
package at.zendavia.taxfee.tax;

public class SV2020A1 extends SVModel {
    public SV2020A1(SvFeatures features) {
        super(features, 5370, 10740, 0.0387, 0.1025, 0.005, 0.005, 1733, 1891, 2049, 0.0153);
    }
}
