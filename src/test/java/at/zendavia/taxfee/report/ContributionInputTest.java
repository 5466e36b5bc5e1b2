/*
 * Robolectric tests of ContributionInput. They cover picking the SV and tax models by year string,
 * group labels built from the SV code, and commute and children texts. They also check that every
 * field survives a round trip through intent extras.
 */
package at.zendavia.taxfee.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.Intent;

import at.zendavia.taxfee.report.ContributionInput.Group;
import at.zendavia.taxfee.tax.SV2020A1;
import at.zendavia.taxfee.tax.TaxModel2011;
import at.zendavia.taxfee.tax.TaxModel2018;
import at.zendavia.taxfee.tax.TaxModel2020r;
import at.zendavia.taxfee.tax.TaxModel2021;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContributionInputTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static ContributionInput input(Group group, String year, String svCode) {
        return new ContributionInput(group, year, 3000, 0, 0, 0, false, true, 0, 0, 0, 0, 0, svCode);
    }

    @Test
    public void modelsForTheYear() {
        try {
            // No SV model exists for 2010, so the lookup throws a NullPointerException naming the
            // year and group.
            input(Group.A1, "2010", "111110").svModelForYear();
            fail();
        } catch (NullPointerException e) {
            assertEquals("Unable to find matching sv model (year:2010, group:A1)", e.getMessage());
        }
        assertEquals(SV2020A1.class, input(Group.A1, "2020r", "111110").svModelForYear().getClass());
        assertSame(TaxModel2011.getInstance(), input(Group.A1, "2011", "111110").taxModelForYear());
        // Year strings with suffixes such as "h1" and "r" select their own models.
        assertSame(TaxModel2018.getInstance(), input(Group.A1, "2018h1", "111110").taxModelForYear());
        assertSame(TaxModel2020r.getInstance(), input(Group.A1, "2020r", "111110").taxModelForYear());
        assertSame(TaxModel2021.getInstance(), input(Group.A1, "2021", "111110").taxModelForYear());
    }

    @Test
    public void groupLabels() {
        assertEquals("Angestellte (D1)", input(Group.D1, "2021", "111110").groupLabel(context));
        // The first three code digits are PV, ALV and AKU, so "101110" gives PV and AKU without
        // ALV.
        assertEquals("Beamte (B1) mit PV, ALV und AKU", input(Group.B1, "2021", "111110").groupLabel(context));
        assertEquals("Beamte (B1) mit PV und AKU", input(Group.B1, "2021", "101110").groupLabel(context));
        assertEquals("Beamte (B1) mit ALV", input(Group.B1, "2021", "010110").groupLabel(context));
        assertEquals("Beamte (B1)", input(Group.B1, "2021", "000110").groupLabel(context));
        // The part after "-" is the zero-based apprenticeship position, so "-2" means the third
        // year.
        assertEquals("Lehrlinge (L1) im 3. Lehrjahr", input(Group.L1, "2021", "111110-2").groupLabel(context));
        // a year past list_ly gets no suffix
        assertEquals("Lehrlinge (L1) (Lehrbeginn vor 2016)", input(Group.L1, "2021", "111111-9").groupLabel(context));
    }

    @Test
    public void commuteAndChildrenTexts() {
        ContributionInput input = input(Group.A1, "2021", "111110");
        String[] labels = context.getResources().getStringArray(at.zendavia.taxfee.R.array.list_ca);
        // Pairs km and large flag with a list_ca label index: indices 5 to 8 are large, so 2 km
        // large maps to label 4, while 2 km or 7 km without a matching large entry fall back to
        // label 0.
        int[] km = { 0, 2, 20, 40, 60, 2, 20, 40, 60, 7 };
        int[] label = { 0, 0, 1, 2, 3, 4, 5, 6, 7, 0 };
        for (int i = 0; i < km.length; i++) {
            input.commuteKm = km[i];
            input.largeCommute = i >= 5 && i < 9;
            assertEquals(labels[label[i]], input.commuteText(context));
        }

        assertEquals("keinen", input.childrenText());
        assertEquals("keinen", input.childrenDetail(true));
        // Two children, with fbpKb17 = 1 and fbpKa18 = 0.
        input = new ContributionInput(Group.A1, "2021", 3000, 0, 2, 0, false, true, 0, 0, 0, 1, 0, "111110");
        assertEquals("für 2 Kinder", input.childrenText());
        // The detail counts the fbp values, not the children field: 1 under-18 and no adult gives
        // one child.
        assertEquals("für 1 Kind (alle unter 18)", input.childrenDetail(true));
        input.fbpKa18 = 1;
        // 1 + 1 gives two children, one of them adult.
        assertEquals("für 2 Kinder (davon 1 volljährig)", input.childrenDetail(true));
        input.fbpKb17 = 0.5;
        // Without detail only the sum is shown: 0.5 + 1 = 1.5.
        assertEquals("für 1.5 Kinder", input.childrenDetail(false));
        input.fbpKb17 = 0;
        assertEquals("für 1 Kind (alle volljährig)", input.childrenDetail(true));
    }

    @Test
    public void intentRoundTrip() {
        // Every field is set away from its default, so a dropped extra would fail the matching
        // assert.
        ContributionInput in = new ContributionInput(Group.L1, "2019", 900, 50, 1, 40, true, false, 30, 0, 0, 0.5, 1, "111111-1");
        ContributionInput out = ContributionInput.fromIntent(in.toIntent(new Intent()));
        assertEquals(in.group, out.group);
        assertEquals(in.year, out.year);
        assertEquals(in.salary, out.salary);
        assertEquals(in.ncb, out.ncb);
        assertEquals(in.children, out.children);
        assertEquals(in.commuteKm, out.commuteKm);
        assertEquals(in.largeCommute, out.largeCommute);
        assertEquals(in.avEnabled, out.avEnabled);
        assertEquals(in.taxFree, out.taxFree);
        assertEquals(in.fbpKb17, out.fbpKb17, 0);
        assertEquals(in.fbpKa18, out.fbpKa18, 0);
        assertEquals(in.getSvCode(), out.getSvCode());
    }
}
