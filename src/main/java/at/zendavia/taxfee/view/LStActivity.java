/*
 * Builds a read-only breakdown of the wage tax for the input carried by the launching intent,
 * filling MathTableView tables and HTML info texts when onLicensed runs. The running-payment part
 * annualises salary plus ncb and subtracts social insurance, base allowances, the commute amount
 * and taxFree to reach a tax base. It then applies the income brackets and subtracts the tax
 * credits. The 13th and 14th payments each get their own pair of tables, but only when svBasis is
 * above the model's upper limit. A local total carries the yearly tax from section to section and
 * feeds the final effective-rate text.
 */
package at.zendavia.taxfee.view;

import android.text.Html;
import android.widget.TextView;

import at.zendavia.taxfee.R;
import at.zendavia.taxfee.model.TaxItem;
import at.zendavia.taxfee.model.TaxRate;
import at.zendavia.taxfee.format.MoneyFormat;
import at.zendavia.taxfee.license.LicenseActivity;
import at.zendavia.taxfee.report.ContributionInput;
import at.zendavia.taxfee.widget.LStTableView;
import at.zendavia.taxfee.widget.MathTableView;

import java.util.List;

/**
 * All content is built in onLicensed rather than onCreate, so the layout is set only once that
 * override runs.
 */
public class LStActivity extends LicenseActivity {

	/**
	 * When false, fillTable removes the bracket tables instead of filling them; nothing in this
	 * class changes it from true.
	 */
	private boolean showTables = true;


	@Override
	protected String getInfoText()
	{
		return getString(R.string.proInfo, "Steuer");
	}


	@Override
	protected int getDefaultTabIndex()
	{
		return 3;
	}


