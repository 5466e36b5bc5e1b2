/*
 * Holds one year's tax tables and turns a monthly income into a monthly income tax, plus a
 * two-part tax on special payments. The constructor fills every table by calling overridable build
 * and set methods, so a subclass changes a year's figures just by overriding them.
 * calculateMonthlyTax works in yearly amounts: base allowances and commute amounts come off twelve
 * months of income, the brackets are applied, then tax allowances, family bonus and child
 * allowance come off the tax before dividing by twelve.
 */
package at.zendavia.taxfee.tax;

import at.zendavia.taxfee.R;
import at.zendavia.taxfee.model.Contribution;
import at.zendavia.taxfee.model.TaxItem;
import at.zendavia.taxfee.model.TaxItemList;
import at.zendavia.taxfee.model.TaxRate;
import at.zendavia.taxfee.model.TaxRateList;
import at.zendavia.taxfee.format.MoneyFormat;

import java.util.ArrayList;
import java.util.List;

public class TaxModel extends TaxCalculatorBase {
    /**
     * Built on the first getInstance call and reused afterwards; each subclass keeps its own
     * separate static field.
     */
    private static TaxModel modelInstance;

    protected TaxRateList taxBrackets;
    /**
     * Holds both kinds of deduction: TAX_BASE_ALLOWANCE items come off income before the brackets,
     * TAX_ALLOWANCE items come off the computed tax.
     */
    protected TaxItemList incomeDeductions;
    protected List<Contribution> statistics;
    protected double monthlyBase;
    protected double childAllowanceAdditional;
    protected double childAllowanceOne;
    protected double childAllowanceTwo;
    protected double childAllowanceThree;
    protected double familyBonusPerChild;
    protected double familyBonusPerAdultChild;
    protected double[] smallCommuteAmounts;
    protected double[] largeCommuteAmounts;
    /**
     * Monthly threshold: calculateSplitPayout taxes special payments only when effectiveIncome is
     * strictly above it.
     */
    protected double upperLimit;
    protected TaxRateList surchargeBrackets;
    protected TaxItemList contributionDeductions;

    /**
     * Subclass overrides of these hooks run here, during super construction, so they may only
     * assign the inherited fields; subclass fields are not yet initialized at that point.
     */
    protected TaxModel() {
        // Einkommen
        buildIncomeBrackets();
        buildAllowances();

        // Sonderzahlungen
        childAllowanceAdditional = 220;
        // Yearly amounts for one, two or three children; childAllowanceAdditional is added for
        // each child beyond three.
        childAllowanceOne = 494;
        childAllowanceTwo = 669;
        childAllowanceThree = 889;
        familyBonusPerChild = 1500;
        familyBonusPerAdultChild = 500.16;
        // Indexed 0 to 2 by getCommuteAmount when largeCommute is false.
        smallCommuteAmounts = new double[] { 58, 113, 168 };
        // Indexed 0 to 3 by getCommuteAmount when largeCommute is true.
        largeCommuteAmounts = new double[] { 31, 123, 214, 306 };

        // Sonderzahlung
        upperLimit = 2100;
        surchargeBrackets = new TaxRateList();
        surchargeBrackets.add(new TaxRate(R.string.lst_ys, 0, -1, .06, TaxRate.RateType.FLAT));
        contributionDeductions = new TaxItemList();
        // The 620 base allowance comes off special payments in calculateSplitPayout.
        contributionDeductions.add(new TaxItem(R.string.lst_fb, 620, TaxItem.TaxItemType.TAX_BASE_ALLOWANCE));

        // Statistik
        buildStatistics();
        setMonthlyBase();
    }

    /**
     * effectiveIncome, the commute amount and taxFree are monthly and scaled by 12, and the yearly
     * tax is divided by 12 at the end. Example with these tables: 2000 a month, no commute,
     * taxFree 0 gives taxable 24000 - 132 - 60 = 23808.
     */
    public double calculateMonthlyTax(double effectiveIncome, int children, int commuteKm, boolean largeCommute,
                                      int taxFree, double fbpKb17, double fbpKa18) {
        // calculate income tax
        double taxable = subtractDeductions(effectiveIncome * 12,
                incomeDeductions.filterByType(TaxItem.TaxItemType.TAX_BASE_ALLOWANCE)) - getCommuteAmount(commuteKm, largeCommute) * 12;
        taxable -= (taxFree * 12);
        if (taxable <= 0) {
            return 0;
        }
        // Progressive Berechnung
        double tax = applyBrackets(taxable, taxBrackets.filterApplicable((taxable / 12) * 12));
        if (tax <= 0) {
            return 0;
        }
        // Tax allowances, the family bonus and the child allowance are all taken off the computed
        // tax, not the income.
        tax = subtractDeductions(tax, incomeDeductions.filterByType(TaxItem.TaxItemType.TAX_ALLOWANCE)) -
                calculateFamilyBonus(fbpKb17, fbpKa18) - childAllowanceFor(children);
        // Allowances can push the tax below zero; it is clamped to 0 rather than returned as a
        // credit.
        if (tax <= 0) {
            return 0;
        }
        return tax / 12;
    }

