/*
 * Unit tests of TaxRate.amountInRange for the FLAT and ZONE types, with -1 as an open upper bound,
 * and of the filter methods of TaxRateList and TaxItemList.
 */
package at.zendavia.taxfee.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import at.zendavia.taxfee.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class TaxRateTest {
    private static final TaxRate FLAT = new TaxRate(R.string.sv_kv, 1000, 2000, 0.1, TaxRate.RateType.FLAT);
    private static final TaxRate ZONE = new TaxRate(R.string.sv_pv, 1000, 2000, 0.2, TaxRate.RateType.ZONE);
    /**
     * -1 leaves the band open upward.
     */
    private static final TaxRate OPEN = new TaxRate(R.string.sv_av, 2000, -1, 0.3, TaxRate.RateType.ZONE);

    @Test
    public void amountInRange() {
        // FLAT: the whole income while inside the band
        assertEquals(0, FLAT.amountInRange(999), 0);
        // Both band bounds count as inside for FLAT.
        assertEquals(1000, FLAT.amountInRange(1000), 0);
        assertEquals(2000, FLAT.amountInRange(2000), 0);
        assertEquals(0, FLAT.amountInRange(2500), 0);
        // ZONE: the slice above the lower bound, at most the band
        assertEquals(0, ZONE.amountInRange(1000), 0);
        // 1500 − 1000 = 500; at 2500 the slice is capped at 2000 − 1000 = 1000; OPEN has no cap,
        // so 10000 − 2000 = 8000.
        assertEquals(500, ZONE.amountInRange(1500), 0);
        assertEquals(1000, ZONE.amountInRange(2500), 0);
        assertEquals(8000, OPEN.amountInRange(10000), 0);
        assertEquals(5000, new TaxRate(R.string.sv_ak, 0, -1, 0.1, TaxRate.RateType.FLAT).amountInRange(5000), 0);
    }

    @Test
    public void listFilters() {
        TaxRateList list = new TaxRateList();
        list.addAll(Arrays.asList(FLAT, ZONE, OPEN));
        // 1500 lies in FLAT and ZONE but not OPEN; at 2500 FLAT drops out while ZONE still applies
        // above its lower bound.
        assertEquals(Arrays.asList(FLAT, ZONE), list.filterApplicable(1500));
        assertEquals(Arrays.asList(ZONE, OPEN), list.filterApplicable(2500));
        // The result keeps the list's order, not the order of the requested labels.
        assertEquals(Arrays.asList(ZONE, OPEN), list.filterByLabelRes(new ArrayList<>(Arrays.asList(R.string.sv_av, R.string.sv_pv))));
        // An empty label list returns the list instance itself.
        assertSame(list, list.filterByLabelRes(new ArrayList<Integer>()));

        TaxItemList items = new TaxItemList();
        items.add(new TaxItem(R.string.lst_wp, 132, TaxItem.TaxItemType.TAX_BASE_ALLOWANCE));
        items.add(new TaxItem(R.string.lst_va, 400, TaxItem.TaxItemType.TAX_ALLOWANCE));
        assertEquals(Arrays.asList(items.get(1)), items.filterByType(TaxItem.TaxItemType.TAX_ALLOWANCE));
    }
}
