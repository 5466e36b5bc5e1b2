package at.zendavia.taxfee.tax;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import at.zendavia.taxfee.report.ContributionInput;
import at.zendavia.taxfee.report.ContributionInput.Group;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 2021 A1: caps 5550 a month and 11100 a year; KV 3,87, PV 10,25, AV 1 to 3, AK 0,5, WB 0,5 %. */
@RunWith(RobolectricTestRunner.class)
public class SVModelTest {
    /**
     * Only group and svCode vary; year and salary stay 2021 and 3000.
     */
    private static SVModel model(Group group, String svCode) {
        return new ContributionInput(group, "2021", 3000, 0, 0, 0, false, true, 0, 0, 0, 0, 0, svCode).svModelForYear();
    }

    private static final SVModel A1 = model(Group.A1, "111110");

    @Test
    public void capsAndSplitRatio() {
        assertEquals(3000, A1.cappedLow(3000), 0);
        assertEquals(5550, A1.cappedLow(6000), 0);
        assertEquals(11100, A1.cappedHigh(12000), 0);
        // Equal parts each get half.
        assertArrayEquals(new double[] { 0.5, 0.5 }, A1.splitRatio(3000, 3000), 1e-9);
        // above the yearly cap the base takes its share of the cap, the other payment the rest
        assertArrayEquals(new double[] { 8000 / 11100d, 3100 / 11100d }, A1.splitRatio(8000, 5000), 1e-9);
        // A base above the yearly cap takes all of it.
        assertArrayEquals(new double[] { 1, 0 }, A1.splitRatio(12000, 1000), 0);
    }

    @Test
    public void monthlyAndSpecialPaymentRates() {
        // 18,12 % = 3,87 + 10,25 + 3 + 0,5 + 0,5.
        assertEquals(3000 * 0.1812, A1.tax(3000, 0), 1e-3);
        // below 1790 no AV, from 1953 on 3 %
        assertEquals(1500 * 0.1512, A1.tax(1500, 0), 1e-3);
        // 1900 lies in the 1 % AV bracket: 18,12 - 2 = 16,12 %.
        assertEquals(1900 * 0.1612, A1.tax(1900, 0), 1e-3);
        // Pay above 5550 is rated at the cap.
        assertEquals(5550 * 0.1812, A1.tax(7000, 0), 1e-3);
        // special payments carry neither AK nor WB, rated at half their sum
        assertArrayEquals(new double[] { 513.6, 513.6 }, A1.splitTax(3000, 3000), 1e-3);
        // 12000 is capped at 11100: the first payment keeps 6000, the second 5100.
        assertArrayEquals(new double[] { 6000 * 0.1712, 5100 * 0.1712 }, A1.splitTax(6000, 6000), 1e-3);
    }

    @Test
    public void twentyPercentRuleForBenefitInKind() {
        // 200 is exactly a fifth of 1000, which is not above it.
        assertEquals(0, A1.marginalTax(1000, 200), 0);
        assertFalse(A1.isTaxable(1000, 200));
        assertEquals(1.0, A1.reductionRatio(1000, 200), 0);
        // above a fifth of the pay: a fifth of it plus AK and WB on the whole
        assertEquals(200 + 1500 * 0.01, A1.tax(1000, 500), 1e-3);
        // The full rate on 1500 less what tax() charged: 226,80 - 215 = 11,80.
        assertEquals(1500 * 0.1512 - 215, A1.marginalTax(1000, 500), 1e-3);
        assertTrue(A1.isTaxable(1000, 500));
        // 200 / (226,80 - 15) = 200 / 211,80.
        assertEquals(200 / (1500 * 0.1512 - 15), A1.reductionRatio(1000, 500), 1e-9);

        SVModel b1 = model(Group.B1, "111110");
        // B1 is never taxable under this rule and carries no surcharge.
        assertFalse(b1.isTaxable(1000, 500));
        assertEquals(1.0, b1.reductionRatio(1000, 500), 0);
        assertEquals(0, b1.getSurcharge(), 0);
    }

    @Test
    public void apprenticeRatesFollowTheSpecialRateFlag() {
        // reduced KV 1,67 % and the usual AV brackets
        assertEquals(3000 * (0.0167 + 0.1025 + 0.03), model(Group.L1, "111110-0").tax(3000, 0), 1e-3);
        // special rate: KV 3,95 % and AV 1 % then 1,2 %
        assertEquals(3000 * (0.0395 + 0.1025 + 0.012), model(Group.L1, "111111-1").tax(3000, 0), 1e-3);
        // Under 1800 the special rate takes 1 % AV.
        assertEquals(1800 * (0.0395 + 0.1025 + 0.01), model(Group.L1, "111111-1").tax(1800, 0), 1e-3);
    }

    @Test
    public void featureFlagsChooseTheRates() {
        // B1 without PV and AK
        assertEquals(3000 * (0.041 + 0.03 + 0.005), model(Group.B1, "010110").tax(3000, 0), 1e-3);
        // FD has no WB
        assertEquals(3000 * 0.1762, model(Group.FD, "111110").tax(3000, 0), 1e-3);
    }

    @Test
    public void cachedModelIsKeyedByClassAndSvCode() {
        // The same class and svCode return the same instance.
        assertSame(A1, model(Group.A1, "111110"));
        assertNotSame(A1, model(Group.A1, "011110"));
        assertNotSame(A1, model(Group.D1, "111110"));
        assertSame(model(Group.L1, "111110-0"), model(Group.L1, "111110-0"));
    }
}
