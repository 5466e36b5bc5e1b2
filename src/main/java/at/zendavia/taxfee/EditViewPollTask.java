/*
 * Timer task that tells an EditViewActivity its license check is done, calling
 * onLicenseCheckFinished on every run in which the status is anything other than IN_PROGRESS.
 */
package at.zendavia.taxfee;

import android.content.Context;

import at.zendavia.taxfee.license.LicenseChecker;

import java.util.TimerTask;

class EditViewPollTask extends TimerTask {
	final EditViewActivity activity;
	final Context context;

	EditViewPollTask(EditViewActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void run() {
		// Runs on the Timer's thread, not the UI thread, and keeps calling back on each later run
		// until the timer is cancelled.
		if (LicenseChecker.getLicenseStatus(context) != LicenseChecker.LicenseStatus.IN_PROGRESS)
			activity.onLicenseCheckFinished();
	}
}
