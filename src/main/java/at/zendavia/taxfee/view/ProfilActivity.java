/*
 * Lists the intent's input as label/value rows, one for each input field, plus a family-bonus row
 * when the year's model uses it. The edit button closes the screen, and the share button passes
 * the stored input to shareSummary.
 */
package at.zendavia.taxfee.view;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;

import at.zendavia.taxfee.R;
import at.zendavia.taxfee.model.ValuePair;
import at.zendavia.taxfee.report.ContributionInput;
import at.zendavia.taxfee.tax.TaxModel;
import at.zendavia.taxfee.widget.ItemAdapter;

import java.util.ArrayList;

public class ProfilActivity extends ListActivity implements View.OnClickListener {

	/**
	 * Kept as a field because onClick needs the same input for sharing.
	 */
	private ContributionInput taxInput;


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.read_profil_view);
		taxInput = ContributionInput.fromIntent(getIntent());
		ArrayList<ValuePair<String>> array = new ArrayList<ValuePair<String>>();

		// The year is shown as its string value.
		array.add(new ValuePair(getString(R.string.y), String.valueOf(taxInput.year)));

		// Personendaten
		array.add(new ValuePair(getString(R.string.sv_g), taxInput.groupLabel(this)));
		array.add(new ValuePair(taxInput.yearTitle(this), taxInput.salaryText()));
		array.add(new ValuePair(taxInput.sbpText(this), taxInput.ncbText()));
		array.add(new ValuePair(taxInput.lstfpText(this), taxInput.taxFreeText()));
		array.add(new ValuePair(getString(R.string.pp), taxInput.commuteText(this)));
		array.add(new ValuePair(getString(R.string.lst_avab), taxInput.childrenText()));

		TaxModel taxModel = taxInput.taxModelForYear();

		// The family bonus row is shown only when a tax model exists and uses the family bonus; a null
		// model skips it.
		if (taxModel != null? taxModel.usesFamilyBonus() : false)
			array.add(new ValuePair(getString(R.string.fbp), taxInput.childrenDetail(true)));

		// The adapter receives the finished row list.
		setListAdapter(new ItemAdapter<String>(this, array, false));
		findViewById(R.id.readEditButton).setOnClickListener(this);
		findViewById(R.id.readShareButton).setOnClickListener(this);
	}


	@Override
	public void onClick(View view)
	{
		switch (view.getId()) {
			case R.id.readEditButton:
				// Edit simply closes this screen.
				finish();
				break;
			case R.id.readShareButton:
				// Sharing is done by the input object itself, with this activity as context.
				taxInput.shareSummary(this);
				break;
			default:
				break;
		}
	}

}