    /**
     * Returns {s1, s2}, the tax on a and on b, both 0 unless effectiveIncome exceeds upperLimit.
     * The first pass only decides whether the split runs; its value is then replaced. Example, if
     * the single 0.06 bracket applies: a 1500, b 1500 gives s1 = 0.06 * 880 = 52.8 and s2 = 90; a
     * 400, b 1500 gives s1 = 0 and s2 = 0.06 * 1280 = 76.8.
     */
    public double[] calculateSplitPayout(double a, double b, double effectiveIncome) {
        double s1 = 0;
        double s2 = 0;
        double sum = a + b;
        // SV-Höchstbeitrag überschritten
        if (effectiveIncome > upperLimit) {
            // The parameter is reused to hold a + b minus the base allowance.
            effectiveIncome = sum - sumDeductions(contributionDeductions.filterByType(TaxItem.TaxItemType.TAX_BASE_ALLOWANCE));
            if (effectiveIncome > 0) {
                s1 = applyBrackets(effectiveIncome, getSurchargeBrackets(effectiveIncome));
                if (s1 <= 0) {
                    s1 = 0;
                }
            }
        }
        // Berechnung der Sonderzahlungen
        if (s1 > 0) {
            double bmgl = sumDeductions(contributionDeductions.filterByType(TaxItem.TaxItemType.TAX_BASE_ALLOWANCE));
            // Adds the rates of all applicable surcharge brackets into one flat rate for both
            // payments.
            double surcharge = sumRates(getSurchargeBrackets(sum));
            if (a < bmgl) {
                s1 = 0;
                s2 = surcharge * (b - (bmgl - a));
            } else {
                s1 = surcharge * (a - bmgl);
                s2 = surcharge * b;
            }
        }
        return new double[] { s1, s2 };
    }

    /**
     * Static methods are hidden, not overridden, so the class named in the call decides which
     * singleton is returned.
     */
    protected static TaxModel getInstance() {
        if (modelInstance == null) {
            modelInstance = new TaxModel();
        }
        return modelInstance;
    }

    /**
     * Example: 5 children gives 889 + 220 * 2 = 1329; 0 or a negative count gives 0.
     */
    public double childAllowanceFor(int children) {
            if (children == 1) {
                return childAllowanceOne;
            } else if (children == 2) {
                return childAllowanceTwo;
            } else if (children == 3) {
                return childAllowanceThree;
            } else if (children > 3) {
                return childAllowanceThree + (childAllowanceAdditional * (children - 3));
            }
        return 0;
    }

    /**
     * Thresholds are tested from the top down, so the first match wins; 45 km gives 214 from the
     * large table and 113 from the small one, which pays nothing under 20 km.
     */
    public double getCommuteAmount(int commuteKm, boolean largeCommute) {
        if (largeCommute) {
            if (commuteKm >= 60) {
                return largeCommuteAmounts[3];
            } else if (commuteKm >= 40) {
                return largeCommuteAmounts[2];
            } else if (commuteKm >= 20) {
                return largeCommuteAmounts[1];
            } else if (commuteKm >= 2) {
                return largeCommuteAmounts[0];
            }
            return 0;
        }
        if (commuteKm >= 60) {
            return smallCommuteAmounts[2];
        } else if (commuteKm >= 40) {
            return smallCommuteAmounts[1];
        } else if (commuteKm >= 20) {
            return smallCommuteAmounts[0];
        }
        return 0;
    }

    /**
     * Applies only when usesFamilyBonus is true and at least one input is positive; for example
     * 1*1500 + 2*500.16 = 2500.32.
     */
    public double calculateFamilyBonus(double fbpKb17, double fbpKa18) {
        if (usesFamilyBonus() && (fbpKb17 > 0 || fbpKa18 > 0)) {
            return fbpKb17 * familyBonusPerChild + fbpKa18 * familyBonusPerAdultChild;
        }
        return 0;
    }

    public double getUpperLimit() {
        return upperLimit;
    }

    public List<TaxItem> getIncomeDeductions(TaxItem.TaxItemType type) {
        return incomeDeductions.filterByType(type);
    }

    public List<TaxItem> getContributionDeductions(TaxItem.TaxItemType type) {
        return contributionDeductions.filterByType(type);
    }

    /**
     * Multiplies a monthly income by 12 because the bracket bounds are yearly;
     * getSurchargeBrackets passes its income through unchanged.
     */
    public List<TaxRate> getIncomeBrackets(double income) {
        return taxBrackets.filterApplicable(income * 12);
    }

