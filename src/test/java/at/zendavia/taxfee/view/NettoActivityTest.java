/*
 * Opens the net-pay screen with Robolectric and checks its monthly, special-payment and yearly
 * totals against amounts worked out by hand, once for the plain a1 input and once with a monthly
 * benefit in kind of 200.
 */
package at.zendavia.taxfee.view;

import static at.zendavia.taxfee.TestInputs.text;
import static at.zendavia.taxfee.TestInputs.total;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import at.zendavia.taxfee.R;
import at.zendavia.taxfee.TestInputs;
import at.zendavia.taxfee.report.ContributionInput;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NettoActivityTest {
    private NettoActivity open(ContributionInput input) {
        return Robolectric.buildActivity(NettoActivity.class, TestInputs.intent(NettoActivity.class, input)).setup().get();
    }

    @Test
    public void monthlyNetIsGrossLessSvAndWageTax() {
        NettoActivity activity = open(TestInputs.a1());
        // SV: 3000 * (3,87 KV + 10,25 PV + 3 AV + 0,5 AK + 0,5 WB) % = 543,60
        // LSt: (3000 - 543,60) * 12 - 132 = 29344,80; 7000 * 20 % + 11344,80 * 35 % - 400 = 4970,68 a year
        double sv = 543.60, lst = 4970.68 / 12;
        assertEquals(3000 - sv - lst, total(activity, R.id.nettoLGMathTable), 0.01);
        // 13th and 14th: 3000 - 513,60 SV less 6 % LSt, the 620 allowance taken from the 13th
        assertEquals(2486.40 - 0.06 * (2486.40 - 620), total(activity, R.id.nettoUGMathTable), 0.01);
        // The 14th gets no share of the 620, because the 13th already used all of it.
        assertEquals(2486.40 - 0.06 * 2486.40, total(activity, R.id.nettoWGMathTable), 0.01);
        String info = text(activity, R.id.nettoLGInfo);
        // (543,60 + 414,22) / 3000 = 31,93 %.
        assertEquals("Anteil von SV und Lohnsteuer am laufenden Bezug: 31,93\u00a0%", info);
        String year = text(activity, R.id.nettoJGInfo);
        // The day count follows the yearly share: 12 * 543,60 + 2 * 513,60 of SV plus about
        // 5231,85 of wage tax is 12782,25, about 30,43 % of 42000, and 30,43 % of 365 days is 111.
        assertTrue(year, year.endsWith("Du arbeitest die ersten 111 Tage bis zum 22 April für SV und Lohnsteuer und die restlichen 254 Tage für dich."));
        // Read statically after setup: the screen leaves a summary text behind, and it holds a
        // yearly section.
        assertTrue(NettoActivity.getLastSummary().contains("JAHRESBEZUG:"));
    }

    @Test
    public void benefitInKindIsTakenOffAgain() {
        ContributionInput input = TestInputs.a1();
        input.ncb = 200;
        NettoActivity activity = open(input);
        // The benefit raises the SV base to 3200, while the 13th and 14th keep their 513,60.
        double sv = 3200 * 0.1812;
        // 3200 - SV crosses into the 42 % bracket
        double lst = (1400 + 13000 * 0.35 + ((3200 - sv) * 12 - 132 - 31000) * 0.42 - 400) / 12;
        // (3200 - 579,84) * 12 - 132 = 31309,92, so 309,92 is taxed at 42 %; the 200 is then taken
        // off the net again because the benefit is counted for SV and tax but not paid out.
        assertEquals(3200 - sv - lst - 200, total(activity, R.id.nettoLGMathTable), 0.01);
        // The yearly gross of 42000 + 2400 loses the 2400 benefit the same way, with a wider
        // tolerance for rounding over fourteen payments.
        assertEquals(42000 + 2400 - 12 * sv - 2 * 513.60 - 12 * lst - 0.06 * (2486.40 - 620) - 0.06 * 2486.40 - 2400,
                total(activity, R.id.nettoJGMathTable), 0.05);
    }
}
