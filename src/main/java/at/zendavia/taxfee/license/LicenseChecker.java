/*
 * Reads license data from a content provider at a fixed URI. The first row of the result holds the
 * license count in column 0, a message in column 1 and a status name in column 2. A static state,
 * shared by all callers in the process, records whether the provider can be queried. Once the
 * state is NO_LICENSE_PROVIDER or NO_PERMISSION, every later query returns null without asking
 * again. Also opens the pro app's Play Store page and can request a strict check through a
 * "strict" sub-path.
 */
package at.zendavia.taxfee.license;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

public class LicenseChecker {

	private static final Uri providerUri =
			Uri.parse("content://at.zendavia.taxfee.license.pro");
	public enum LicenseStatus {
		FINISHED,
		UNSTARTED,
		FAILED,
		IN_PROGRESS
	};

	// whether the license provider can be queried
	private enum LicenseState {
		UNDEFINED,
		NO_LICENSE_PROVIDER,
		POSSIBLE,
		NO_PERMISSION
	};
	private static LicenseState state = LicenseState.UNDEFINED;
	
	public static boolean hasLicense(Context context) {
		boolean providerAvail = isProviderAvailable(context);
		if (providerAvail) {
			Cursor cursor = queryLicense(context);
			if (cursor != null) {
				Long license = cursor.getLong(0);
				cursor.close();
				// A count of zero or less counts as unlicensed, as does any failure to get a
				// cursor.
				return license > 0;
			}
		}
		return false;
	}
	
	public static void openPlayStore(Context context) {
		try{
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=at.zendavia.taxfee.license.pro"));
			context.startActivity(intent);
        	// The toast uses the application context, so it is not tied to the caller's lifecycle.
        	Toast.makeText(context.getApplicationContext(), "Sie werden zum Play Store weitergeleitet", Toast.LENGTH_LONG).show();
		} catch (Exception e) {
        	Toast.makeText(context.getApplicationContext(), "Ups, der Play Store konnte nicht geladen werden!", Toast.LENGTH_LONG).show();
		}
	}
	
	public static boolean isProviderAvailable(Context context) {
		// Only the first call, while the state is UNDEFINED, queries the provider; later calls
		// read the cached state.
		if (state == LicenseState.UNDEFINED)
			queryLicense(context);
		return state == LicenseState.POSSIBLE;
	}
	
	public static String getLicenseMessage(Context context) {
		Cursor cursor = queryLicense(context);
		if (cursor != null) {
			String message = cursor.getString(1);
			cursor.close();
			return message;
		} else
			return null;
	}

	/**
	 * Returns a cursor already moved to its first row, or null, and callers close any cursor they
	 * get back.
	 */
	private static Cursor queryLicense(Context context) {
		if (state == LicenseState.NO_LICENSE_PROVIDER ||
				state == LicenseState.NO_PERMISSION)
			return null;

		final String permission = "at.zendavia.vending.CHECK_LICENSE";
		int permissionFlags = context.checkCallingOrSelfPermission(permission);
		switch (permissionFlags) {
		case PackageManager.PERMISSION_GRANTED:
			ContentResolver crp = context.getContentResolver();
			// check content provider
			String type = crp.getType(providerUri);
			// A null type means no provider answers for this URI, and that result is cached for
			// the rest of the process.
			if (type == null) {
				state = LicenseState.NO_LICENSE_PROVIDER;
				Log.i("ProLicense", "license provider is not available");
				return null;
			}
			try {
				// Set before the query, so a query that throws leaves the state POSSIBLE, and
				// later calls will try again.
				state = LicenseState.POSSIBLE;
				// query columns
				Cursor c = context.getContentResolver().query(providerUri,
						null, null, null, null); 
				if (c == null || !c.moveToFirst())
					return null;
				return c;
				
			} catch (Exception e) {
				Log.w("ProLicense", e.toString());
				// This break leaves the switch, so a failed query returns null without being
				// treated as a denied permission.
				break;
			}

		case PackageManager.PERMISSION_DENIED:
			state = LicenseState.NO_PERMISSION;
			Log.w("ProLicense", "PERMISSION_DENIED " + permission);
			break;
		}
		return null;
	}
	
	public static LicenseStatus getLicenseStatus(Context context) {
		// FAILED is the result whenever no cursor is available, including when there is no
		// provider or no permission.
		LicenseStatus status = LicenseStatus.FAILED;
		Cursor cursor = queryLicense(context);
		if (cursor != null) {
			// The status column must hold the exact name of a LicenseStatus constant.
			LicenseStatus retrived = LicenseStatus.valueOf(cursor.getString(2));
			cursor.close();
			if (retrived != null) status = retrived;
		}
		return status;
	}

	public static boolean requestStrictCheck(Context context) {
		// Appends "strict" to the provider URI, and the query's result is not used; the method
		// returns true in every case.
		Uri uri = Uri.withAppendedPath(providerUri, "strict");
		Cursor c = context.getContentResolver().query(uri, null, null, null, null);
		return true;
	}
	
}
