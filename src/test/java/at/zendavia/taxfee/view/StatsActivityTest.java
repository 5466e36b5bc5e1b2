/*
 * Opens the statistics screen for the a1 input and checks the yearly wage tax in its heading and
 * the first of the fifteen table rows that split this tax by area, with amount and percent.
 */
package at.zendavia.taxfee.view;

import static org.junit.Assert.assertEquals;

import android.widget.TableRow;
import android.widget.TextView;

import at.zendavia.taxfee.R;
import at.zendavia.taxfee.TestInputs;
import at.zendavia.taxfee.widget.MathTableView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatsActivityTest {
    @Test
    public void yearlyTaxAndWhereItGoes() {
        StatsActivity activity = Robolectric.buildActivity(StatsActivity.class,
                TestInputs.intent(StatsActivity.class, TestInputs.a1())).setup().get();
        // twelve months of 414,22 plus 111,98 and 149,18 for the 13th and 14th
        assertEquals("Deine jährliche Lohnsteuer von €\u00a05.231,85 fließt in diese Bereiche:",
                ((TextView) activity.findViewById(R.id.statsInfo)).getText().toString());
        MathTableView table = activity.findViewById(R.id.statsTable);
        assertEquals(15, table.getChildCount());
        TableRow first = (TableRow) table.getChildAt(0);
        assertEquals("Länder und Gemeinden", cell(first, R.id.mathTableRowDescription));
        // 1234,72 is 23,60 % of 5231,85.
        assertEquals("€\u00a01.234,72", cell(first, R.id.mathTableRowValue));
        assertEquals("23,60\u00a0%", cell(first, R.id.mathTableRowPercent));
    }

    /**
     * Reads the shown text of the cell with this id in one row.
     */
    private static String cell(TableRow row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
