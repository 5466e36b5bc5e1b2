/*
 * Table widget that lays out a running calculation row by row. A reference or initiating row sets
 * the base, later rows add to or subtract from a running total, and a total line closes the
 * calculation. Each row shows its amount as a share of the base and is also appended to a
 * tab-separated plain-text copy, so rows must be added in calculation order.
 */
package at.zendavia.taxfee.widget;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import at.zendavia.taxfee.R;
import at.zendavia.taxfee.format.MoneyFormat;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MathTableView extends AbstractTableView
{
	public enum FontStyle {
		NONE, BOLD, UNDERLINE, BOLD_UNDERLINE, REFERENCE
	}

	public enum RowMode {
		INITIATE, ADDITION, SUBTRACTION
	}

	/**
	 * base is the amount that percentages are measured against; total is the running result.
	 */
	protected double base, total;

	protected String text = "";

	public double getTotal()
	{
		return total;
	}

	public String getText()
	{
		return text;
	}

	public double percentOf(double ratio)
	{
		if (ratio > 0 && base > 0)
			return base * ratio;
		return 0;
	}

	public View addPercentRow(RowMode mode, String label, double ratio, boolean round)
	{
		double amount = 0.0;
		// A non-positive ratio or an unset base gives an amount of zero; for example, a ratio of
		// 0.2 of a base of 500 gives 100.
		if (ratio > 0 && base > 0)
			amount = base * ratio;
		return addOperation(mode, label, amount, round);
	}

	public View addReference(String label, double value)
	{
		base = value;

		return addRow(null, label, value, FontStyle.REFERENCE);
	}

	public View addOperation(RowMode mode, String label, double value, boolean round)
	{
		String operator;
		FontStyle fontStyle = FontStyle.NONE;

		if(round) {
			// Rounds half up to two decimals, starting from the exact binary value of the double;
			// for example, 12.3456 becomes 12.35.
			BigDecimal bd = new BigDecimal(value);
			bd = bd.setScale(2, RoundingMode.HALF_UP);
			value = bd.doubleValue();
		}

		switch(mode) {
			case INITIATE:
				// The base is set only if it is not already positive, so a base from an earlier
				// reference row keeps precedence.
				if (base <= 0)
					base = value;
				total = value;
				operator = null;
				break;
			case ADDITION:
				total += value;
				operator = "+";
				break;
			case SUBTRACTION:
				total -= value;
				operator = "-";
				break;
			default:
				return null;
		}

		return addRow(operator, label, value, fontStyle);
	}

	public View addTotalLine(String description, boolean mustBePositive, FontStyle fontStyle)
	{
		View br = inflateRow(R.layout.table_math_h_line);
		addView(br);

		// A negative total is clamped to zero only for display; the total itself stays unchanged.
		double tt = (mustBePositive && total < 0) ? 0 : total;
		return addRow("=", description, tt, fontStyle);
	}

	public double getRatio()
	{
		// Returns the total as a fraction of the base; for example, 750 over 1000 gives 0.75.
		return total / base;
	}

	public void setBase(double base)
	{
		this.base = base;
	}

	public MathTableView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	protected View addRow(String operator, String description, double value, FontStyle fontStyle)
	{
		View v = inflateRow(R.layout.table_math_row);
		String textRow = "\t";
		if (operator != null) {
			findTextView(v, R.id.mathTableRowOperator).setText(operator);
			textRow += operator;
			// A total row gets a dashed separator in the text copy, matching the line view that
			// addTotalLine adds.
			if (operator.equals("="))
				text += "\t\t-------------------------\n";
		}

		textRow += "\t";

		if (description != null)
		{
			TextView et = findTextView(v, R.id.mathTableRowDescription);
			switch(fontStyle) {
				case BOLD:
				case BOLD_UNDERLINE:
					et.setText(Html.fromHtml("<b>"+description+"</b>"));
					break;
				default:
					et.setText(description);
			}
		}
		else
			description = "";

		TextView et = findTextView(v, R.id.mathTableRowValue);
		String amount = MoneyFormat.formatCurrency(value);
		switch(fontStyle) {
			case BOLD:
				et.setText(Html.fromHtml("<b>"+amount+"</b>"));
				break;
			case BOLD_UNDERLINE:
				et.setText(Html.fromHtml("<u><b>"+amount+"</b></u>"));
				break;
			case UNDERLINE:
				et.setText(Html.fromHtml("<u>"+amount+"</u>"));
				break;
			default:
				// Reference rows get a highlighted background, and their amount is shown as plain
				// text.
				if (fontStyle == FontStyle.REFERENCE)
					v.setBackgroundDrawable(getResources().getDrawable(R.drawable.ref_bg));
				et.setText(amount);
		}

		/* Generate calculation console text */

		textRow += amount + " \t" + description;
		text += textRow + "\n";

        double ratio = 0.0;
        // Zero or negative values, or an unset base, show a percentage of zero.
        if (value > 0 && base > 0)
        	ratio = value / base;
		et = findTextView(v, R.id.mathTableRowPercent);
		et.setText(MoneyFormat.formatPercent(ratio));

		addView(v);
		return v;
	}
}
