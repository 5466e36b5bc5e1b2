/*
 * Singleton tax model that sets its own monthly base, a fifteen-entry statistics list and a
 * high-income warning. As in TaxModel2012, getInstance creates one instance lazily and the
 * overrides fill the inherited monthlyBase and statistics fields. TaxModel2014 extends this class
 * and inherits the warning.
 */
package at.zendavia.taxfee.tax;

import at.zendavia.taxfee.R;
import at.zendavia.taxfee.model.Contribution;
import at.zendavia.taxfee.model.Contribution.ContributionType;

import java.util.ArrayList;

public class TaxModel2013 extends TaxModel {
    /**
     * TaxModel2014.getInstance never sets this field, because that static method hides this one
     * rather than overriding it.
     */
    private static TaxModel2013 instance;

    protected TaxModel2013() {
    }

    public static TaxModel getInstance() {
        if (instance == null) {
            instance = new TaxModel2013();
        }

        return instance;
    }

    /**
     * Supplemental warning for high incomes
     */
    @Override
    public String highIncomeWarning(double yearlyGross) {
        // The check includes the bound: 185000 returns the text, while 184999.99 returns null.
        if (yearlyGross < 185000) {
            return null;
        }

        // The returned German text is marked up with HTML i and b tags and mentions the same
        // 185000 threshold.
        return "<i>Ohne Berücksichtigung der zu leistenden <b>Solidarabgabe</b> gemäß dem befristeten "
                + "Stabilitätsgesetz für Besserverdienende (seit 2013 bis Ende 2016). Bei höheren Gehältern "
                + "(Jahresbruttobezug von ca. 185.000 Euro) wird der <b>sonstige Bezug</b> nicht mehr flat mit 6 %, "
                + "sondern gestaffelt, abhängig von der Höhe mit unterschiedlichen Prozentsätzen versteuert!</i>";
    }

    /**
     * The monthly base (required monthly income for optional high earner insurance).
     */
    @Override
    protected void setMonthlyBase() {
        // Higher than TaxModel2012's 376.26 and lower than TaxModel2014's value.
        this.monthlyBase = 386.79998779296875;
    }

    /**
     * Used for the accumulated display of full monthly wage
     */
    @Override
    protected void buildStatistics() {
        // The list is replaced on each call, so rebuilding never duplicates entries.
        statistics = new ArrayList<Contribution>();

        // Unlike 2012, there is no TSF entry here and W uses the stats_wuw label.
        statistics.add(new Contribution(R.string.stats_lg, 0.2320, ContributionType.LG));
        // Shares stay in descending order, and the fifteen shares sum to exactly 1.0 (0.2320 +
        // 0.175 + … + 0.0180).
        statistics.add(new Contribution(R.string.stats_swg, 0.175, ContributionType.SWG));
        statistics.add(new Contribution(R.string.stats_zpv, 0.099, ContributionType.ZPV));
        statistics.add(new Contribution(R.string.stats_eukk, 0.0870, ContributionType.EUKK));
        statistics.add(new Contribution(R.string.stats_zss, 0.0640, ContributionType.ZSS));
        statistics.add(new Contribution(R.string.stats_poed, 0.0510, ContributionType.POED));
        // This entry uses the W type but a different label than in TaxModel2012.
        statistics.add(new Contribution(R.string.stats_wuw, 0.050, ContributionType.W));
        statistics.add(new Contribution(R.string.stats_fw, 0.046, ContributionType.FW));
        statistics.add(new Contribution(R.string.stats_oebb, 0.0430, ContributionType.OEBB));
        statistics.add(new Contribution(R.string.stats_hv, 0.0380, ContributionType.HV));
        statistics.add(new Contribution(R.string.stats_srs, 0.0330, ContributionType.SRS));
        statistics.add(new Contribution(R.string.stats_beu, 0.0260, ContributionType.BEU));
        statistics.add(new Contribution(R.string.stats_lv, 0.0190, ContributionType.LV));
        statistics.add(new Contribution(R.string.stats_lfw, 0.0190, ContributionType.LFW));
        statistics.add(new Contribution(R.string.stats_ssv, 0.0180, ContributionType.SSV));
    }
}
