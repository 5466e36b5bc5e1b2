/*
 * Robolectric tests that fill the edit screen, press Calculate and read the extras of the intent
 * it starts. They also cover the error on a missing salary and the title set after license
 * polling. Each test first resets the license checker's cached state, so no result leaks from one
 * test into another.
 */
package at.zendavia.taxfee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class EditViewActivityTest {
    @Before
    public void noLicenseApp() throws Exception {
        TestInputs.resetLicenseState();
    }

    private EditViewActivity open() {
        // setup runs create, start and resume, so onResume's polling check runs here.
        return Robolectric.buildActivity(EditViewActivity.class).setup().get();
    }

    private static void type(EditViewActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void select(EditViewActivity activity, int id, int position) {
        ((Spinner) activity.findViewById(id)).setSelection(position);
    }

    private static Intent calculate(EditViewActivity activity) {
        activity.findViewById(R.id.editCalculateButton).performClick();
        // Null when onClick returned early and started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void calculateStartsTheResultTabsWithTheInput() {
        EditViewActivity activity = open();
        select(activity, R.id.editYear, 0);
        // Position 3 in GROUPS is B1.
        select(activity, R.id.editGroup, 3);
        type(activity, R.id.editSalary, "2500");
        type(activity, R.id.editNcb, "300");
        type(activity, R.id.editTaxFree, "50");
        type(activity, R.id.editChildren, "2");
        // Position 5 gives COMMUTE_KM[5] = 20 and, being at least 4, the large allowance, as the
        // CAKM and CABIG asserts below expect.
        select(activity, R.id.editCare, 5);
        // Decimal comma, read back as 1.5.
        type(activity, R.id.editFbpKb17, "1,5");
        ((CheckBox) activity.findViewById(R.id.editAlv)).setChecked(false);
        Intent started = calculate(activity);
        assertEquals(ReadViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("2021", started.getStringExtra("YEAR"));
        assertEquals("B1", started.getStringExtra("GROUP"));
        assertEquals(2500, started.getIntExtra("SB", 0));
        assertEquals(300, started.getIntExtra("NCB", 0));
        assertEquals(50, started.getIntExtra("TAXFREE", 0));
        assertEquals(2, started.getIntExtra("NC", 0));
        assertEquals(20, started.getIntExtra("CAKM", 0));
        assertEquals(true, started.getBooleanExtra("CABIG", false));
        assertEquals(1.5, started.getDoubleExtra("FBPKB17", 0), 0);
        // The default of -1 shows that the empty field still arrives as an extra with value 0.
        assertEquals(0, started.getDoubleExtra("FBPKA18", -1), 0);
        // B1: PV, no ALV, AKU; ALV off also turns AV off
        assertEquals("101110", started.getStringExtra("SVC"));
        assertFalse(started.getBooleanExtra("AV", true));
    }

    @Test
    public void apprenticeCodeCarriesSpecialRateAndYear() {
        EditViewActivity activity = open();
        // Position 4 is L1; the commute spinner stays at position 0.
        select(activity, R.id.editGroup, 4);
        type(activity, R.id.editSalary, "800");
        select(activity, R.id.editLy, 2);
        ((CheckBox) activity.findViewById(R.id.editBlv2k16)).setChecked(true);
        Intent started = calculate(activity);
        assertEquals("L1", started.getStringExtra("GROUP"));
        // "111"+"11" for a non-B1 group, then "1" for the checked special-rate box, "-" and the
        // apprenticeship position 2.
        assertEquals("111111-2", started.getStringExtra("SVC"));
        // Commute position 0 gives 0 km and, being below 4, no large allowance.
        assertEquals(0, started.getIntExtra("CAKM", -1));
        assertFalse(started.getBooleanExtra("CABIG", true));
    }

    @Test
    public void emptySalaryIsRefusedAtItsField() {
        EditViewActivity activity = open();
        // The salary field is empty, so intOf gives 0 and nothing is started.
        assertNull(calculate(activity));
        assertEquals("Bitte ein Bruttogehalt eingeben", ((EditText) activity.findViewById(R.id.editSalary)).getError().toString());
    }

    @Test
    public void licensePollingEndsWithPlainTitle() throws Exception {
        // With a provider present, onResume starts the poll timer.
        TestInputs.installLicenseApp();
        ActivityController<EditViewActivity> controller = Robolectric.buildActivity(EditViewActivity.class).setup();
        EditViewActivity activity = controller.get();
        // Blanks the title so the loop below can tell when onLicenseCheckFinished has set it.
        activity.setTitle("");
        // Waits up to 50 × 100 ms, draining the main looper each time so the Runnable posted from
        // the timer thread runs.
        for (int i = 0; i < 50 && activity.getTitle().length() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // No " Pro" suffix, so the installed provider reported no license.
        assertEquals("Gehaltsrechner", activity.getTitle().toString());
        // later ticks call again
        activity.onLicenseCheckFinished();
        // The earlier call has already stopped the timer, so pausing finds nothing to cancel; the
        // title update only repeats.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Gehaltsrechner", activity.getTitle().toString());
    }
}
