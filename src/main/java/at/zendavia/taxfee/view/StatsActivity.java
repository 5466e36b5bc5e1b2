/*
 * Computes the yearly income tax and lists the year's tax statistics as percentage rows of that
 * total. Twelve months of tax are charged on salary plus benefit in kind after social insurance.
 * The 13th and 14th payments are added through a split payout, each taken after its own social
 * insurance. A footnote shows the elapsed time.
 */
package at.zendavia.taxfee.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import at.zendavia.taxfee.R;
import at.zendavia.taxfee.model.Contribution;
import at.zendavia.taxfee.report.ContributionInput;
import at.zendavia.taxfee.format.MoneyFormat;
import at.zendavia.taxfee.widget.MathTableView;

import java.util.List;

/**
 * Activity for showing tax statistics.
 */
public class StatsActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		// Input
		final ContributionInput input = ContributionInput.fromIntent(getIntent());
		final List<Contribution> contributions = input.taxModelForYear().getStatistics();
		// Timing starts after the statistics are fetched, so it covers the tax calculation and
		// view setup.
		final long start = System.currentTimeMillis();

		final double sum = input.salary + input.ncb;
		// Monthly tax on gross pay minus its social-insurance contribution, multiplied by 12.
		final double normal = input.taxModelForYear().calculateMonthlyTax(
						sum - input.svModelForYear().tax(input.salary, input.ncb),
						input.children, input.commuteKm, input.largeCommute, input.taxFree,
						input.fbpKb17, input.fbpKa18) * 12d;
		final double[] svTax = input.svModelForYear().splitTax(input.salary, input.salary);
		// Each special payment is passed net of its own social insurance, along with their
		// combined gross of twice the salary.
		final double[] bonus = input.taxModelForYear().calculateSplitPayout(input.salary - svTax[0], input.salary - svTax[1], input.salary * 2);

		final double totalTax = normal + bonus[0] + bonus[1];

        // Setup view
        setContentView(R.layout.read_stats_view);
		TextView info = findViewById(R.id.statsInfo);
		info.setText(Html.fromHtml(getString(R.string.stats_info, "<b>" + MoneyFormat.formatCurrency(totalTax) + "</b>")));
        MathTableView mtv = findViewById(R.id.statsTable);

		// The rows below are shown as percentages of this total tax.
		mtv.setBase(totalTax);
        for (int i = 0; i < contributions.size(); i++) {
            Contribution contribution = contributions.get(i);
            View row = mtv.addPercentRow(MathTableView.RowMode.INITIATE, getString(contribution.getCode()), contribution.getRate(), false);
			// Shades rows with even indices, starting with the first, to give striped rows.
			if (i % 2 == 0) {
				row.setBackgroundColor(getResources().getColor(R.color.lst_table_bg));
			}
        }
		long duration = System.currentTimeMillis() - start;
		TextView footnote = findViewById(R.id.statsFootnote);
		footnote.setText(getString(R.string.fn, String.valueOf(duration)));
    }
}
