/*
 * Formats amounts as currency and fractions as percentages using the Austrian German locale.
 * Shared static formatters serve the default digit counts, and a fresh formatter is built when a
 * caller asks for a different count.
 */
package at.zendavia.taxfee.format;

import java.text.NumberFormat;
import java.util.Locale;

public class MoneyFormat {

	private static final NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(new Locale("de", "AT"));
	private static final NumberFormat percentFormat = NumberFormat.getPercentInstance(new Locale("de", "AT"));
	static {
		// Percentages always show at least two decimals with the shared formatter, and
		// formatPercentDigits relies on this value when it compares digit counts.
		percentFormat.setMinimumFractionDigits(2);
	}
	
	public static String formatCurrency(double value) {
		return currencyFormat.format(value);
	}

	public static String formatCurrencyDigits(double value, int digits) {
		// Only the matching digit count uses the shared instance; other counts use a new Austrian
		// one and set only the maximum digits.
		if (currencyFormat.getMinimumFractionDigits() == digits) {
			return currencyFormat.format(value);
		} else {
			NumberFormat format = NumberFormat.getCurrencyInstance(new Locale("de", "AT"));
			format.setMaximumFractionDigits(digits);
			return format.format(value);
		}
	}

	public static String formatPercent(double value) {
		return percentFormat.format(value);
	}

	public static String formatPercentDigits(double value, int digits) {
		// Only a request for exactly the shared minimum, two, reuses the shared formatter. Any
		// other count builds a new formatter and sets only the maximum, so for example digits 0
		// gives whole percents.
		if (percentFormat.getMinimumFractionDigits() == digits) {
			return formatPercent(value);
		} else {
			NumberFormat format = NumberFormat.getPercentInstance(new Locale("de", "AT"));
			format.setMaximumFractionDigits(digits);
			return format.format(value);
		}
	}

}
