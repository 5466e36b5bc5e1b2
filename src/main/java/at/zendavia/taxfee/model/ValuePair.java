/*
 * A two-entry map that stores its two values under the fixed keys "value1" and "value2".
 */
package at.zendavia.taxfee.model;

import java.util.HashMap;

public class ValuePair<T> extends HashMap<String, T> {

	public ValuePair(T value1, T value2) {
		super();
		this.put("value1", value1);
		this.put("value2", value2);
	}
	
	
	
}
