/*
 * A list of TaxItem with a filter that returns a new list of the items of one type, in their
 * original order. The filter leaves this list unchanged and returns an empty list when no item
 * matches.
 */
package at.zendavia.taxfee.model;

import java.util.ArrayList;
import java.util.List;

public class TaxItemList extends ArrayList<TaxItem> {
	
	public List<TaxItem> filterByType(TaxItem.TaxItemType type) {
		ArrayList<TaxItem> filteredItems = new ArrayList<TaxItem>();
		for (TaxItem taxItem : this) {
			if (taxItem.getType() == type) {
				filteredItems.add(taxItem);				
			}
		}
		return filteredItems;
	}
	
}
