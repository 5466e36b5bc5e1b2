/*
 * Constructor arguments match SV2020A1 exactly, and no behavior is overridden.
 */
package at.zendavia.taxfee.tax;

public class SV2020D1 extends SVModel {
    public SV2020D1(SvFeatures features) {
        super(features, 5370, 10740, 0.0387, 0.1025, 0.005, 0.005, 1733, 1891, 2049, 0.0153);
    }

}