	@Override
	public void onLicensed()
	{
		final ContributionInput tax = ContributionInput.fromIntent(getIntent());
		// Start time for the footnote, which reports the elapsed milliseconds of the whole build.
		final long time = System.currentTimeMillis();

		setContentView(R.layout.read_lst_view);

		// ***********************************
		// Laufende Bezüge - Bemessungsgrundlage
		// ***********************************
		double total = (tax.salary + tax.ncb) * 12.0;
		// The social insurance amount for the monthly salary and ncb is scaled by 12, like total,
		// so both opening rows of the base table are yearly.
		double svTotal = tax.svModelForYear().tax(tax.salary, tax.ncb) * 12.0;

		MathTableView lstLGMathTableBG = findViewById(R.id.lstLGMathTableBG);
		// Opens the base table with the yearly gross; the label names the sb string only when ncb
		// is positive.
		lstLGMathTableBG.addOperation(MathTableView.RowMode.INITIATE, "12x " + getString(R.string.bg) +
		    (tax.ncb > 0? " und " + getString(R.string.sb) : ""), total, true);
		lstLGMathTableBG.addOperation(MathTableView.RowMode.SUBTRACTION, getString(R.string.sv), svTotal, true);

		// Freibeträge [monatliche Basis]
		for (TaxItem item : tax.taxModelForYear().getIncomeDeductions(TaxItem.TaxItemType.TAX_BASE_ALLOWANCE))
			lstLGMathTableBG.addOperation(MathTableView.RowMode.SUBTRACTION, item.getLabel(this), item.getWeight(), true);

		// Berufliche Pendlerpauschale [monatliche Basis]
		double commuteTotal = tax.taxModelForYear().getCommuteAmount(tax.commuteKm, tax.largeCommute) * 12.0;

		// The commute row and its distance label are added only for a positive yearly commute
		// amount.
		if (commuteTotal > 0.0) {
			// Entfernungsstufe [km], -1 = nach oben offen
			final int[] range;

			// For commuteKm 45 the range is {40, 60} and the label suffix reads " (40 - 60 km)".
			// For 70 it is {60, -1}, and because range[1] is not positive the suffix reads " (ab
			// 60 km)". Below 20 km without largeCommute, or below 2 km with it, the range is {0,
			// 0}, which also takes the "ab" form.
			if (tax.commuteKm >= 60)
				range = new int[] { 60, -1 };
			else if (tax.commuteKm >= 40)
				range = new int[] { 40, 60 };
			else if (tax.commuteKm >= 20)
				range = new int[] { 20, 40 };
			else if (tax.largeCommute && tax.commuteKm >= 2)
				range = new int[] { 2, 20 };
			else
				range = new int[] { 0, 0 };

			// largeCommute selects the gpp label, otherwise the kpp label.
			final String commuteInfo = getString(tax.largeCommute ? R.string.gpp : R.string.kpp) +
			    (range[1] > 0? " (" + String.valueOf(range[0]) + " - " +
			       String.valueOf(range[1]) + " km)": " (ab " + String.valueOf(range[0]) + " km)");
			lstLGMathTableBG.addOperation(MathTableView.RowMode.SUBTRACTION, commuteInfo, commuteTotal, true);
		}

		// LStF [monatliche Basis]
		double lstfTotal = tax.taxFree * 12;

		if (lstfTotal > 0.0)
			lstLGMathTableBG.addOperation(MathTableView.RowMode.SUBTRACTION, getString(R.string.lstf), lstfTotal, true);

		// The total after this line is the yearly tax base, which is read back into total just
		// below.
		lstLGMathTableBG.addTotalLine(getString(R.string.lst_bg), true, MathTableView.FontStyle.BOLD);

		// ***********************************
		// Laufende Bezüge - Steuer
		// ***********************************

		// Lohnsteuer Bemessungsgrundlage
		total = lstLGMathTableBG.getTotal();

		// Steuerfunktion
		List<TaxRate> taxRates = tax.taxModelForYear().getIncomeBrackets(total / 12.0);
		// The bracket list is chosen from the monthly base (total / 12), while each bracket's
		// share below is taken from the yearly total.
		fillTable(R.id.lstTableLG, taxRates);

		// Lohnsteuer ausgabe
		MathTableView lstLGMathTable = findViewById(R.id.lstLGMathTable);
		lstLGMathTable.addReference(getString(R.string.lst_bg), total);

		// The first bracket with a positive share starts the sum and every later one adds to it,
		// so zero-share brackets never open the table.
		boolean initiate = true;

		for (TaxRate bracket : taxRates) {
			// A bracket whose share of the base is zero adds no row. For example, a share of 10000
			// at rate 0.2 adds a row of 2000.
			double weight = bracket.amountInRange(total);

			if (weight > 0.0) {
				lstLGMathTable.addOperation(initiate? MathTableView.RowMode.INITIATE : MathTableView.RowMode.ADDITION,
				    formatShare(weight, bracket.getRate()), bracket.getRate() * weight, true);
				initiate = false;
			}
		}

		// A positive bracket sum gets a subtotal line, then the family bonus, tax credits and
		// child allowance are subtracted. Otherwise the else branch adds up the credits that no
		// tax could absorb.
		if (lstLGMathTable.getTotal() > 0.0) {
			lstLGMathTable.addTotalLine("LSt Zwischensumme", true, MathTableView.FontStyle.BOLD);

			// Familienbonus [monatlich]
			double familyBonusTotal = tax.taxModelForYear().calculateFamilyBonus(tax.fbpKb17, tax.fbpKa18);

			if (familyBonusTotal > 0.0)
				lstLGMathTable.addOperation(MathTableView.RowMode.SUBTRACTION, "Familienbonus " +
				    tax.childrenDetail(false), familyBonusTotal, true);

			// Steuerabsetzbetrag [monatlich]
			for (TaxItem item : tax.taxModelForYear().getIncomeDeductions(TaxItem.TaxItemType.TAX_ALLOWANCE))
				lstLGMathTable.addOperation(MathTableView.RowMode.SUBTRACTION, item.getLabel(this), item.getWeight(), true);

			// AVAB
			final double avabTotal = tax.taxModelForYear().childAllowanceFor(tax.children);

			// The label gets the plural ending only for more than one child, e.g. 2 gives "AVAB
			// für 2 Kinder".
			if (avabTotal > 0.0)
				lstLGMathTable.addOperation(MathTableView.RowMode.SUBTRACTION, "AVAB für " + tax.children + " Kind" +
				    (tax.children > 1? "er" : ""), avabTotal, true);

			// If tax is still left, the monthly amount (yearly / 12) is shown and total is reset
			// to 0 so the negative-tax text is skipped. If the credits exceed the tax, total
			// becomes the excess: a subtotal of 300 less 500 in credits gives -200, so total is
			// 200.
			if (lstLGMathTable.getTotal() > 0.0) {
				final String info = "Die <b>Lohnsteuer</b> vom laufenden Bezug beträgt monatlich somit <b>" +
				    MoneyFormat.formatCurrency(lstLGMathTable.getTotal() / 12.0) + "</b>";
				setInfoText(R.id.lstLGInfo, info, false);
				total = 0.0;
			}
			else
				total = (lstLGMathTable.getTotal() < 0.0? -lstLGMathTable.getTotal() : 0.0);
		}
		else {
			// Steuerrückerstattung eigene Betrag und AVAB [monatlich]
			total = (lstLGMathTable.getTotal() < 0.0? -lstLGMathTable.getTotal() : 0.0);

			// Steuerabsetzbetrag [monatlich]
			total += tax.taxModelForYear().sumDeductions(tax.taxModelForYear().getIncomeDeductions(TaxItem.TaxItemType.TAX_ALLOWANCE));

			// AVAB
			total += tax.taxModelForYear().childAllowanceFor(tax.children);
		}

		// A positive total here is unabsorbed credit. It replaces the info text and is zeroed, so
		// it does not count toward the yearly tax sum.
		if (total > 0.0) {
		  final String info = "Die jährliche <b>Negativsteuer</b> beträgt <b>" +
			  MoneyFormat.formatCurrency(total) + "</b>. Eine Arbeitnehmerveranlagung sollte durchgeführt werden!";
			setInfoText(R.id.lstLGInfo, info, false);
			total = 0.0;
		}
		else if (lstLGMathTable.getTotal() > 0.0) {
		  // The monthly tax is divided by the monthly gross: a yearly tax of 6000 on salary plus
		  // ncb of 3000 gives 6000 / 12 / 3000 ≈ 0.167.
		  final double average = lstLGMathTable.getTotal() / 12.0 / (tax.salary + tax.ncb);
			final String info = getString(R.string.ea_lst, getString(R.string.regular)) + " <b>" +
			    MoneyFormat.formatPercent(average) + "</b>";
			// attach is true, so the rate is appended below the monthly tax text already set above
			// rather than replacing it.
			setInfoText(R.id.lstLGInfo, info, true);
			// From here total holds the yearly running-payment tax, and the special-payment taxes
			// are added to it later.
			total = lstLGMathTable.getTotal();
		}
		else {
			// No tax and no credit excess, so the info view is dropped.
			removeViewById(R.id.lstLGInfo);
			total = 0.0;
		}

		lstLGMathTable.addTotalLine(getString(R.string.lst), true, MathTableView.FontStyle.BOLD_UNDERLINE);

		// Sonstigen Bezüge Sozialversicherung [monatliche Basis]
		final double[] svSums = tax.svModelForYear().splitTax(tax.salary, tax.salary);
		// svSums holds two entries from splitTax for two payments of one salary each: index 0 is
		// used for the 13th payment and index 1 for the 14th. svBasis is their combined gross.
		final double svBasis = 2 * tax.salary;

		// This is the denominator of the final effective share: with salary 3000 and ncb 0 it is
		// 36000 + 6000 = 42000.
		double yearlyTotal = (tax.salary + tax.ncb) * 12.0 + svBasis;
		// A null result means there is no warning; every use below checks for null before
		// appending it.
		final String anzText = tax.taxModelForYear().highIncomeWarning(tax.salary * 14);

		final MathTableView lstUGMathTableBG = findViewById(R.id.lstUGMathTableBG);
		final MathTableView lstWGMathTableBG = findViewById(R.id.lstWGMathTableBG);

		// The special payments are taxed only when their combined gross is above the model's upper
		// limit. Otherwise their views are removed in the else branch.
		if (tax.taxModelForYear().isAboveUpperLimit(svBasis)) {
			lstUGMathTableBG.addOperation(MathTableView.RowMode.INITIATE, getString(R.string.bg), tax.salary, true);
			lstWGMathTableBG.addOperation(MathTableView.RowMode.INITIATE, getString(R.string.bg), tax.salary, true);

			// Sonstigen Bezüge Lohnsteuer [monatliche Basis]
			taxRates = tax.taxModelForYear().getSurchargeBrackets(svBasis);
			// Index 0 of the social insurance split goes to the 13th payment and index 1 to the
			// 14th.
			lstUGMathTableBG.addOperation(MathTableView.RowMode.SUBTRACTION, getString(R.string.sv), svSums[0], true);
			lstWGMathTableBG.addOperation(MathTableView.RowMode.SUBTRACTION, getString(R.string.sv), svSums[1], true);

			// Freibeträge [monatliche Basis]
			for (TaxItem item : tax.taxModelForYear().getContributionDeductions(TaxItem.TaxItemType.TAX_BASE_ALLOWANCE)) {
				// The base allowances are subtracted only in the 13th-payment table; the
				// 14th-payment base keeps only the social insurance deduction.
				lstUGMathTableBG.addOperation(MathTableView.RowMode.SUBTRACTION, item.getLabel(this), item.getWeight(), true);
			}

			// Sonstigen Bezüge Lohnsteuer
			double sbLstSum = lstUGMathTableBG.getTotal();
			// Ergebnistabelle; ohne Bemessungsgrundlage bleibt es die BG-Tabelle
			MathTableView lstUGMathTable = lstUGMathTableBG;

			// Only a positive base gets the total line and bracket rows. Otherwise lstUGMathTable
			// stays the base table, and the later rate and total line read that table instead.
			if (sbLstSum > 0.0) {
				lstUGMathTableBG.addTotalLine(getString(R.string.lst_bg), true, MathTableView.FontStyle.BOLD);

				lstUGMathTable = findViewById(R.id.lstUGMathTable);

				lstUGMathTable.addReference(getString(R.string.lst_bg), sbLstSum);
				boolean plus = true;

				for (TaxRate bracket : taxRates) {
					// FLAT brackets are labelled with their rate applied to the share of the base;
					// other types use the bracket's own label.
					final String description = (bracket.getRateType() == TaxRate.RateType.FLAT?
					    formatShare(bracket.amountInRange(sbLstSum), bracket.getRate()) : bracket.buildLabel(this));

					lstUGMathTable.addPercentRow(plus? MathTableView.RowMode.INITIATE : MathTableView.RowMode.ADDITION,
					    description, bracket.getRate(), true);
					plus = false;
				}
			}

			// The bracket table is filled even when the base is not positive.
			fillTable(R.id.lstTableUG, taxRates);
			// The effective rate is the table's total over one salary; for example, a total of 600
			// on a salary of 3000 gives 0.2.
			final String ugInfo = getString(R.string.ea_lst, "13.") + " <b>" +
			    MoneyFormat.formatPercent(lstUGMathTable.getTotal() / tax.salary) + "</b>" +
			    (anzText != null? "<br><br>" + anzText : "");
			setInfoText(R.id.lstUGInfo, ugInfo, false);

			// Sonstigen Bezüge Lohnsteuer
			sbLstSum = lstWGMathTableBG.getTotal();
			MathTableView lstWGMathTable = lstWGMathTableBG;

			// Same steps as for the 13th payment, applied to the 14th-payment table.
			if (sbLstSum > 0.0) {
				lstWGMathTableBG.addTotalLine(getString(R.string.lst_bg), true, MathTableView.FontStyle.BOLD);

				lstWGMathTable = findViewById(R.id.lstWGMathTable);

				lstWGMathTable.addReference(getString(R.string.lst_bg), sbLstSum);
				boolean plus = true;

				for (TaxRate bracket : taxRates) {
					final String description = (bracket.getRateType() == TaxRate.RateType.FLAT?
					    formatShare(bracket.amountInRange(sbLstSum), bracket.getRate()) : bracket.buildLabel(this));
					lstWGMathTable.addPercentRow(plus? MathTableView.RowMode.INITIATE : MathTableView.RowMode.ADDITION,
					    description, bracket.getRate(), true);
					plus = false;
				}
			}

			fillTable(R.id.lstTableWG, taxRates);
			final String wgInfo = getString(R.string.ea_lst, "14.") + " <b>" +
			    MoneyFormat.formatPercent(lstWGMathTable.getTotal() / tax.salary) + "</b>" +
			    (anzText != null? "<br><br>" + anzText : "");
			setInfoText(R.id.lstWGInfo, wgInfo, false);

			// The closing total lines come after the info texts. Both payment totals are then
			// added to the running-payment tax carried in total.
			lstUGMathTable.addTotalLine(getString(R.string.lst), true, MathTableView.FontStyle.BOLD_UNDERLINE);
			lstWGMathTable.addTotalLine(getString(R.string.lst), true, MathTableView.FontStyle.BOLD_UNDERLINE);
			total += lstUGMathTable.getTotal() + lstWGMathTable.getTotal();
		}
		else {
			// Below the limit, all six special-payment views are removed and both info texts state
			// that the payments are tax-free.
			removeViewById(R.id.lstUGMathTableBG);
			removeViewById(R.id.lstTableUG);
			removeViewById(R.id.lstUGMathTable);
			final String argument = " ist <b>Steuerfrei</b>, da die Sonstigen Bezüge (13. + 14. Gehalt) " +
			    "die Jahressechstel Freigrenze von " + MoneyFormat.formatCurrency(tax.taxModelForYear().getUpperLimit()) +
			     " nicht übersteigen.";
			setInfoText(R.id.lstUGInfo, "Der 13. Bezug" + argument, false);
			removeViewById(R.id.lstWGMathTableBG);
			removeViewById(R.id.lstTableWG);
			removeViewById(R.id.lstWGMathTable);
			setInfoText(R.id.lstWGInfo, "Der 14. Bezug" + argument, false);
		}

		// Jahressumme Steuer
		if (total > 0.0) {
		  // The effective share is the yearly tax over yearly gross: 7000 / 42000 ≈ 0.167.
		  final double average2 = total / yearlyTotal;
			String effTax = "= Effektive Jahreslohnsteuer <b>" +
			    MoneyFormat.formatCurrency(total) + "</b><br>" +
			    "= Effektiver Lohnsteueranteil <b>" + MoneyFormat.formatPercent(average2) + "</b>";
			if (anzText != null)
				effTax += "<br><br>" + anzText;
			setInfoText(R.id.lstJGInfo, effTax, false);
		}
		else {
			// With no yearly tax, the section title and its text are removed entirely.
			removeViewById(R.id.lstJGGroupTitle);
			removeViewById(R.id.lstJGInfo);
		}

		// Build footnote
		final long duration = System.currentTimeMillis() - time;
		final TextView info = findViewById(R.id.lstFootnote);
		// The footnote string receives the elapsed build time in milliseconds.
		info.setText(getString(R.string.fn, String.valueOf(duration)));
	}


	private String formatShare(double weight, double rate)
	{
		// Renders as the rate percent, then " von ", then the amount in currency.
		return MoneyFormat.formatPercent(rate) + " von " + MoneyFormat.formatCurrency(weight);
	}


	private void fillTable(int id, List<TaxRate> taxRates)
	{
		// Each bracket contributes one row made of its label and its rate.
		if (showTables) {
			LStTableView tableView = findViewById(id);
			for (TaxRate bracket : taxRates)
				tableView.addRow(bracket.buildLabel(this), bracket.getRate());
		}
		else
			removeViewById(id);
	}


	/**
	 * The single-argument Html.fromHtml is deprecated, so the warning is suppressed.
	 */
	@SuppressWarnings("deprecation")
	private void setInfoText(int id, String htmlText, boolean attach)
	{
		TextView info = findViewById(id);

		// Appends after two line breaks only when attach is set and the view already has text.
		// Otherwise the view's text is replaced, so a first attach call behaves like a plain set.
		if (attach && (info.getText().toString().length() > 0))
			info.append(Html.fromHtml("<br><br>" + htmlText));
		else
			info.setText(Html.fromHtml(htmlText));
	}

}
