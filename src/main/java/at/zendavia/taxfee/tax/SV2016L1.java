/*
 * Passes fixed constants to SVModel and overrides two setup steps that branch on
 * features.hasSpecialRate(): with it, both defer to SVModel unchanged; without it, custom brackets
 * are built and the flat rate is forced to 0.0167.
 */
package at.zendavia.taxfee.tax;

import at.zendavia.taxfee.R;
import at.zendavia.taxfee.model.TaxRate;

public class SV2016L1 extends SVModel {
    public SV2016L1(SvFeatures features) {
        super(features, 4860, 9720, 0.0395D, 0.1025D,
            0, 0,
            1311.0D, 1430.0D, 1609.0D,
            0.0153
        );
    }

    @Override
    protected void buildBrackets(double capMonthly1, double capAnnual1, double normal) {
        if (features.hasSpecialRate()) {
            super.buildBrackets(capMonthly1, capAnnual1, normal);
        } else {
            // The first bracket spans capMonthly1 to capAnnual1 at 0.01, and this single object is
            // put into both lowAccounts and highAccounts, so the two lists share it.
            TaxRate base = new TaxRate(
                R.string.sv_av,
                capMonthly1, capAnnual1, 0.01f,
                TaxRate.RateType.FLAT);
            lowAccounts.add(base);
            // monthly
            double middleRate = 0.012f;
            // Begins 0.01 above capAnnual1 at 0.012 and ends at the inherited capMonthly; its
            // annual twin below starts at the same point but ends at capAnnual.
            lowAccounts.add(new TaxRate(
                R.string.sv_av,
                capAnnual1 + 0.01f, capMonthly, middleRate,
                TaxRate.RateType.FLAT));
            // annual
            highAccounts.add(base);
            highAccounts.add(new TaxRate(
                R.string.sv_av,
                capAnnual1 + 0.01f, capAnnual, middleRate,
                TaxRate.RateType.FLAT));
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
