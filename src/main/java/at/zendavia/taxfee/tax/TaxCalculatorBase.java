/*
 * Gives the tax models their shared arithmetic: a progressive sum of each bracket's rate times the
 * income share that bracket reports, deduction totals from item weights, and plain rate totals.
 * None of these methods keep state, and an empty list gives 0, so subtracting an empty deduction
 * list leaves the value unchanged.
 */
package at.zendavia.taxfee.tax;

import at.zendavia.taxfee.model.TaxItem;
import at.zendavia.taxfee.model.TaxRate;

import java.util.List;

public abstract class TaxCalculatorBase {
    protected double applyBrackets(double effectiveIncome, List<TaxRate> brackets) {
        double result = 0;
        for (TaxRate bracket: brackets) {
            result += (bracket.getRate() * bracket.amountInRange(effectiveIncome));
        }
        return result;
    }

    protected double subtractDeductions(double value, List<TaxItem> items) {
        return value - sumDeductions(items);
    }

    public double sumDeductions(List<TaxItem> items) {
        double sum = 0;
        for (TaxItem item: items) {
            sum += item.getWeight();
        }
        return sum;
    }

    public double sumRates(List<TaxRate> brackets) {
        double sum = 0;
        for (TaxRate bracket: brackets) {
            sum += bracket.getRate();
        }
        return sum;
    }
}
