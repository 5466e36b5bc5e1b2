/*
 * Table widget that lists one row per entry, each with a description and a rate shown as a
 * percentage.
 */
package at.zendavia.taxfee.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import at.zendavia.taxfee.R;
import at.zendavia.taxfee.format.MoneyFormat;

public class LStTableView extends AbstractTableView
{
	public LStTableView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public View addRow(String description, double rate)
	{
		// The row is inflated without being attached, so it has to be added explicitly below.
		View v = inflateRow(R.layout.table_lst_row);

		findTextView(v, R.id.lstTableRowDescription).setText(description);
		findTextView(v, R.id.lstTableRowPercent).setText(MoneyFormat.formatPercent(rate));

		addView(v);
		return v;
	}
}
