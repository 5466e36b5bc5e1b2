/*
 * Shows the net-pay breakdown for the intent's input in four MathTableView tables: the monthly
 * running payment, the 13th and 14th payments, and the yearly sum, each followed by an info text.
 * Monthly tax comes from calculateMonthlyTax on gross minus social insurance. The special payments
 * take social insurance from splitTax and tax from calculateSplitPayout, and the yearly table adds
 * twelve months to both. The plain text of each table is chained into lastSummary, which is
 * exposed through getLastSummary.
 */
package at.zendavia.taxfee.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.widget.TextView;

import at.zendavia.taxfee.R;
import at.zendavia.taxfee.format.MoneyFormat;
import at.zendavia.taxfee.report.ContributionInput;
import at.zendavia.taxfee.widget.MathTableView;

import java.util.Date;
import java.util.Locale;

public class NettoActivity extends Activity {

	/**
	 * Static, so it holds the summary of the most recently created instance; it is null until
	 * onCreate has run once.
	 */
	private static String lastSummary;


	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		final long time = System.currentTimeMillis();

		setContentView(R.layout.read_netto_view);
		final ContributionInput tax = ContributionInput.fromIntent(getIntent());

		double basis = (tax.salary + tax.ncb);
		double svAmount = tax.svModelForYear().tax(tax.salary, tax.ncb);
		// partTime adds a "^" mark to the social insurance rows and the 20 % note when ncb is
		// positive.
		boolean partTime = tax.svModelForYear().isTaxable(tax.salary, tax.ncb);
		double gross = basis * 12.0;
		double totalSV = svAmount * 12.0;
		// The monthly tax is computed on gross minus social insurance, together with the children,
		// commute, taxFree and fbp inputs.
		double amount = tax.taxModelForYear().calculateMonthlyTax(basis - svAmount, tax.children, tax.commuteKm,
		    tax.largeCommute, tax.taxFree, tax.fbpKb17, tax.fbpKa18);
		double totalStl = amount * 12.0;

		// Summary laufende Bezüge (monatliche Basis)
		MathTableView nettoLGMathTable = findViewById(R.id.nettoLGMathTable);
		nettoLGMathTable.addOperation(MathTableView.RowMode.INITIATE,
		    getString(R.string.bg) + (tax.ncb > 0? " + " + getString(R.string.sb) : ""),
		    basis, true);
		nettoLGMathTable.addOperation(MathTableView.RowMode.SUBTRACTION,
		    getString(R.string.sv) + (partTime? "^" : ""), svAmount, true);
		nettoLGMathTable.addOperation(MathTableView.RowMode.SUBTRACTION, getString(R.string.lst), amount, true);

		// net is read before any ncb rows are added, so the rate below refers to the net including
		// ncb.
		double net = 1.0 - nettoLGMathTable.getRatio();
		String sbInfo = "";

		// With a positive ncb, two total lines are shown: net including ncb, then net after
		// subtracting it.
		if (tax.ncb > 0) {
			nettoLGMathTable.addTotalLine(getString(R.string.n) + " inkl. " + getString(R.string.sb),
			    true, MathTableView.FontStyle.BOLD);
			nettoLGMathTable.addOperation(MathTableView.RowMode.SUBTRACTION,
			    getString(R.string.sb), tax.ncb, true);
			nettoLGMathTable.addTotalLine(getString(R.string.n) + " exkl. " + getString(R.string.sb),
			    true, MathTableView.FontStyle.BOLD_UNDERLINE);

			if (partTime)
				sbInfo += "Die Sozialversicherungsbeiträge für den <b>Sachbezug</b> unterliegen der " +
				    "<b>20 %-Regelung^</b>. Mehr Informationen findest du in der detaillierten SV-Beitragsberechnung.<br><br>";
		}
		else
			nettoLGMathTable.addTotalLine(getString(R.string.ng), true, MathTableView.FontStyle.BOLD_UNDERLINE);

