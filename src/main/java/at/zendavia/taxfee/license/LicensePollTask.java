/*
 * Timer task used by LicenseActivity while a license check is running. FINISHED or FAILED ends the
 * wait by reporting a result that restores the screen and shows a toast. UNSTARTED and IN_PROGRESS
 * leave the timer polling.
 */
package at.zendavia.taxfee.license;

import android.content.Context;

import java.util.TimerTask;

class LicensePollTask extends TimerTask {
	final LicenseActivity activity;
	final Context context;

	LicensePollTask(LicenseActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void run() {
		switch (LicenseChecker.getLicenseStatus(context)) {
		case FINISHED:
		case FAILED:
			activity.onLicenseResult(true, true);
		}
	}
}
