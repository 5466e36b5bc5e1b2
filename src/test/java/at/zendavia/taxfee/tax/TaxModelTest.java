/*
 * Checks the yearly wage-tax models through their public calculations: monthly tax from brackets,
 * allowances and bonuses, the 6 % rate on the 13th and 14th with its 620 allowance and yearly
 * limit, the child and commuter allowance tables, the family bonus and the high-income warning.
 * Most cases use the 2021 model. The 2013, 2015, 2018 and 2019 models appear only where their
 * rules are compared.
 */
package at.zendavia.taxfee.tax;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TaxModelTest {
    private static final TaxModel Y2021 = TaxModel2021.getInstance();

    @Test
    public void monthlyTaxThroughBracketsAndAllowances() {
        // (2456,40 * 12 - 132) = 29344,80: 7000 at 20 %, 11344,80 at 35 %, less 400
        assertEquals((1400 + 11344.8 * 0.35 - 400) / 12, Y2021.calculateMonthlyTax(2456.4, 0, 0, false, 0, 0, 0), 1e-3);
        // AVAB for one child
        assertEquals((1400 + 11344.8 * 0.35 - 400 - 494) / 12, Y2021.calculateMonthlyTax(2456.4, 1, 0, false, 0, 0, 0), 1e-3);
        // a monthly allowance of 100 and the large commuter allowance for 20 km (123 a month)
        assertEquals((1400 + (11344.8 - 1200 - 1476) * 0.35 - 400) / 12, Y2021.calculateMonthlyTax(2456.4, 0, 20, true, 100, 0, 0), 1e-3);
        // Familienbonus Plus for one child under 18
        assertEquals((1400 + 11344.8 * 0.35 - 400 - 1500) / 12, Y2021.calculateMonthlyTax(2456.4, 0, 0, false, 0, 1, 0), 1e-3);
        // never negative
        assertEquals(0, Y2021.calculateMonthlyTax(900, 0, 0, false, 0, 0, 0), 0);
        // 1100 * 12 - 132 = 13068, of which 2068 is taxed at 20 % to 413,60; less 400 and 889 for
        // three children this would go below zero, so 0 is expected.
        assertEquals(0, Y2021.calculateMonthlyTax(1100, 3, 0, false, 0, 0, 0), 0);
        // 2016 to 2018 keep the 60 Sonderausgabenpauschale and rate the first bracket at 25 %
        assertEquals((7000 * 0.25 + 11284.8 * 0.35 - 400) / 12,
                TaxModel2018.getInstance().calculateMonthlyTax(2456.4, 0, 0, false, 0, 0, 0), 1e-3);
    }

    @Test
    public void specialPaymentsAroundTheLimitAndThe620Allowance() {
        // At 2100 the third argument is not yet above the limit, so both payments stay untaxed;
        // 2100,01 already counts as above it.
        assertArrayEquals(new double[] { 0, 0 }, Y2021.calculateSplitPayout(1000, 1000, 2100), 0);
        assertFalse(Y2021.isAboveUpperLimit(2100));
        assertTrue(Y2021.isAboveUpperLimit(2100.01));
        // With 2486,40 in each payment the 13th uses up the whole 620, so only its base is
        // reduced.
        assertArrayEquals(new double[] { 0.06 * (2486.4 - 620), 0.06 * 2486.4 }, Y2021.calculateSplitPayout(2486.4, 2486.4, 6000), 1e-9);
        // the allowance left over from a small 13th cuts the 14th
        assertArrayEquals(new double[] { 0, 0.06 * 880 }, Y2021.calculateSplitPayout(500, 1000, 3000), 1e-9);
        // above the limit, but nothing left after the allowance
        assertArrayEquals(new double[] { 0, 0 }, Y2021.calculateSplitPayout(300, 300, 2200), 0);
    }

    @Test
    public void childAndCommuterAllowances() {
        // Steps are 494, 669 and 889 for up to three children, then 220 for each further child, so
        // five give 889 + 440.
        assertEquals(0, Y2021.childAllowanceFor(0), 0);
        assertEquals(494, Y2021.childAllowanceFor(1), 0);
        assertEquals(669, Y2021.childAllowanceFor(2), 0);
        assertEquals(889, Y2021.childAllowanceFor(3), 0);
        assertEquals(889 + 2 * 220, Y2021.childAllowanceFor(5), 0);

        // small commuter allowance from 20 km, large from 2 km
        double[] small = { 0, 58, 58, 113, 168 };
        // Each index pairs a distance with both amounts: at 2 km only the large allowance applies,
        // 20 and 39 km share a band, and 40 and 60 km start higher bands.
        double[] large = { 31, 123, 123, 214, 306 };
        int[] km = { 2, 20, 39, 40, 60 };
        for (int i = 0; i < km.length; i++) {
            assertEquals(small[i], Y2021.getCommuteAmount(km[i], false), 0);
            assertEquals(large[i], Y2021.getCommuteAmount(km[i], true), 0);
        }
        assertEquals(0, Y2021.getCommuteAmount(1, true), 0);
    }

    @Test
    public void familyBonusOnlyFromTheYearsThatUseIt() {
        // The first argument is weighted with 1500 and the second with 500,16, so 1,5 and 1 give
        // 2250 + 500,16; a fractional first argument is accepted.
        assertEquals(1.5 * 1500 + 500.16, Y2021.calculateFamilyBonus(1.5, 1), 1e-9);
        assertEquals(0, Y2021.calculateFamilyBonus(0, 0), 0);
        assertEquals(0, TaxModel2018.getInstance().calculateFamilyBonus(2, 0), 0);
        assertTrue(TaxModel2019.getInstance().usesFamilyBonus());
    }

    @Test
    public void solidarityWarningFrom185000() {
        TaxModel y2013 = TaxModel2013.getInstance();
        // The warning starts exactly at 185000: one cent below gives null, and 185000 gives a text
        // naming the Solidarabgabe.
        assertNull(y2013.highIncomeWarning(184999.99));
        assertTrue(y2013.highIncomeWarning(185000).contains("Solidarabgabe"));
        assertTrue(TaxModel2015.getInstance().highIncomeWarning(200000) != null);
        assertNull(Y2021.highIncomeWarning(200000));
    }
}
