/*
 * Base for table widgets that build rows from layout resources; subclasses inflate a row, fill its
 * text views, then add it to the table themselves.
 */
package at.zendavia.taxfee.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

public abstract class AbstractTableView extends TableLayout
{
	LayoutInflater inflater;

	protected TextView findTextView(View parent, int id)
	{
		return parent.findViewById(id);
	}

	protected View inflateRow(int layoutId)
	{
		// The inflater is fetched on first use and cached, so later rows reuse it.
		if (inflater == null)
			inflater = (LayoutInflater)getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		return inflater.inflate(layoutId, this, false);
	}

	public AbstractTableView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
