/*
 * Drives the detailed wage-tax screen with Robolectric: each test opens LStActivity with a
 * prepared input, checks the Pro-version notice, calls onLicensed and then reads the tables and
 * info texts. One test follows the a1 input with its 3000 salary through base, brackets and
 * special payments, the other lowers the salary to 1000.
 */
package at.zendavia.taxfee.view;

import static at.zendavia.taxfee.TestInputs.text;
import static at.zendavia.taxfee.TestInputs.total;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TableLayout;

import at.zendavia.taxfee.R;
import at.zendavia.taxfee.TestInputs;
import at.zendavia.taxfee.report.ContributionInput;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LStActivityTest {
    @Before
    public void noLicenseApp() throws Exception {
        // Resets the licence state before each test, so licensed() finds the screen still locked
        // and its notice check holds.
        TestInputs.resetLicenseState();
    }

    private LStActivity licensed(ContributionInput input) {
        LStActivity activity = Robolectric.buildActivity(LStActivity.class, TestInputs.intent(LStActivity.class, input)).setup().get();
        assertEquals("Die detaillierte Steuerberechnung ist Teil der Pro-Version.", text(activity, R.id.lncInfoTextView));
        // The tables are read only after this call.
        activity.onLicensed();
        return activity;
    }

    @Test
    public void assessesBaseBracketsDeductionsAndSpecialPayments() {
        LStActivity activity = licensed(TestInputs.a1());
        // Twelve salaries of 3000 less twelve SV amounts of 543,60 and less 132 give the base of
        // 29344,80.
        assertEquals(36000 - 12 * 543.60 - 132, total(activity, R.id.lstLGMathTableBG), 0.001);
        // 2021 brackets in use: 0, 20 and 35 %
        assertEquals(3, ((TableLayout) activity.findViewById(R.id.lstTableLG)).getChildCount());
        // On 29344,80: 1400 for the 20 % bracket, 11344,80 at 35 %, less 400, which is 4970,68 a
        // year.
        assertEquals(1400 + 11344.80 * 0.35 - 400, total(activity, R.id.lstLGMathTable), 0.01);
        assertEquals(0.06 * (2486.40 - 620), total(activity, R.id.lstUGMathTable), 0.01);
        assertEquals(0.06 * 2486.40, total(activity, R.id.lstWGMathTable), 0.01);
        // 4970,68 / 12 is 414,22 a month, and 414,22 / 3000 is 13,81 %.
        assertTrue(text(activity, R.id.lstLGInfo).endsWith("monatlich somit €\u00a0414,22\n\nLohnsteueranteil am laufenden Bezug: 13,81\u00a0%"));
        assertTrue(text(activity, R.id.lstJGInfo).startsWith("= Effektive Jahreslohnsteuer €\u00a05.231,84"));
    }

    @Test
    public void lowPayGetsNegativeTaxAndTaxFreeSpecialPayments() {
        ContributionInput input = TestInputs.a1();
        input.salary = 1000;
        LStActivity activity = licensed(input);
        // At 1000 the SV rate is 15,12 %, leaving 848,80 a month and 10053,60 a year after the
        // 132; that stays below 11000 and untaxed, so only the 400 remains as a negative tax.
        assertEquals("Die jährliche Negativsteuer beträgt €\u00a0400,00. Eine Arbeitnehmerveranlagung sollte durchgeführt werden!",
                text(activity, R.id.lstLGInfo));
        // The untaxed 13th gets no base table, only its info text.
        assertNull(activity.findViewById(R.id.lstUGMathTableBG));
        assertTrue(text(activity, R.id.lstUGInfo).startsWith("Der 13. Bezug ist Steuerfrei"));
        // Nor is a yearly group shown in this case.
        assertNull(activity.findViewById(R.id.lstJGGroupTitle));
    }
}
