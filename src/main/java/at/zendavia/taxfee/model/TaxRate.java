/*
 * One tax or contribution rate, with an income range and a rate type. FLAT applies the rate to the
 * whole income when the income lies inside the range. ZONE applies it only to the part of the
 * income that falls within the range. The label is a string resource with up to three format
 * arguments.
 */
package at.zendavia.taxfee.model;

import android.content.Context;

import at.zendavia.taxfee.R;

public class TaxRate {
	public enum RateType {
		FLAT,
		ZONE
	}

	private int labelRes;
	private String[] labelArgs;
	private double rate;
	private double minIncome;
	private double maxIncome;
	private RateType rateType;
	
	public boolean isSocialInsurance() {
		// True only for the three social-insurance label resources, so the label id also decides
		// the category.
		return labelRes == R.string.sv_kv || labelRes == R.string.sv_pv || labelRes == R.string.sv_av;
	}

	public TaxRate(int labelRes, double minIncome, double maxIncome, double rate, RateType rateType) {
		super();
		this.labelRes = labelRes;
		this.minIncome = minIncome;
		this.maxIncome = maxIncome;
		this.rate = rate;
		this.rateType = rateType;
	}

	public TaxRate(int labelRes, String[] labelArgs, double minIncome, double maxIncome, double rate, RateType rateType) {
		super();
		this.labelRes = labelRes;
		this.labelArgs = labelArgs;
		this.minIncome = minIncome;
		this.maxIncome = maxIncome;
		this.rate = rate;
		this.rateType = rateType;
	}
	
	// a maxIncome of -1 means the range has no upper limit
	public double amountInRange(double netIncome) {
		switch (rateType) {
		case FLAT:
			// FLAT example with min 0 and max 1000: an income of 500 gives 500, and 1500 gives 0.
			if (netIncome >= minIncome && (netIncome <= maxIncome || maxIncome == -1)) {
				return netIncome;
			} else {
				return 0;
			}
		case ZONE:
			// ZONE example with min 1000 and max 2000: 2500 gives 1000, 1500 gives 500 and 500
			// gives 0. An income exactly at min gives 0, unlike FLAT.
			if (netIncome >= minIncome) {
				if (maxIncome == -1) {
					return netIncome - minIncome;
				} else if (netIncome > maxIncome) {
					return maxIncome - minIncome;
				} else {
					return netIncome - minIncome; 				
				}
			} else {
				return 0;
			}
		}
		return 0;
	}
	
	public String buildLabel(Context context) {
		if (labelArgs == null) {
			return context.getString(labelRes);
		} else {
			// Argument arrays of length one to three are passed to getString, and any other length
			// falls through to the plain string with no arguments.
			if (labelArgs.length == 1) {
				return context.getString(labelRes, labelArgs[0]);
			} else if (labelArgs.length == 2) {
				return context.getString(labelRes, labelArgs[0], labelArgs[1]);
			} else if (labelArgs.length == 3) {
				return context.getString(labelRes, labelArgs[0], labelArgs[1], labelArgs[2]);
			}
		}
		return context.getString(labelRes);
	}

	public int getLabelRes() {
		return labelRes;
	}

	public double getRate() {
		return rate;
	}

	public RateType getRateType() {
		return rateType;
	}
	
}
