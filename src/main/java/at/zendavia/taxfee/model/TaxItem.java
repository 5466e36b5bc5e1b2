/*
 * Holds a string resource id for its label, an integer weight and a type. The label is looked up
 * through the given Context at call time, so it follows that context's current locale.
 */
package at.zendavia.taxfee.model;

import android.content.Context;

public class TaxItem {
	public enum TaxItemType {
		TAX_BASE_ALLOWANCE,
		TAX_ALLOWANCE
	}

	private int labelRes;
	private int weight;
	private TaxItemType type;
	
	public TaxItem(int labelRes, int weight, TaxItemType type) {
		this.labelRes = labelRes;
		this.weight = weight;
		this.type = type;
	}
	
	public String getLabel(Context context) {
		return context.getString(this.labelRes);
	}
	
	public TaxItemType getType() {
		return this.type;
	}
	
	public int getWeight() {
		return this.weight;
	}


}
