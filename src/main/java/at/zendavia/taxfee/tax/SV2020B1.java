/*
 * Social insurance model with a 0.041 flat rate and no surcharge, whose isTaxable override makes
 * reductionRatio return 1.0.
 */
package at.zendavia.taxfee.tax;

public class SV2020B1 extends SVModel {
    public SV2020B1(SvFeatures features) {
        super(features, 5370, 10740, 0.041, 0.1025, 0.005, 0.005, 1733, 1891, 2049, 0.000);
    }

    /**
     * Never taxable for this model.
     */
    @Override
    public boolean isTaxable(final double income, final double sbezug) {
        return false;
    }
}
