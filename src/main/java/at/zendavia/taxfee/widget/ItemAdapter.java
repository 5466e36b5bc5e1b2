/*
 * Adapts a list of value pairs to the platform two-line list item, showing the entries under the
 * keys value1 and value2 in the first and second text views.
 */
package at.zendavia.taxfee.widget;

import android.content.Context;
import android.widget.SimpleAdapter;

import at.zendavia.taxfee.model.ValuePair;

import java.util.List;

public class ItemAdapter<T> extends SimpleAdapter
{
	private static final String[] keys = new String[] { "value1", "value2" };
	private static final int[] viewIds = new int[] { android.R.id.text1, android.R.id.text2 };
	/**
	 * When false, every row reports itself disabled, whatever the base adapter says.
	 */
	private boolean enabled;

	public ItemAdapter(final Context context, final List<ValuePair<T>> items, final boolean enabled)
	{
		super(context, items, android.R.layout.two_line_list_item, keys, viewIds);
		this.enabled = enabled;
	}

	@Override
	public boolean areAllItemsEnabled()
	{
		return enabled && super.areAllItemsEnabled();
	}

	@Override
	public boolean isEnabled(int position)
	{
		return enabled && super.isEnabled(position);
	}
}
