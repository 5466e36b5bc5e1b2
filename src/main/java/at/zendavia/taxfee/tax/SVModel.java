package at.zendavia.taxfee.tax;

import android.util.Log;

import at.zendavia.taxfee.R;
import at.zendavia.taxfee.model.TaxRate;
import at.zendavia.taxfee.model.TaxRateList;
import at.zendavia.taxfee.report.ContributionInput;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Social Insurance Model.
 */
public abstract class SVModel extends TaxCalculatorBase {

    /**
     * Cache maps the class name plus feature key to an instance of SVModel
     */
    private final static Map<String, SVModel> cache = new HashMap<>();

    /**
     * Upper limit for every entry in lowAccounts, and the value incomes are capped to there.
     */
    protected double capMonthly;
    protected double capAnnual;

    /**
     * The low list holds AK and WB, which the high list never gets.
     */
    protected TaxRateList lowAccounts;
    protected TaxRateList highAccounts;

    protected double surcharge;

    protected SvFeatures features;

    /**
     * This constructor calls the overridable addFlatRate and buildBrackets, so subclass overrides
     * run before any subclass field is set; they may only use fields set above them.
     */
    public SVModel(final SvFeatures features,
                   final double capMonthly, final double capAnnual,
                   final double flatRate,
                   final double pvRate, final double akRate, final double wbRate,
                   final double av1, final double av2, final double av3,
                   final double surcharge) {
        this.features = features;

        this.capMonthly = capMonthly;
        this.capAnnual = capAnnual;

        // Both lists must exist before the feature checks below add to them.
        this.lowAccounts = new TaxRateList();
        this.highAccounts = new TaxRateList();

        // check if calculator has flat rate
        if (features.hasFlatRate() && flatRate > 0) {
            addFlatRate(flatRate);
        }

        // check if calculator has PV
        if (features.hasPv() && pvRate > 0) {
            lowAccounts.add(new TaxRate(R.string.sv_pv, 0.0, this.capMonthly, pvRate, TaxRate.RateType.FLAT));
            highAccounts.add(new TaxRate(R.string.sv_pv, 0.0, this.capAnnual, pvRate, TaxRate.RateType.FLAT));
        }

        // check if calculator has brackets
        if (features.hasBrackets() && (av1 > 0 && av2 > 0 && av3 > 0)) {
            buildBrackets(av1, av2, av3);
        }

        // check if calculator has AK
        if (features.hasAk() && akRate > 0) {
            lowAccounts.add(new TaxRate(R.string.sv_ak, 0.0, this.capMonthly, akRate, TaxRate.RateType.FLAT));
        }

        // check if calculator has WB
        if (features.hasWb() && wbRate > 0) {
            lowAccounts.add(new TaxRate(R.string.sv_wb, 0.0, this.capMonthly, wbRate, TaxRate.RateType.FLAT));
        }

        // Set last, so an override called above still sees surcharge as 0.
        this.surcharge = surcharge;
    }

    /**
     * Surcharge
     */
    public double getSurcharge() {
        return this.surcharge;
    }

    /**
     * To split tax into low and high account. Multiplicator.
     */
    public double[] splitRatio(final double base, final double deduction) {
        double income = base + deduction;
        // Example with capAnnual 10740: base 8000 and deduction 5000 give {8000/10740,
        // 2740/10740}, so the two shares always add up to 1.
        if (income > this.capAnnual) {
            // income above the annual cap: base gets its share of the cap, deduction the rest
            double v1, v2;
            if (base < this.capAnnual) {
                v1 = base / this.capAnnual;
                v2 = (this.capAnnual - base) / this.capAnnual;
            } else {
                v1 = 1.0;
                v2 = 0.0;
            }

            return new double[]{v1, v2};
        }

        // A zero income gives 0/0 here, so both shares are NaN.
        return new double[]{base / income, deduction / income};
    }

    /**
     * When income is below this.capMonthly do nothing. When above use
     * this.capMonthly to calculate low tax.
     */
    public double cappedLow(final double b) {
        if (b > this.capMonthly) {
            return this.capMonthly;
        }
        return b;
    }

    /**
     * When income is below this.capAnnual do nothing. When above use
     * this.capAnnual to calculate high tax.
     */
    public double cappedHigh(final double b) {
        if (b > this.capAnnual) {
            return this.capAnnual;
        }
        return b;
    }

    /**
     * Taxes in the low account
     */
    public TaxRateList lowAccountAt(final double i) {
        // Capping before the filter means incomes above the cap pick the top brackets.
        return this.lowAccounts.filterApplicable(i > this.capMonthly ? this.capMonthly : i);
    }

    /**
     * Taxes in the high accounts
     */
    public TaxRateList highAccountAt(final double i) {
        return this.highAccounts.filterApplicable(i > this.capAnnual ? this.capAnnual : i);
    }

    /**
     * Split tax.
     */
    public double[] splitTax(final double base, final double deduction) {
        double incomeSum = base + deduction;
        double applicableIncome = incomeSum > capAnnual ? capAnnual : incomeSum;

        // The rate is taken at half the income, so a split can fall into a lower bracket than the
        // full amount would.
        double pivotalIncome = incomeSum / 2.0 > capAnnual ? capAnnual : incomeSum / 2.0;

        // get applicable taxes for single taxation on half of income
        final TaxRateList applicableRates = highAccounts.filterApplicable(pivotalIncome);
        final double taxSum = sumRates(applicableRates);

        // tax in first and second account
        double tax = applicableIncome * taxSum;
        double[] ratio = splitRatio(base, deduction);

        return new double[]{tax * ratio[0], tax * ratio[1]};
    }

