/*
 * Base screen for features that need a license. On create, a licensed user goes straight to the
 * subclass's onLicensed. Everyone else sees a no-license layout: a retry button if the license
 * provider can be queried, otherwise a buy button. Retry starts a strict check, shows a progress
 * dialog, and polls every 500 ms through LicensePollTask. onLicenseResult stops the polling and
 * the dialog, and on success opens ReadViewActivity with this intent's input and the subclass's
 * tab index. onPause calls it without restoring, so leaving the screen always stops the timer.
 */
package at.zendavia.taxfee.license;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import at.zendavia.taxfee.R;
import at.zendavia.taxfee.ReadViewActivity;
import at.zendavia.taxfee.report.ContributionInput;

import java.util.Timer;

public abstract class LicenseActivity extends Activity implements View.OnClickListener {

	private Timer pollTimer;
	private ProgressDialog progressDialog;
	/**
	 * Only set by the retry path, and onLicenseResult uses it for the license check, the new
	 * intent and the toast.
	 */
	private Context hostContext;
	
	protected abstract void onLicensed();
	protected abstract String getInfoText();
	protected abstract int getDefaultTabIndex();
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lncBuyBtn:
			((TextView) findViewById(R.id.lncBuyInfoTextView)).setText(R.string.buyRestartInfo);
			LicenseChecker.openPlayStore(this);
			break;
		case R.id.lncRetryBtn:
			switch (LicenseChecker.getLicenseStatus(this)) {
			case FINISHED:
			case UNSTARTED:
			case FAILED:
				LicenseChecker.requestStrictCheck(this);
				// fall through: wait for the new check to finish
			case IN_PROGRESS:
				// Guards against a second dialog and timer when retry is tapped again while a
				// check is already being polled.
				if (progressDialog == null) {
					hostContext = this;
					progressDialog = ProgressDialog.show(this, "Verification",
							"checking license, please wait");
					pollTimer = new Timer();
					// The first poll runs after 500 ms and then every 500 ms, on the Timer's own
					// thread.
					pollTimer.schedule(new LicensePollTask(this, this),
							500, 500);
				}
			}
			break;
		}
	}
	
	protected void removeViewById(int id) {
		View view = findViewById(id);
		// Missing views and views with no parent are skipped, so calling this for an id already
		// removed does nothing.
		if (view != null) {
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null)
				parent.removeView(view);
		}
	}

	@Override
	@Deprecated
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (LicenseChecker.hasLicense(this)) {
			onLicensed();
		} else {
			setContentView(R.layout.no_license_view);
			((TextView)findViewById(R.id.lncInfoTextView))
					.setText(getInfoText());
			if (LicenseChecker.isProviderAvailable(this)) {
				findViewById(R.id.lncRetryBtn).setOnClickListener(this);
				String errorMsg = LicenseChecker.getLicenseMessage(this);
				if (errorMsg != null) {
					// The provider's message is wrapped in bold tags and inserted into the
					// proError string, which is then rendered as HTML.
					errorMsg = getString(R.string.proError, "<b>" + errorMsg + "</b>");
					((TextView)findViewById(R.id.lncErrorTextView))
						.setText(Html.fromHtml(errorMsg));
				} else {
					removeViewById(R.id.lncErrorTextView);					
				}
				removeViewById(R.id.lncBuyBtn);
			} else {
				findViewById(R.id.lncBuyBtn).setOnClickListener(this);
				removeViewById(R.id.lncErrorTextView);					
				removeViewById(R.id.lncRetryBtn);
			}
			
		}
	}
	
	/**
	 * Called from the timer thread by LicensePollTask with both flags true, and from onPause on
	 * the UI thread with both false.
	 */
	final void onLicenseResult(boolean restoreActivity, boolean showConfirmedToast) {
		if (pollTimer != null) {
			// cancel stops later runs and purge drops the cancelled task, and nulling the field
			// lets a new retry start a fresh timer.
			pollTimer.cancel();
			pollTimer.purge();
			pollTimer = null;
		}

		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		
		if (restoreActivity) {
			if (LicenseChecker.hasLicense(hostContext)) {
				Intent intent = new Intent(hostContext, ReadViewActivity.class);
				intent.putExtra("eShowConfirmedToast", showConfirmedToast);
				intent.putExtra("eDefaultTabIndex", getDefaultTabIndex());
				ContributionInput.fromIntent(getIntent()).toIntent(intent);
				startActivity(intent);
				// Finishing removes this gate screen, so going back does not return to it after a
				// successful check.
				finish();
			} else {
				if (showConfirmedToast) {
					// Posted to the UI thread because this branch is reached from the polling
					// timer's thread.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							String text = LicenseChecker.getLicenseMessage(hostContext);
							if (text == null)
								text = "abgelehnt";
							Toast.makeText(hostContext, text, Toast.LENGTH_SHORT).show();								
						}
					});
				}
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		onLicenseResult(false, false);
	}

	
}