		sbInfo += getString(R.string.ea_lb, getString(R.string.regular)) + " <b>" + MoneyFormat.formatPercent(net) + "</b>";
		// In this class attach means the text is parsed as HTML; with false it would be shown as
		// raw text.
		setInfoText(R.id.nettoLGInfo, sbInfo, true);

		// Each summary string extends the previous one, so summaryWG already contains the
		// running-payment and 13th-payment parts.
		final String summaryLG = getString(R.string.lbm).toUpperCase(Locale.GERMAN) + ":\n" + nettoLGMathTable.getText() + "\n\n";

		// Summary sonstige Bezüge (Sonderzahlungen)
		final double[] svSBSums = tax.svModelForYear().splitTax(tax.salary, tax.salary);
		// Yearly social insurance: both special-payment amounts plus twelve months of running
		// payments.
		final double svCondamount = svSBSums[0] + svSBSums[1] + totalSV;
		// With salary 3000 and ncb 0, gross is 36000 and this is 39000. Adding the other salary
		// gives a basisCondamount of 42000, i.e. twelve months plus two special payments.
		final double grossCondamount = gross + tax.salary;
		// Each payment is passed minus its own social insurance, together with their combined
		// gross. Index 0 of the result is used for the 13th payment and index 1 for the 14th.
		final double[] amountSBSums = tax.taxModelForYear().calculateSplitPayout(tax.salary - svSBSums[0],
		    tax.salary - svSBSums[1], 2 * tax.salary);
		final double totalCondamount = amountSBSums[0] + amountSBSums[1] + totalStl;
		final double basisCondamount = tax.salary + grossCondamount;

		final MathTableView nettoUGMathTable = findViewById(R.id.nettoUGMathTable);
		nettoUGMathTable.addOperation(MathTableView.RowMode.INITIATE, getString(R.string.b), tax.salary, true);
		nettoUGMathTable.addOperation(MathTableView.RowMode.SUBTRACTION, getString(R.string.sv), svSBSums[0], true);
		nettoUGMathTable.addOperation(MathTableView.RowMode.SUBTRACTION, getString(R.string.lst), amountSBSums[0], true);
		nettoUGMathTable.addTotalLine(getString(R.string.n), true, MathTableView.FontStyle.BOLD_UNDERLINE);

		String hint = getString(R.string.ea, getString(R.string.ug)) + " <b>" +
		  MoneyFormat.formatPercent(1.0 - nettoUGMathTable.getRatio()) + "</b>";
		// The warning is computed once from the yearly gross; a non-null result is appended to
		// both special-payment texts and the yearly text.
		String anzText = tax.taxModelForYear().highIncomeWarning(basisCondamount);
		setInfoText(R.id.nettoUGInfo, (anzText == null ? hint : hint + "<br><br>" + anzText), true);

		final String summaryUG = summaryLG + getString(R.string.ug).toUpperCase(Locale.GERMAN) + ":\n" +
		  nettoUGMathTable.getText() + "\n\n";

		final MathTableView nettoWGMathTable = findViewById(R.id.nettoWGMathTable);
		nettoWGMathTable.addOperation(MathTableView.RowMode.INITIATE, getString(R.string.b), tax.salary, true);
		nettoWGMathTable.addOperation(MathTableView.RowMode.SUBTRACTION, getString(R.string.sv), svSBSums[1], true);
		nettoWGMathTable.addOperation(MathTableView.RowMode.SUBTRACTION, getString(R.string.lst), amountSBSums[1], true);
		nettoWGMathTable.addTotalLine(getString(R.string.n), true, MathTableView.FontStyle.BOLD_UNDERLINE);

		hint = getString(R.string.ea, getString(R.string.wg)) + " <b>" +
		  MoneyFormat.formatPercent(1.0 - nettoWGMathTable.getRatio()) + "</b>";
		setInfoText(R.id.nettoWGInfo, (anzText == null ? hint : hint + "<br><br>" + anzText), true);

		final String summaryWG = summaryUG + getString(R.string.wg).toUpperCase(Locale.GERMAN) + ":\n" +
		  nettoWGMathTable.getText() + "\n\n";

