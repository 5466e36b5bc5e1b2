/*
 * Social insurance model whose zero AK and WB rates keep both out of the accounts. Its two
 * overrides run inside the SVModel constructor after features is stored, and both depend on
 * hasSpecialRate.
 */
package at.zendavia.taxfee.tax;

import at.zendavia.taxfee.R;
import at.zendavia.taxfee.model.TaxRate;

public class SV2019L1 extends SVModel {
    public SV2019L1(SvFeatures features) {
        super(features, 5220, 10440, 0.0395, 0.1025, 0.000, 0.000, 1681, 1834, 1987, 0.0153);
    }

    @Override
    protected void addFlatRate(final double configuredFlatRate) {
        // fixed flat rate unless a special rate applies
        double flatRate = 0.0167;

        if (features.hasSpecialRate()) {
            // With a special rate, the 0.0395 handed over by the SVModel constructor replaces
            // 0.0167.
            flatRate = configuredFlatRate;
        }

        super.addFlatRate(flatRate);
    }

    @Override
    protected void buildBrackets(final double av1, final double av2, final double av3) {
        if (features.hasSpecialRate()) {
            // first bracket (av)
            TaxRate av1rate = new TaxRate(R.string.sv_av, av1, av2, 0.01f, TaxRate.RateType.FLAT);
            // Income below av1 (1681) gets no AV rate, and av1rate is one object shared by both
            // lists.
            lowAccounts.add(av1rate);
            lowAccounts.add(new TaxRate(R.string.sv_av, av2 + 0.01f, capMonthly, 0.012f, TaxRate.RateType.FLAT));
            highAccounts.add(av1rate);
            highAccounts.add(new TaxRate(R.string.sv_av, av2 + 0.01f, capAnnual, 0.012f, TaxRate.RateType.FLAT));
        } else {
            super.buildBrackets(av1, av2, av3);
        }
    }
}
