/*
 * Passes fixed constants to SVModel and overrides two setup steps that branch on
 * features.hasSpecialRate(): with it, custom brackets are built and the base flat rate is kept;
 * without it, brackets come from SVModel and the flat rate is forced to 0.0167.
 */
package at.zendavia.taxfee.tax;

import at.zendavia.taxfee.R;
import at.zendavia.taxfee.model.TaxRate;

public class SV2018h2L1 extends SVModel {
    public SV2018h2L1(SvFeatures features) {
        super(features, 5130, 10260, 0.0395D, 0.1025D,
            0, 0,
            1648.0D, 1798.0D, 1948.0D,
            0.0153
        );
    }

    @Override
    protected void buildBrackets(double capMonthly2, double capAnnual2, double normal) {
        if (features.hasSpecialRate()) {
            // The first bracket spans capMonthly2 to capAnnual2 at 0.01, and this single object is
            // put into both lowAccounts and highAccounts, so the two lists share it.
            TaxRate base = new TaxRate(
                R.string.sv_av,
                capMonthly2, capAnnual2, 0.01f,
                TaxRate.RateType.FLAT);
            lowAccounts.add(base);
            // monthly
            double middleRate = 0.012f;
            // Begins 0.01 above capAnnual2 at 0.012 and ends at the inherited capMonthly; its
            // annual twin below starts at the same point but ends at capAnnual.
            lowAccounts.add(new TaxRate(
                R.string.sv_av,
                capAnnual2 + 0.01f, capMonthly, middleRate,
                TaxRate.RateType.FLAT));
            // annual
            highAccounts.add(base);
            highAccounts.add(new TaxRate(
                R.string.sv_av,
                capAnnual2 + 0.01f, capAnnual, middleRate,
                TaxRate.RateType.FLAT));
        } else {
            super.buildBrackets(capMonthly2, capAnnual2, normal);
        }
    }

    @Override
    protected void addFlatRate(double baseRate) {
        super.addFlatRate(
            features.hasSpecialRate()
                ? baseRate
                : 0.0167);
    }
}