    /**
     * Calculate marginal tax
     */
    public double marginalTax(final double base, final double deduction) {
        // A deduction of one fifth of base or less always gives zero.
        if (deduction > (base / 5)) {
            double a = this.tax(base, deduction);
            double b = this.tax(base + deduction, 0.0);
            return b - a;
        }
        return 0;
    }

    /**
     * Calculate tax from salary
     */
    public double tax(final double base, final double deduction) {
        final double income = base + deduction;
        final double fifthOfBase = base / 5.0;

        if (deduction > fifthOfBase) {
            final double taxFullIncome = akWbTax(income);

            // Above the fifth threshold, the result is one fifth of base plus AK and WB on the
            // capped income, and the other rates are left out.
            return (fifthOfBase + taxFullIncome);
        } else {
            // all applicable rates of the low account
            double cappedBase = cappedLow(income);
            final TaxRateList applicableRates2 = lowAccountAt(income);
            final double taxSum = sumRates(applicableRates2);
            return cappedBase * taxSum;
        }
    }

    /**
     * AK and WB on the capped income, the part that the 20 % rule leaves out of its limit.
     */
    private double akWbTax(final double income) {
        final TaxRateList applicableRates = lowAccountAt(income).filterByLabelRes(enabledLabels(false, false, false, true, true));
        return cappedLow(income) * sumRates(applicableRates);
    }

    /**
     * Calculate ratio
     */
    public double reductionRatio(final double base, final double deduction) {
        // A non-taxable case returns 1.0, meaning no reduction.
        if (isTaxable(base, deduction)) {
            double total = base + deduction;
            final double marg = tax(base, deduction);
            final double full = tax(total, 0.0);

            final double pv = akWbTax(total);
            // Divides by zero when the full tax equals the AK/WB part, for example when only AK
            // and WB entries exist.
            return (marg - pv) / (full - pv);
        } else {
            return 1.0;
        }
    }

    /**
     * Whether the deduction causes a positive marginal tax.
     */
    public boolean isTaxable(final double marg, final double afull) {
        return marginalTax(marg, afull) > 0.0;
    }

    public static SVModel cachedModel(final Class<? extends SVModel> clazz, final SvFeatures features) {
        // construct hash key
        final StringBuilder constructorHash = new StringBuilder();
        constructorHash.append(clazz.getSimpleName());
        constructorHash.append('#');
        // The cast throws ClassCastException unless features also implements ContributionInput.
        constructorHash.append(((ContributionInput) features).getSvCode());

        // if model has not yet been created
        if (!cache.containsKey(constructorHash.toString())) {
            SVModel createdModel = null;
            try {
                // get new instance of class from param
                Constructor c = clazz.getConstructor(SvFeatures.class);
                // The class must have a public constructor taking SvFeatures, or this ends in the
                // catch.
                createdModel = (SVModel) c.newInstance(features);
            } catch (Exception e) {
                Log.e("SVModel", "Unable to get sv model class constructor! " + e.toString());
            }

            // add new instance to cache
            cache.put(constructorHash.toString(), createdModel);

            Log.d("SVModel", "create new instance(" + cache.size() + ") " + constructorHash.toString());
        }

        return cache.get(constructorHash.toString());
    }

    protected void buildBrackets(final double av1, final double av2, final double av3) {
        TaxRate av1rate = new TaxRate(R.string.sv_av, av1, av2, 0.01f, TaxRate.RateType.FLAT);
        // Each bracket starts one cent above the previous upper limit, so the brackets do not
        // overlap.
        TaxRate av2rate = new TaxRate(R.string.sv_av, av2 + 0.01f, av3, 0.02f, TaxRate.RateType.FLAT);

        this.lowAccounts.add(av1rate);
        this.lowAccounts.add(av2rate);
        // The top bracket reaches the cap of its own list, while the first two brackets are shared
        // by both lists.
        this.lowAccounts.add(new TaxRate(R.string.sv_av, av3 + 0.01f, this.capMonthly, 0.03f, TaxRate.RateType.FLAT));
        this.highAccounts.add(av1rate);
        this.highAccounts.add(av2rate);
        this.highAccounts.add(new TaxRate(R.string.sv_av, av3 + 0.01f, this.capAnnual, 0.03f, TaxRate.RateType.FLAT));

    }

    protected void addFlatRate(final double f) {
        lowAccounts.add(new TaxRate(R.string.sv_kv, 0.0, capMonthly, f, TaxRate.RateType.FLAT));
        highAccounts.add(new TaxRate(R.string.sv_kv, 0.0, capAnnual, f, TaxRate.RateType.FLAT));
    }

    /**
     * The argument order must match the constructor checks: flat rate, PV, brackets, AK, WB.
     */
    protected ArrayList<Integer> enabledLabels(final boolean hasFlatRate, final boolean hasPv, final boolean hasBrackets, final boolean hasAk, final boolean hasWb) {
        final ArrayList<Integer> list = new ArrayList<>();

        if (hasFlatRate) {
            list.add(R.string.sv_kv);
        }

        if (hasPv) {
            list.add(R.string.sv_pv);
        }

        if (hasBrackets) {
            list.add(R.string.sv_av);
        }

        if (hasAk) {
            list.add(R.string.sv_ak);
        }

        if (hasWb) {
            list.add(R.string.sv_wb);
        }

        return list;
    }

    public interface SvFeatures {
        boolean hasFlatRate();

        boolean hasPv();

        boolean hasBrackets();

        boolean hasAk();

        boolean hasWb();

        boolean hasSpecialRate();
    }
}
