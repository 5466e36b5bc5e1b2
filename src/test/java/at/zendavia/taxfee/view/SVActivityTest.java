/*
 * Covers the detailed social insurance screen: after the Pro-version notice and onLicensed, it
 * compares the monthly, 13th, 14th and yearly contribution tables with hand-computed rates and
 * caps, for a plain 3000 salary, for pay above the 2021 caps, and for a benefit in kind big enough
 * for the twenty percent rule.
 */
package at.zendavia.taxfee.view;

import static at.zendavia.taxfee.TestInputs.text;
import static at.zendavia.taxfee.TestInputs.total;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import at.zendavia.taxfee.R;
import at.zendavia.taxfee.TestInputs;
import at.zendavia.taxfee.report.ContributionInput;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SVActivityTest {
    @Before
    public void noLicenseApp() throws Exception {
        // Resets the licence state before each test, so licensed() can expect the locked screen.
        TestInputs.resetLicenseState();
    }

    private SVActivity licensed(ContributionInput input) {
        SVActivity activity = Robolectric.buildActivity(SVActivity.class, TestInputs.intent(SVActivity.class, input)).setup().get();
        // without the license app the license screen shows, and the tables only once licensed
        assertEquals("Die detaillierte Beitragsberechnung ist Teil der Pro-Version.", text(activity, R.id.lncInfoTextView));
        activity.onLicensed();
        return activity;
    }

    @Test
    public void breaksDownMonthlySpecialAndYearlyContributions() {
        SVActivity activity = licensed(TestInputs.a1());
        // 3000 * 18,12 % = 543,60.
        assertEquals(543.60, total(activity, R.id.svLGMathTable), 0.001);
        // special payments: no AK and WB
        assertEquals(513.60, total(activity, R.id.svUGMathTable), 0.001);
        // The 14th equals the 13th, 3000 * 17,12 %.
        assertEquals(513.60, total(activity, R.id.svWGMathTable), 0.001);
        // Twelve monthly amounts plus two special ones, 7550,40 a year.
        assertEquals(12 * 543.60 + 2 * 513.60, total(activity, R.id.svJGMathTable), 0.001);
        assertTrue(text(activity, R.id.svLGInfo).startsWith("Beitragsgrundlage = Bruttogehalt"));
        // 1,53 % of 3000 is 45,90.
        assertTrue(text(activity, R.id.svLGInfo).endsWith("beträgt monatlich €\u00a045,90 (1,53\u00a0%)"));
    }

    @Test
    public void payAboveTheCapsIsContributionFree() {
        ContributionInput input = TestInputs.a1();
        input.salary = 6000;
        SVActivity activity = licensed(input);
        // 2021: 5550 a month, 11100 for the 13th and 14th together
        assertEquals(5550 * 0.1812, total(activity, R.id.svLGMathTable), 0.001);
        // The 13th stays within the yearly cap of 11100, so all 6000 is rated.
        assertEquals(6000 * 0.1712, total(activity, R.id.svUGMathTable), 0.001);
        // The 14th gets what is left of the cap, 11100 - 6000 = 5100, leaving 900 free.
        assertEquals(5100 * 0.1712, total(activity, R.id.svWGMathTable), 0.001);
        // 6000 - 5550 = 450 of each monthly payment lies above the cap.
        assertTrue(text(activity, R.id.svLGInfo).contains("€\u00a0450,00 vom laufendem Bezug"));
        assertTrue(text(activity, R.id.svWGInfo).contains("€\u00a0900,00 vom 14. Bezug"));
        // Twelve times 450 plus the 900 from the 14th gives 6300.
        assertTrue(text(activity, R.id.svJGInfo).contains("€\u00a06.300,00 vom Jahresbezug"));
    }

    @Test
    public void benefitInKindAboveTheCapKeepsTheTwentyPercentRule() {
        ContributionInput input = TestInputs.a1();
        input.salary = 4000;
        input.ncb = 2000;
        // The 6000 of total pay is above the 5550 cap and 2000 is more than a fifth of 4000, so
        // the expected 855,50 is 800 plus 1 % on 5550.
        SVActivity activity = licensed(input);
        // a fifth of the pay, plus AK and WB on the capped base
        assertEquals(800 + 5550 * 0.01, total(activity, R.id.svLGMathTable), 0.001);
    }
}
