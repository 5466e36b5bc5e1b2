/*
 * Checks the profile screen for the a1 input: its list shows each input as a label and value pair,
 * the share button sends the input as text, and the edit button ends the screen.
 */
package at.zendavia.taxfee.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;

import at.zendavia.taxfee.R;
import at.zendavia.taxfee.TestInputs;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfilActivityTest {
    @Test
    public void listsTheInputEditGoesBackShareSends() {
        ProfilActivity activity = Robolectric.buildActivity(ProfilActivity.class,
                TestInputs.intent(ProfilActivity.class, TestInputs.a1())).setup().get();
        // Each item is a Map with the label under "value1" and the formatted value under "value2",
        // in the order of the arrays below.
        ListAdapter rows = activity.getListAdapter();
        String[] labels = { "Jahr", "SV-Beitragsgruppe", "Bruttogehalt monatlich", "Sachbezug monatlich",
                "Lohnsteuerfreibetrag monatlich", "Pendlerpauschale", "Alleinverdienerabsetzbetrag", "Familienbonus Plus" };
        String[] values = { "2021", "Arbeiter (A1)", "€\u00a03.000", "€\u00a00", "€\u00a00", "kein Pendlerpauschale", "keinen", "keinen" };
        // Exactly eight rows, one per array entry, so an added or dropped field fails here.
        assertEquals(labels.length, rows.getCount());
        for (int i = 0; i < labels.length; i++) {
            Map<?, ?> row = (Map<?, ?>) rows.getItem(i);
            assertEquals(labels[i], row.get("value1"));
            assertEquals(values[i], row.get("value2"));
            // Rows are for display only; none is enabled.
            assertTrue(!rows.isEnabled(i));
        }

        activity.findViewById(R.id.readShareButton).performClick();
        // Robolectric records the started intent instead of resolving it, so the send intent can
        // be read back.
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The subject is the monthly gross with its label.
        assertEquals("€\u00a03.000 Bruttogehalt monatlich", sent.getStringExtra(Intent.EXTRA_SUBJECT));

        activity.findViewById(R.id.readEditButton).performClick();
        // Editing ends this screen.
        assertTrue(activity.isFinishing());
    }
}
