/*
 * Singleton tax model that sets a fixed monthly base and a sixteen-entry statistics list, each
 * entry a label, a share and a contribution type. getInstance builds the one instance on its first
 * call, and the two overrides fill the inherited monthlyBase and statistics fields.
 */
package at.zendavia.taxfee.tax;

import at.zendavia.taxfee.R;
import at.zendavia.taxfee.model.Contribution;
import at.zendavia.taxfee.model.Contribution.ContributionType;

import java.util.ArrayList;

public class TaxModel2012 extends TaxModel {
    /**
     * Stays null until the first getInstance call, then is returned on every later call.
     */
    private static TaxModel2012 instance;

    /**
     * Protected, so code outside the package and its subclasses has to use getInstance.
     */
    protected TaxModel2012() {
    }

    public static TaxModel getInstance() {
        if (instance == null) {
            instance = new TaxModel2012();
        }

        return instance;
    }

    /**
     * The monthly base (required monthly income for optional high earner insurance).
     */
    @Override
    protected void setMonthlyBase() {
        // Fixed monthly base for 2012, lower than in the years after it.
        this.monthlyBase = 376.26f;
    }

    /**
     * Used for the accumulated display of full monthly wage
     */
    @Override
    protected void buildStatistics() {
        // A new list replaces any earlier one, so a repeated call does not double the entries.
        statistics = new ArrayList<Contribution>();

        // Entries run from the largest share down, and the sixteen shares sum to exactly 1.0
        // (0.2260 + 0.17 + … + 0.0110).
        statistics.add(new Contribution(R.string.stats_lg, 0.2260, ContributionType.LG));
        statistics.add(new Contribution(R.string.stats_swg, 0.17, ContributionType.SWG));
        statistics.add(new Contribution(R.string.stats_zpv, 0.1020, ContributionType.ZPV));
        statistics.add(new Contribution(R.string.stats_eukk, 0.0840, ContributionType.EUKK));
        statistics.add(new Contribution(R.string.stats_zss, 0.0830, ContributionType.ZSS));
        statistics.add(new Contribution(R.string.stats_hv, 0.0550, ContributionType.HV));
        statistics.add(new Contribution(R.string.stats_poed, 0.0490, ContributionType.POED));
        statistics.add(new Contribution(R.string.stats_fw, 0.045, ContributionType.FW));
        statistics.add(new Contribution(R.string.stats_oebb, 0.0440, ContributionType.OEBB));
        statistics.add(new Contribution(R.string.stats_srs, 0.0320, ContributionType.SRS));
        statistics.add(new Contribution(R.string.stats_beu, 0.0260, ContributionType.BEU));
        statistics.add(new Contribution(R.string.stats_lv, 0.0220, ContributionType.LV));
        statistics.add(new Contribution(R.string.stats_lfw, 0.0200, ContributionType.LFW));
        statistics.add(new Contribution(R.string.stats_ssv, 0.0200, ContributionType.SSV));
        statistics.add(new Contribution(R.string.stats_w, 0.0110, ContributionType.W));
        statistics.add(new Contribution(R.string.stats_tsf, 0.0110, ContributionType.TSF));
    }
}