    public List<TaxRate> getSurchargeBrackets(double income) {
        return surchargeBrackets.filterApplicable(income);
    }

    public String highIncomeWarning(double yearlyGross) {
        return null;
    }

    public double getMonthlyBase() {
        return monthlyBase;
    }

    public List<Contribution> getStatistics() {
        return statistics;
    }

    protected void buildIncomeBrackets() {
        taxBrackets = new TaxRateList();
        // Bounds are yearly; each lower bound starts 0.001 above the previous upper bound, and -1
        // marks the open top zone.
        taxBrackets.add(new TaxRate(R.string.lst_to, new String[]{MoneyFormat.formatCurrency(11000)},
                0, 11000, 0, TaxRate.RateType.ZONE));
        taxBrackets.add(new TaxRate(R.string.lst_from_to, new String[]{MoneyFormat.formatCurrency(11000),
                MoneyFormat.formatCurrency(25000)}, 11000.001, 25000, 0.365, TaxRate.RateType.ZONE));
        taxBrackets.add(new TaxRate(R.string.lst_from_to, new String[]{MoneyFormat.formatCurrency(25000),
                MoneyFormat.formatCurrency(60000)}, 25000.001, 60000, 0.432134, TaxRate.RateType.ZONE));
        taxBrackets.add(new TaxRate(R.string.lst_from, new String[]{MoneyFormat.formatCurrency(60000)},
                60000.001, -1, 0.50, TaxRate.RateType.ZONE));
    }

    /**
     * Base allowances 132 + 60 = 192 come off income; tax allowances 54 + 291 = 345 come off the
     * tax.
     */
    protected void buildAllowances() {
        incomeDeductions = new TaxItemList();
        incomeDeductions.add(new TaxItem(R.string.lst_wp, 132, TaxItem.TaxItemType.TAX_BASE_ALLOWANCE));
        incomeDeductions.add(new TaxItem(R.string.lst_sp, 60, TaxItem.TaxItemType.TAX_BASE_ALLOWANCE));
        incomeDeductions.add(new TaxItem(R.string.lst_aa, 54, TaxItem.TaxItemType.TAX_ALLOWANCE));
        incomeDeductions.add(new TaxItem(R.string.lst_va, 291, TaxItem.TaxItemType.TAX_ALLOWANCE));
    }

    protected void setMonthlyBase() { monthlyBase = 374.02f; }

    /**
     * Sixteen shares in descending order, totalling 0.999; only getStatistics reads them.
     */
    protected void buildStatistics() {
        statistics = new ArrayList<>();
        statistics.add(new Contribution(R.string.stats_lg, 0.221, Contribution.ContributionType.LG));
        statistics.add(new Contribution(R.string.stats_swg, 0.170, Contribution.ContributionType.SWG));
        statistics.add(new Contribution(R.string.stats_zpv, 0.100, Contribution.ContributionType.ZPV));
        statistics.add(new Contribution(R.string.stats_eukk, 0.085, Contribution.ContributionType.EUKK));
        statistics.add(new Contribution(R.string.stats_zss, 0.079, Contribution.ContributionType.ZSS));
        statistics.add(new Contribution(R.string.stats_poed, 0.052, Contribution.ContributionType.POED));
        statistics.add(new Contribution(R.string.stats_hv, 0.047, Contribution.ContributionType.HV));
        statistics.add(new Contribution(R.string.stats_oebb, 0.045, Contribution.ContributionType.OEBB));
        statistics.add(new Contribution(R.string.stats_fw, 0.043, Contribution.ContributionType.FW));
        statistics.add(new Contribution(R.string.stats_srs, 0.032, Contribution.ContributionType.SRS));
        statistics.add(new Contribution(R.string.stats_w, 0.029, Contribution.ContributionType.W));
        statistics.add(new Contribution(R.string.stats_beu, 0.025, Contribution.ContributionType.BEU));
        statistics.add(new Contribution(R.string.stats_lv, 0.021, Contribution.ContributionType.LV));
        statistics.add(new Contribution(R.string.stats_lfw, 0.019, Contribution.ContributionType.LFW));
        statistics.add(new Contribution(R.string.stats_ssv, 0.019, Contribution.ContributionType.SSV));
        statistics.add(new Contribution(R.string.stats_tsf, 0.012, Contribution.ContributionType.TSF));
    }

    /**
     * Uses the same strict comparison as calculateSplitPayout, so exactly 2100 is not above the
     * limit.
     */
    public boolean isAboveUpperLimit(double income) {
        return income > upperLimit;
    }

    /**
     * False here, so calculateFamilyBonus returns 0 unless a subclass returns true.
     */
    public boolean usesFamilyBonus() { return false; }
}
