package at.zendavia.taxfee;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import at.zendavia.taxfee.license.LicenseChecker;
import at.zendavia.taxfee.license.pro.LicenseProvider;
import at.zendavia.taxfee.report.ContributionInput;
import at.zendavia.taxfee.widget.MathTableView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Inputs and view readers shared by the tests, and the license check's per-process state. */
public final class TestInputs {
    /** 2021, A1, 3000 a month, nothing else: 543,60 SV and 414,22 LSt a month. */
    public static ContributionInput a1() {
        // svCode 111110 is the code the tax tests use for the full A1 rates.
        return new ContributionInput(ContributionInput.Group.A1, "2021", 3000, 0, 0, 0, false, true, 0, 0, 0, 0, 0, "111110");
    }

    public static Intent intent(Class<?> cls, ContributionInput input) {
        return input.toIntent(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Forgets what LicenseChecker cached, so no test depends on the order of the others. */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static void resetLicenseState() throws ClassNotFoundException {
        // Names the nested enum, the state field and UNDEFINED by string, so renaming any of them
        // fails only at run time.
        Class state = Class.forName(LicenseChecker.class.getName() + "$LicenseState");
        ReflectionHelpers.setStaticField(LicenseChecker.class, "state", Enum.valueOf(state, "UNDEFINED"));
    }

    /** As on a device where the Pro license app is installed. */
    public static void installLicenseApp() {
        // Both the provider and the permission are needed, as in ShowAppRun for licence-app.
        Robolectric.setupContentProvider(LicenseProvider.class, LicenseProvider.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("at.zendavia.vending.CHECK_LICENSE");
    }

    public static String text(Activity activity, int id) {
        // Throws when the id is missing from the layout or is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static double total(Activity activity, int id) {
        return ((MathTableView) activity.findViewById(id)).getTotal();
    }
}
