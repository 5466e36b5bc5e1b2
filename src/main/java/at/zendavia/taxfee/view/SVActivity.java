/*
 * Once the license check passes, builds the social-insurance breakdown in four tables: monthly
 * regular pay, the 13th payment, the 14th payment and the whole year. fillTable fills each of the
 * first three tables and adds into the shared fields contributionBase and amounts, weighted by its
 * step. The yearly table is built only from those fields, so it has to come after the three
 * fillTable calls. Each section gets an explanatory text saying which part of the pay is
 * contribution-free, then an optional employer provision note and a footnote with the elapsed
 * time.
 */
package at.zendavia.taxfee.view;

import android.text.Html;
import android.widget.TextView;

import at.zendavia.taxfee.R;
import at.zendavia.taxfee.model.TaxRate;
import at.zendavia.taxfee.model.TaxRateList;
import at.zendavia.taxfee.format.MoneyFormat;
import at.zendavia.taxfee.license.LicenseActivity;
import at.zendavia.taxfee.report.ContributionInput;
import at.zendavia.taxfee.tax.SVModel;
import at.zendavia.taxfee.widget.MathTableView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SVActivity extends LicenseActivity {
	/**
	 * Yearly sum of contribution bases, built by fillTable: the monthly base counts twelve times
	 * and the 13th and 14th bases once each.
	 */
	private double contributionBase;
	/**
	 * Yearly contribution per rate label, keyed by the label without the "^" marker so that the
	 * same rate from different tables adds into one entry.
	 */
	private Map<String, Double> amounts;
	/**
	 * Always true here, so appendBonusInfo depends only on the surcharge.
	 */
	private boolean showBonusInfo = true;
	@Override
	public void onLicensed() {
		final long start = System.currentTimeMillis();
		setContentView(R.layout.read_sv_view);
		// Reset because fillTable only adds to these fields, and a second call would otherwise
		// double the yearly totals.
		contributionBase = 0;
		amounts = new HashMap<>();

		//parse input
		final ContributionInput input = ContributionInput.fromIntent(getIntent());
		final SVModel svModel = input.svModelForYear();
		final double grossSum = input.salary + input.ncb;
		//laufender Bezug
		final double contributionBaseMonthly = svModel.cappedLow(grossSum);
		final double reductionRatio = svModel.reductionRatio(input.salary, input.ncb);
		// Step 12 turns each monthly amount into a yearly one in the shared totals.
		final MathTableView mtvMonthly = fillTable(R.id.svLGMathTable, contributionBaseMonthly, svModel.lowAccountAt(grossSum), 12, reductionRatio);
		final String info;
		final boolean html;
		// Example: if cappedLow returns 6000 for a gross sum of 7000, the text shows 1000 as
		// contribution-free.
		if (contributionBaseMonthly < grossSum) {
			final double total = mtvMonthly.getTotal();
			// The percentage divides total contributions by the full gross sum, not by the capped
			// base.
			String e = getString(R.string.ea_sv, "laufenden", "<b>" + MoneyFormat.formatPercent(total /  grossSum) + "</b>");
			info = getString(R.string.taxable) + " = H\u00f6chstbeitragsgrundlage<br><br>" +
					"<b>" + MoneyFormat.formatCurrency(grossSum - contributionBaseMonthly) + "</b>" + " vom laufendem Bezug" +
					" (" + MoneyFormat.formatCurrency(input.salary) + (input.ncb > 0 ? " + " + MoneyFormat.formatCurrency(input.ncb) : "") + ") sind " +
					"<b>beitragsfrei</b>, da \u00fcber der H\u00f6chstbeitragsgrundlage von " + MoneyFormat.formatCurrency(contributionBaseMonthly) + ". " + e;
			html = true;
		} else {
			String grossInfo = getString(R.string.taxable) + " = " + getString(R.string.bg);
			if (input.ncb > 0) {
				grossInfo += " + Sachbezug^";
				// A ratio below 1 means social-insurance rows were scaled down, and the employer
				// bears the amount returned by marginalTax.
				if (reductionRatio < 1) {
					grossInfo += "<br><br>Die Sozialversicherungsbeitr\u00e4ge f\u00fcr den <b>Sachbezug</b> sind durch die <b>20 %-Regelung^</b> " +
							"zum Teil der H\u00f6he nach begrenzt. Die Sonderregelung besagt, dass der auf den Arbeitnehmer entfallende Teil " +
							"20 % seiner Geldbez\u00fcge nicht \u00fcbersteigen darf. Der Unterschiedsbetrag von " +
							MoneyFormat.formatCurrency(svModel.marginalTax(input.salary, input.ncb)) + " wird durch den Arbeitgeber getragen.";
				}
			}
			info = grossInfo;
			html = true;
		}
		setInfoText(R.id.svLGInfo, info, html);
		// Runs after setInfoText because setInfoText replaces the view's text and this call only
		// appends to it.
		appendBonusInfo(R.id.svLGInfo, grossSum, svModel.getSurcharge(), " monatlich");

		//13. and 14. Bezug
		final TaxRateList sonderList = svModel.highAccountAt(input.salary);
		final SVModel svModel2 = input.svModelForYear();
		// The 13th and 14th payments each equal the salary, so their combined base is twice the
		// salary, capped. splitRatio then divides that capped base into the 13th share (amt[0])
		// and the 14th share (amt[1]).
		final double contributionBase13 = svModel2.cappedHigh(input.salary + (double)input.salary);
		final double[] contributionSplit = svModel2.splitRatio(input.salary, input.salary);
		final double[] amt = {contributionBase13 * contributionSplit[0], contributionBase13 * contributionSplit[1]};

		//13. Bezug
		final MathTableView mtvYearly = fillTable(R.id.svUGMathTable, amt[0], sonderList, 1, 1d);
		final String info2;
		final boolean html2;
		// A positive 14th share means some of the cap was left after the 13th payment, so the 13th
		// is treated as fully subject to contributions.
		if (amt[1] > 0) {
			info2 = getString(R.string.taxable) + " = 13. Bezug";
			html2 = false;
		} else {
			final double total2 = mtvYearly.getTotal();
			String e = getString(R.string.ea_sv, "13.", "<b>" + MoneyFormat.formatPercent(total2 /  input.salary) + "</b>");
			info2 = getString(R.string.taxable) + " = H\u00f6chstbeitragsgrundlage f\u00fcr Sonstige Bez\u00fcge<br><br>" +
					"<b>" + MoneyFormat.formatCurrency(input.salary - amt[0]) + "</b>" + " vom 13. Bezug" +
					" (" + MoneyFormat.formatCurrency(input.salary) + ") sind " +
					"<b>beitragsfrei</b>, da \u00fcber der H\u00f6chstbeitragsgrundlage von " + MoneyFormat.formatCurrency(amt[0]) + " f\u00fcr Sonstige Bez\u00fcge. " + e;
			html2 = true;
		}
		setInfoText(R.id.svUGInfo, info2, html2);
		appendBonusInfo(R.id.svUGInfo, input.salary, svModel.getSurcharge(), "");

		//14. Bezug
		final String info3;
		final boolean html3;
		// Three cases: the 14th payment is partly capped, fully subject, or fully free because the
		// 13th used up the cap.
		if (amt[1] > 0) {
			final MathTableView mtvYearly14 = fillTable(R.id.svWGMathTable, amt[1], sonderList, 1, 1d);
			if (amt[1] < input.salary) {
				final double total3 = mtvYearly14.getTotal();
				String e = getString(R.string.ea_sv, "14.", "<b>" + MoneyFormat.formatPercent(total3 /  input.salary) + "</b>");
				info3 = getString(R.string.taxable) + " = Rest der H\u00f6chstbeitragsgrundlage f\u00fcr Sonstige Bez\u00fcge<br><br>" +
						"<b>" + MoneyFormat.formatCurrency(input.salary - amt[1]) + "</b>" + " vom 14. Bezug" +
						" (" + MoneyFormat.formatCurrency(input.salary) + ") sind " +
						"<b>beitragsfrei</b>, da der 13. + 14. Bezug (" + MoneyFormat.formatCurrency(input.salary * 2) + ") \u00fcber der H\u00f6chstbeitragsgrundlage von " +
						MoneyFormat.formatCurrency(amt[0] + amt[1]) + " f\u00fcr Sonstige Bez\u00fcge liegen. " + e;
				html3 = true;
			} else {
				info3 = getString(R.string.taxable) + " = 14. Bezug";
				html3 = false;
			}
		} else {
			info3 = "Der 14. Bezug ist <b>beitragsfrei</b>, da die H\u00f6chstbeitragsgrundlage von " + MoneyFormat.formatCurrency(amt[0] + amt[1]) +
					" f\u00fcr Sonstige Bez\u00fcge bereits mit dem 13. Bezug erreicht wurde.";
			html3 = true;
		}
		setInfoText(R.id.svWGInfo, info3, html3);
		appendBonusInfo(R.id.svWGInfo, input.salary, svModel.getSurcharge(), "");

		//Jahresbezug
		String info4;
		final boolean html4;
		// Two special payments plus twelve months of salary and benefit in kind.
		final long yearlySum = input.salary * 2 + (input.salary + input.ncb) * 12;
		final MathTableView mtvGrand = findViewById(R.id.svJGMathTable);
		// At this point contributionBase and amounts hold the sums from the three fillTable calls.
		// Rows follow HashMap iteration order, which is unspecified.
		mtvGrand.addReference("Beitragsgrundlage", contributionBase);
		MathTableView.RowMode mode = MathTableView.RowMode.INITIATE;
		for(Map.Entry<String, Double> entry : amounts.entrySet()) {
			String label = entry.getKey();
			// The marker is chosen by the label's ending, not by isSocialInsurance as in
			// fillTable.
			if (reductionRatio < 1 && label.endsWith("versicherung")) {
				label += "^";
			}
			mtvGrand.addOperation(mode, label, entry.getValue(), true);
			mode = MathTableView.RowMode.ADDITION;
		}
		mtvGrand.addTotalLine(getString(R.string.sv), true, MathTableView.FontStyle.BOLD_UNDERLINE);
		// A summed base below the yearly pay means part of the yearly pay was above the caps.
		if (contributionBase < yearlySum) {
			final double total4 = mtvGrand.getTotal();
			String e = getString(R.string.ea_sv, "Jahresbezug", "<b>" + MoneyFormat.formatPercent(total4 /  yearlySum) + "</b>");
			info4 = getString(R.string.taxable) + " = Summe der Beitragsgrundlagen (laufender, 13. und 14. Bezug)<br><br>" +
					"<b>" + MoneyFormat.formatCurrency(yearlySum - contributionBase) + "</b>" + " vom Jahresbezug" +
					" (" +  MoneyFormat.formatCurrency(yearlySum) + ") sind " +
					"<b>beitragsfrei</b>, da \u00fcber der H\u00f6chstbeitragsgrundlage von " + MoneyFormat.formatCurrency(contributionBase) + ". " + e;
			html4 = true;
		} else if (input.ncb > 0) {
			info4 = getString(R.string.taxable) + " = Brutto- und Sachbez\u00fcge";
			if (reductionRatio < 1){
				info4 += "^<br><br>Die Sozialversicherungsbeitr\u00e4ge f\u00fcr den <b>Sachbezug</b> sind durch die <b>20 %-Regelung^</b> " +
					"zum Teil der H\u00f6he nach begrenzt. Die Sonderregelung besagt, dass der auf den Arbeitnehmer entfallende Teil " +
					"20 % seiner Geldbez\u00fcge nicht \u00fcbersteigen darf. Der Unterschiedsbetrag von " +
					MoneyFormat.formatCurrency(svModel.marginalTax(input.salary, input.ncb) * 12d) + " wird durch den Arbeitgeber getragen.";
				html4 = true;
			} else {
				html4 = false;
			}
		} else {
			info4 = getString(R.string.taxable) + " = Brutto Bez\u00fcge";
			html4 = false;
		}
		setInfoText(R.id.svJGInfo, info4, html4);
		appendBonusInfo(R.id.svJGInfo, yearlySum, svModel.getSurcharge(), " j\u00e4hrlich");


		//footnote
		final TextView footnote = findViewById(R.id.svFootnote);
		final long end = System.currentTimeMillis();
		final long duration = end - start;
		footnote.setText(getString(R.string.fn, String.valueOf(duration)));
	}

	/**
	 * Appends the employer provision amount, base times surcharge, to an info text that is already
	 * set. Example: a base of 3000 with a surcharge of 0.02 shows 60.
	 */
	private void appendBonusInfo(int id, double contributionBase, double surcharge, String zeitraum) {
		if (showBonusInfo && surcharge > 0) {
			String bonus = "<br><br>Die betriebliche <b>Mitarbeitervorsorge</b> (Abfertigung Neu) durch den Arbeitgeber betr\u00e4gt" + zeitraum + " <b>" + MoneyFormat.formatCurrency(contributionBase * surcharge) +
					"</b> (" + MoneyFormat.formatPercentDigits(surcharge, 2) + ")";
			final TextView info = findViewById(id);
			info.append(Html.fromHtml(bonus));
		}
	}

	/**
	 * Fills the table for one payment and adds its base and per-rate amounts, each multiplied by
	 * step, into the shared totals. It returns the table so callers can read its total.
	 */
	private MathTableView fillTable(int id, double contributionBase, List<TaxRate> sonderList, int step, double reductionRatio) {
		final MathTableView mtv = findViewById(id);
		mtv.addReference(getString(R.string.taxable), contributionBase);
		// With a zero base, the table shows only the reference line and the total line, and
		// nothing is added to the totals.
		if (contributionBase > 0) {
			this.contributionBase += step * contributionBase;
			MathTableView.RowMode mode = MathTableView.RowMode.INITIATE;
			for (final TaxRate r : sonderList) {
				final String name = r.buildLabel(this);
				double sonderBase = mtv.percentOf(r.getRate());
				String label = name;
				// Only social-insurance rates are scaled by the ratio and get the "^" marker.
				if (reductionRatio < 1 && r.isSocialInsurance()) {
					label += "^";
					sonderBase *= reductionRatio;
				}
				mtv.addOperation(mode,label, sonderBase,true);
				mode = MathTableView.RowMode.ADDITION;
				// Adds under the plain name. Example: a monthly row of 100 with step 12 adds 1200
				// to that label.
				double helperVal = amounts.containsKey(name) ? amounts.get(name) : 0;
				amounts.put(name, helperVal + step * sonderBase);
			}
		}
		mtv.addTotalLine(getString(R.string.sv), true, MathTableView.FontStyle.BOLD_UNDERLINE);
		return mtv;
	}


	/**
	 * Replaces the view's text and renders it as HTML only when asked, so plain strings keep
	 * characters such as "^" as written.
	 */
	private void setInfoText(int viewId, final String text, final boolean isHtml) {
		final TextView info = findViewById(viewId);
		info.setText(isHtml ? Html.fromHtml(text) : text);
	}

	@Override
	protected String getInfoText() {
		return getString(R.string.proInfo, "Beitrags");
	}

	@Override
	protected int getDefaultTabIndex() {
		return 2;
	}
}
