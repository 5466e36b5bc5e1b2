/*
 * Holds a contribution's numeric code and rate. Only the code and rate are stored, and the enum
 * lists the contribution kinds that callers pass in.
 */
package at.zendavia.taxfee.model;

public class Contribution {
	
	
	public enum ContributionType {
		LG,
		ZSS,
		ZPV,
		POED,
		SWG,
		SSV,
		LFW,
		W,
		TSF,
		LV,
		SRS,
		HV,
		BEU,
		EUKK,
		FW,
		OEBB
	}
	
	private int code;
	private double rate;
	
	public Contribution(int code, double rate, ContributionType type) {
		super();
		this.code = code;
		this.rate = rate;
	}

	public int getCode() {
		return code;
	}

	public double getRate() {
		return rate;
	}
	
	
}