		final MathTableView nettoJGMathTable = findViewById(R.id.nettoJGMathTable);
		nettoJGMathTable.addOperation(MathTableView.RowMode.INITIATE, getString(R.string.b), basisCondamount, true);
		nettoJGMathTable.addOperation(MathTableView.RowMode.SUBTRACTION,
		    getString(R.string.sv) + (partTime? "^" : ""), svCondamount, true);
		nettoJGMathTable.addOperation(MathTableView.RowMode.SUBTRACTION, getString(R.string.lst), totalCondamount, true);

		net = 1.0 - nettoJGMathTable.getRatio();
		sbInfo = "";

		if (tax.ncb > 0) {
			nettoJGMathTable.addTotalLine(getString(R.string.n) + " inkl. " + getString(R.string.sb),
			    true, MathTableView.FontStyle.BOLD);
			nettoJGMathTable.addOperation(MathTableView.RowMode.SUBTRACTION,
			    getString(R.string.sb), tax.ncb * 12, true);
			nettoJGMathTable.addTotalLine(getString(R.string.n) + " exkl. " + getString(R.string.sb),
			    true, MathTableView.FontStyle.BOLD_UNDERLINE);

			if (partTime)
				sbInfo += "Die Sozialversicherungsbeiträge für den <b>Sachbezug</b> unterliegen der " +
				    "<b>20 %-Regelung^</b>. Mehr Informationen findest du in der detaillierten SV-Beitragsberechnung.<br><br>";
		}
		else
			nettoJGMathTable.addTotalLine(getString(R.string.n), true, MathTableView.FontStyle.BOLD_UNDERLINE);

		sbInfo += getString(R.string.ea, getString(R.string.jb)) + " <b>" + MoneyFormat.formatPercent(net) + "</b>";

		// The day split is shown only without a warning and with a positive net share.
		if (anzText != null)
			sbInfo += "<br><br>" + anzText;
		else if (net > 0.0) {
			// tax.year must start with four digits, or parseInt throws.
			final int year = Integer.parseInt(tax.year.substring(0, 4));
			// The count is truncated: a net share of 0.7 gives 365 × 0.7 ≈ 255.5, so 255 days.
			final int days = Double.valueOf(365 * net).intValue();
			// The singular wording is used when exactly one day falls on either side.
			final String d1 = (days != 1? "die ersten <b>" + days + " Tage</b>" : "den <b>ersten Tag</b>");
			final String d2 = (365 - days != 1? "die restlichen <b>" + (365 - days) + " Tage</b>" : "den <b>letzten Tag</b>");
			// The deprecated constructor gives January 1 of that year in local time. Adding 255
			// days lands on 13 September in a non-leap year.
			final Date date1 = new Date(year - 1900, 0, 1);
			final long ms = date1.getTime() + days * DateUtils.DAY_IN_MILLIS;
			sbInfo += "<br><br>" + getString(R.string.day_split, d1, DateFormat.format("dd MMMM", ms).toString(), d2);
		}

		setInfoText(R.id.nettoJGInfo, sbInfo, true);

		// Stores the full four-part summary for getLastSummary.
		lastSummary = summaryWG +
		    getString(R.string.jb).toUpperCase(Locale.GERMAN) + ":\n" +
		    nettoJGMathTable.getText();

		// Build footnote
		final long duration = System.currentTimeMillis() - time;
		final TextView tvFootnote = findViewById(R.id.nettoFootnote);
		tvFootnote.setText(getString(R.string.fn, String.valueOf(duration)));
	}


	/**
	 * Returns null if no instance has finished onCreate yet.
	 */
	public static String getLastSummary()
	{
		return lastSummary;
	}


	@SuppressWarnings("deprecation")
	private void setInfoText(int id, String htmlText, boolean attach)
	{
		((TextView) findViewById(id)).setText(attach ? Html.fromHtml(htmlText) : htmlText);
	}

}
