package at.zendavia.taxfee.license.pro;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

/**
 * Stand-in for the content provider of the separate Pro licence app, which can't be had here. It
 * always refuses: every query, the strict one included, answers one row (licence flag 0, a
 * refusal message, status FINISHED). Nothing in the app registers it; the start command does so
 * only when asked, and tests do so themselves.
 */
public class LicenseProvider extends ContentProvider {
    public static final String AUTHORITY = "at.zendavia.taxfee.license.pro";

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[] { "license", "message", "status" });
        cursor.addRow(new Object[] { 0, "Keine gültige Pro-Lizenz gefunden", "FINISHED" });
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.item/vnd." + AUTHORITY;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
