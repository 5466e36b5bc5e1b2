/*
 * Tests ReadViewActivity's tab host, built from the input extras. It checks which activity each
 * tab opens, the default and requested tab, the confirmation toast, and the title and ad without a
 * license. It also covers the options menu's share text and its store link.
 */
package at.zendavia.taxfee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TabHost;

import at.zendavia.taxfee.view.LStActivity;
import at.zendavia.taxfee.view.NettoActivity;
import at.zendavia.taxfee.view.ProfilActivity;
import at.zendavia.taxfee.view.SVActivity;
import at.zendavia.taxfee.view.StatsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReadViewActivityTest {
    @Before
    public void noLicenseApp() throws Exception {
        TestInputs.resetLicenseState();
    }

    private ReadViewActivity open(Intent intent) {
        return Robolectric.buildActivity(ReadViewActivity.class, intent).setup().get();
    }

    @Test
    public void fiveTabsFedWithTheInputNettoChosenPlainTitleWithAd() {
        ReadViewActivity activity = open(TestInputs.intent(ReadViewActivity.class, TestInputs.a1()));
        TabHost host = activity.getTabHost();
        // Tags pair by index with the classes; the two LSt tabs differ only by " *". Each tab's
        // content intent carries the salary 3000 from a1().
        String[] tags = { "Profil", "Netto", "SV *", "LSt *", "LSt" };
        Class<?>[] classes = { ProfilActivity.class, NettoActivity.class, SVActivity.class, LStActivity.class, StatsActivity.class };
        for (int i = 0; i < tags.length; i++) {
            Intent content = shadowOf(shadowOf(host).getSpecByTag(tags[i])).getContentAsIntent();
            assertEquals(classes[i].getName(), content.getComponent().getClassName());
            assertEquals(3000, content.getIntExtra("SB", 0));
        }
        // With no tab index given, the Netto tab is chosen.
        assertEquals("Netto", host.getCurrentTabTag());
        assertEquals("Gehaltsrechner", activity.getTitle().toString());
        // Without a license the ad container is shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adContainer).getVisibility());
    }

    @Test
    public void reopenedAfterLicenseCheckShowsToastAndChosenTab() {
        Intent intent = TestInputs.intent(ReadViewActivity.class, TestInputs.a1())
                .putExtra("eDefaultTabIndex", 3).putExtra("eShowConfirmedToast", true);
        ReadViewActivity activity = open(intent);
        assertEquals("LSt *", activity.getTabHost().getCurrentTabTag());
        assertEquals("bewilligt", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuSharesProfileAndNetSummary() {
        Intent intent = TestInputs.intent(ReadViewActivity.class, TestInputs.a1());
        ReadViewActivity activity = open(intent);
        // a device creates the default Netto tab first
        Intent netto = shadowOf(shadowOf(activity.getTabHost()).getSpecByTag("Netto")).getContentAsIntent();
        Robolectric.buildActivity(NettoActivity.class, netto).setup();

        assertTrue(shadowOf(activity).clickMenuItem(R.id.shareOptionsMenu));
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        // Profile lines come from a1(): year 2021, group A1.
        assertTrue(text, text.startsWith("PROFIL:\n\tJahr: 2021\n\tSV-Beitragsgruppe: Arbeiter (A1)\n"));
        assertTrue(text, text.contains("LAUFENDER BEZUG MONATLICH:"));
        // The net figure follows from a1()'s monthly values: 3000 − 543.60 SV − 414.22 LSt =
        // 2042.18, written in German number format.
        assertTrue(text, text.contains("2.042,18 \tNettogehalt"));
        assertTrue(text, text.contains("JAHRESBEZUG:"));
    }

    @Test
    public void menuHoldsShareAndUpgradeEntriesThatOpenTheStore() {
        ReadViewActivity activity = open(TestInputs.intent(ReadViewActivity.class, TestInputs.a1()));
        // A PopupMenu supplies an empty Menu to pass to onCreateOptionsMenu.
        Menu menu = new PopupMenu(activity, null).getMenu();
        assertTrue(activity.onCreateOptionsMenu(menu));
        assertEquals(3, menu.size());
        assertNotNull(menu.findItem(R.id.shareOptionsMenu));
        assertNotNull(menu.findItem(R.id.adFreeOptionsMenu));
        assertNotNull(menu.findItem(R.id.proVersionOptionsMenu));

        assertTrue(shadowOf(activity).clickMenuItem(R.id.proVersionOptionsMenu));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=at.zendavia.taxfee.license.pro", store.getDataString());
        // Opening the store leaves the tab screen open.
        assertFalse(activity.isFinishing());
    }
}
