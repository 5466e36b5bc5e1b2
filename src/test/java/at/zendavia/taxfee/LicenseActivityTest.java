/*
 * Tests the license gate on Pro-only tabs. Without the license app, the SV tab shows an info text
 * and a buy button that opens the store. With the license app installed but refusing, the LSt tab
 * shows the refusal and a retry button. The retry runs a background check behind a progress dialog
 * and reports the result as a toast.
 */
package at.zendavia.taxfee;

import static at.zendavia.taxfee.TestInputs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import at.zendavia.taxfee.view.LStActivity;
import at.zendavia.taxfee.view.SVActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LicenseActivityTest {
    @Before
    public void forgetLicenseState() throws Exception {
        TestInputs.resetLicenseState();
    }

    @Test
    public void withoutLicenseAppBuyOpensTheStore() {
        SVActivity activity = Robolectric.buildActivity(SVActivity.class,
                TestInputs.intent(SVActivity.class, TestInputs.a1())).setup().get();
        assertEquals("Die detaillierte Beitragsberechnung ist Teil der Pro-Version.", text(activity, R.id.lncInfoTextView));
        // In this state neither the retry button nor the error text exists in the view tree.
        assertNull(activity.findViewById(R.id.lncRetryBtn));
        assertNull(activity.findViewById(R.id.lncErrorTextView));

        activity.findViewById(R.id.lncBuyBtn).performClick();
        assertEquals("Starte die App nach dem Kauf neu, um die Pro-Version freizuschalten.", text(activity, R.id.lncBuyInfoTextView));
        // The store intent targets the Pro license package's details page.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=at.zendavia.taxfee.license.pro", store.getDataString());
    }

    @Test
    public void withRefusingLicenseAppRetryChecksAndReportsTheRefusal() throws Exception {
        TestInputs.installLicenseApp();
        LStActivity activity = Robolectric.buildActivity(LStActivity.class,
                TestInputs.intent(LStActivity.class, TestInputs.a1())).setup().get();
        // The first check already runs during setup and fills the error text with the refusal.
        assertEquals("Die Lizenzprüfung meldet: Keine gültige Pro-Lizenz gefunden", text(activity, R.id.lncErrorTextView));
        assertNull(activity.findViewById(R.id.lncBuyBtn));

        activity.findViewById(R.id.lncRetryBtn).performClick();
        // The retry shows a progress dialog while the check runs off the main thread.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // Waits up to 5 s for the toast, draining the main looper so results posted from the
        // background run.
        for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Keine gültige Pro-Lizenz gefunden", ShadowToast.getTextOfLatestToast());
        // A refusal closes the dialog, keeps the activity open and starts no other activity.
        assertFalse(progress.isShowing());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
