/*
 * Reads the edit form, rejects a missing or non-positive salary, maps spinner positions to a
 * contribution group and commute distance, builds an SV code string from check boxes, and starts
 * ReadViewActivity with a ContributionInput packed into the intent's extras. Separately, while the
 * screen is resumed and a license provider is available, a Timer runs EditViewPollTask every 500
 * ms. That task calls onLicenseCheckFinished, which stops the timer and sets the title on the UI
 * thread, adding " Pro" when licensed. onPause stops the timer, so polling only happens between
 * resume and pause.
 */
package at.zendavia.taxfee;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import at.zendavia.taxfee.license.LicenseChecker;
import at.zendavia.taxfee.report.ContributionInput;
import at.zendavia.taxfee.report.ContributionInput.Group;

import java.util.Timer;

/**
 * Launcher and edit screen: reads the salary input and opens the result tabs; polls the license
 * state while the license app is there.
 */
public class EditViewActivity extends Activity implements View.OnClickListener {
	// in the order of list_svGroup
	private static final Group[] GROUPS = { Group.D1, Group.A1, Group.FD, Group.B1, Group.L1 };
	// commute km per list_ca entry; entries 4 to 7 are the large commuter allowance
	private static final int[] COMMUTE_KM = { 0, 20, 40, 60, 2, 20, 40, 60 };

	/**
	 * Null whenever no polling runs; onResume only creates a timer when this is null, and
	 * stopPolling nulls it again.
	 */
	private Timer pollTimer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_view);
		findViewById(R.id.editCalculateButton).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Without a license provider no timer is started and the title is left untouched.
		if (pollTimer == null && LicenseChecker.isProviderAvailable(this)) {
			pollTimer = new Timer();
			// First tick after 500 ms, then every 500 ms until cancelled.
			pollTimer.schedule(new EditViewPollTask(this, this), 500, 500);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		stopPolling();
	}

	/**
	 * Synchronized because it runs on the UI thread from onPause and on the timer thread from
	 * onLicenseCheckFinished; nulling the field makes a second call a no-op.
	 */
	private synchronized void stopPolling() {
		if (pollTimer != null) {
			pollTimer.cancel();
			pollTimer = null;
		}
	}

	/**
	 * Called from the poll timer thread, possibly more than once.
	 */
	void onLicenseCheckFinished() {
		// Later ticks find no timer to cancel and only repeat the title update.
		stopPolling();
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				String title = getString(R.string.in_app_name);
				if (LicenseChecker.hasLicense(EditViewActivity.this))
					title += " Pro";
				setTitle(title);
			}
		});
	}

	@Override
	public void onClick(View v) {
		// intOf yields 0 for empty or non-numeric text, so those cases fall into the error branch
		// along with negative numbers.
		int salary = intOf(R.id.editSalary);
		if (salary <= 0) {
			((EditText) findViewById(R.id.editSalary)).setError(getString(R.string.edit_noSalary));
			return;
		}
		Group group = GROUPS[position(R.id.editGroup)];
		// The list_ca position indexes COMMUTE_KM, and positions 4 and up set the large-allowance
		// flag: position 5 gives 20 km, large.
		int commute = position(R.id.editCare);
		// Only B1 reads the ALV box; every other group keeps ALV on. Example codes: B1 with PV on,
		// ALV off, AKU on gives "101"+"11"+"0" = "101110"; L1 with the special-rate box checked
		// and apprenticeship position 2 gives "111"+"11"+"1-2" = "111111-2".
		boolean alv = group != Group.B1 || checked(R.id.editAlv);
		// flags: PV, ALV, AK, WB, flat rate, special rate; L1 adds "-" and the apprenticeship year
		String svCode = (group == Group.B1 ? flag(R.id.editPv) + flag(R.id.editAlv) + flag(R.id.editAku) : "111")
				+ "11" + (group == Group.L1 ? flag(R.id.editBlv2k16) + "-" + position(R.id.editLy) : "0");
		// The year is passed as the spinner's item text, such as "2021", not as its position.
		ContributionInput input = new ContributionInput(group,
				(String) ((Spinner) findViewById(R.id.editYear)).getSelectedItem(), salary,
				intOf(R.id.editNcb), intOf(R.id.editChildren), COMMUTE_KM[commute], commute >= 4, alv,
				intOf(R.id.editTaxFree), 0, 0, doubleOf(R.id.editFbpKb17), doubleOf(R.id.editFbpKa18), svCode);
		startActivity(input.toIntent(new Intent(this, ReadViewActivity.class)));
	}

	private int position(int id) {
		return ((Spinner) findViewById(id)).getSelectedItemPosition();
	}

	private boolean checked(int id) {
		return ((CheckBox) findViewById(id)).isChecked();
	}

	private String flag(int id) {
		return checked(id) ? "1" : "0";
	}

	private String textOf(int id) {
		return ((EditText) findViewById(id)).getText().toString().trim();
	}

	private int intOf(int id) {
		try {
			return Integer.parseInt(textOf(id));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Accepts a decimal comma, so "1,5" becomes 1.5; empty or unparseable text gives 0.
	 */
	private double doubleOf(int id) {
		try {
			return Double.parseDouble(textOf(id).replace(',', '.'));
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
