/*
 * A list of TaxRate with two filters that each build a new list in the original order. One keeps
 * the rates that take a positive amount of a given income; the other keeps the rates whose label
 * id is in a given list.
 */
package at.zendavia.taxfee.model;

import java.util.ArrayList;

public class TaxRateList extends ArrayList<TaxRate> {
	
	public TaxRateList filterApplicable(double netIncome) {
		TaxRateList list = new TaxRateList();
		for (TaxRate taxRate : this) {
			// Only a positive amount counts, so a ZONE rate whose minimum equals the income is
			// dropped.
			if (taxRate.amountInRange(netIncome) > 0) {
				list.add(taxRate);
			}
		}
		return list;
	}
	
	public TaxRateList filterByLabelRes(ArrayList<Integer> filterRes) {
		if (filterRes.size() > 0) {
			TaxRateList list = new TaxRateList();		
			for (TaxRate taxRate : this) {
				// A rate is added once for each matching id, so duplicate ids in the filter
				// produce duplicate entries.
				for (Integer i: filterRes) {
					if (taxRate.getLabelRes() == i) {
						list.add(taxRate);
					}
				}
			}
			return list;
		} else {
			// An empty filter returns this same list, not a copy, so changes to the result change
			// this list too.
			return this;
		}
	}
}
