/*
 * Tax model that reuses TaxModel2013's high-income warning and overrides only the monthly base and
 * the statistics shares. It keeps the same fifteen labels and types in the same order, and is
 * built lazily through its own static getInstance and field.
 */
package at.zendavia.taxfee.tax;

import at.zendavia.taxfee.R;
import at.zendavia.taxfee.model.Contribution;
import at.zendavia.taxfee.model.Contribution.ContributionType;

import java.util.ArrayList;

public class TaxModel2014 extends TaxModel2013 {
    /**
     * This needs its own field, because the parent static holds only a TaxModel2013.
     */
    private static TaxModel2014 instance2;

    /**
     * Runs the protected TaxModel2013 constructor, which leaves TaxModel2013.instance untouched.
     */
    protected TaxModel2014() {
    }

    public static TaxModel getInstance() {
        if (instance2 == null) {
            instance2 = new TaxModel2014();
        }

        // TaxModel2013.getInstance keeps returning a separate TaxModel2013 object, so the two
        // singletons exist side by side.
        return instance2;
    }

    /**
     * The monthly base (required monthly income for optional high earner insurance).
     */
    @Override
    protected void setMonthlyBase() {
        this.monthlyBase = 395.30999755859375;
    }

    @Override
    protected void buildStatistics() {
        // A fresh list on each call keeps rebuilds from duplicating entries.
        statistics = new ArrayList<Contribution>();

        // The order follows TaxModel2013 rather than size (0.038 comes before 0.046), and the
        // fifteen shares still sum to exactly 1.0.
        statistics.add(new Contribution(R.string.stats_lg, 0.2360, ContributionType.LG));
        statistics.add(new Contribution(R.string.stats_swg, 0.183, ContributionType.SWG));
        statistics.add(new Contribution(R.string.stats_zpv, 0.099, ContributionType.ZPV));
        statistics.add(new Contribution(R.string.stats_eukk, 0.0850, ContributionType.EUKK));
        statistics.add(new Contribution(R.string.stats_zss, 0.0670, ContributionType.ZSS));
        statistics.add(new Contribution(R.string.stats_poed, 0.0530, ContributionType.POED));
        statistics.add(new Contribution(R.string.stats_wuw, 0.038, ContributionType.W));
        statistics.add(new Contribution(R.string.stats_fw, 0.046, ContributionType.FW));
        statistics.add(new Contribution(R.string.stats_oebb, 0.0440, ContributionType.OEBB));
        statistics.add(new Contribution(R.string.stats_hv, 0.0310, ContributionType.HV));
        statistics.add(new Contribution(R.string.stats_srs, 0.0330, ContributionType.SRS));
        statistics.add(new Contribution(R.string.stats_beu, 0.0280, ContributionType.BEU));
        statistics.add(new Contribution(R.string.stats_lv, 0.0190, ContributionType.LV));
        statistics.add(new Contribution(R.string.stats_lfw, 0.0200, ContributionType.LFW));
        statistics.add(new Contribution(R.string.stats_ssv, 0.0180, ContributionType.SSV));
    }
}
