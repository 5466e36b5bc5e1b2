/*
 * Constructor arguments match SV2021A1 exactly, and no behavior is overridden.
 */
package at.zendavia.taxfee.tax;

public class SV2021D1 extends SVModel {
    public SV2021D1(SvFeatures features) {
        super(features, 5550, 11100, 0.0387, 0.1025, 0.005, 0.005, 1790, 1953, 2117, 0.0153);
    }

}
