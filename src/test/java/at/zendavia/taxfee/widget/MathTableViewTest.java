/*
 * Builds MathTableView tables directly and checks the running total, the base behind ratios and
 * percentages, the formatted cells of each row and the plain-text export.
 */
package at.zendavia.taxfee.widget;

import static org.junit.Assert.assertEquals;

import android.widget.TableRow;
import android.widget.TextView;

import at.zendavia.taxfee.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MathTableViewTest {
    private static String cell(TableRow row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void runningTotalAndPercentages() {
        MathTableView table = new MathTableView(RuntimeEnvironment.getApplication(), null);
        // The first INITIATE row sets both the total and the base to 1000, hence its 100 %.
        TableRow first = (TableRow) table.addOperation(MathTableView.RowMode.INITIATE, "Brutto", 1000, true);
        table.addOperation(MathTableView.RowMode.SUBTRACTION, "SV", 250.006, true);
        TableRow plus = (TableRow) table.addOperation(MathTableView.RowMode.ADDITION, "Bonus", 50, false);
        // 1000 - 250,006 + 50 would be 799,994, but 799,99 is expected: the amount ends up rounded
        // to cents, as 250,01.
        assertEquals(799.99, table.getTotal(), 1e-9);
        assertEquals(0.79999, table.getRatio(), 1e-9);
        assertEquals("100,00\u00a0%", cell(first, R.id.mathTableRowPercent));
        assertEquals("+", cell(plus, R.id.mathTableRowOperator));
        // 50 of the base 1000.
        assertEquals("5,00\u00a0%", cell(plus, R.id.mathTableRowPercent));
        // percentOf scales a ratio by the base, so 0,5 of 1000 is 500, and a negative ratio gives
        // 0.
        assertEquals(500, table.percentOf(0.5), 0);
        assertEquals(0, table.percentOf(-0.5), 0);

        // the total line shows no negative amount, but the total keeps it
        table.addOperation(MathTableView.RowMode.SUBTRACTION, "Steuer", 900, true);
        TableRow sum = (TableRow) table.addTotalLine("Netto", true, MathTableView.FontStyle.BOLD);
        // 799,99 - 900 is -100,01; the total line prints 0,00 while getTotal keeps the negative
        // sum.
        assertEquals("€\u00a00,00", cell(sum, R.id.mathTableRowValue));
        assertEquals(-100.01, table.getTotal(), 1e-9);
        String[] text = table.getText().split("\n");
        // The export has one tab-separated line for each of the four rows, with the operator in
        // the second column, then a dashed line, then the total line with "=" as its operator.
        assertEquals("\t\t€\u00a01.000,00 \tBrutto", text[0]);
        assertEquals("\t\t-------------------------", text[4]);
        assertEquals("\t=\t€\u00a00,00 \tNetto", text[5]);
    }

    @Test
    public void referenceAndPercentRows() {
        MathTableView table = new MathTableView(RuntimeEnvironment.getApplication(), null);
        table.addReference("Basis", 2000);
        // addReference sets the base to 2000 without adding to the total.
        assertEquals(0, table.getTotal(), 0);
        TableRow row = (TableRow) table.addPercentRow(MathTableView.RowMode.INITIATE, "KV", 0.0387, true);
        table.addPercentRow(MathTableView.RowMode.ADDITION, "PV", 0.1025, true);
        // Percent rows apply their rate to the base: 2000 * 3,87 % = 77,40, then 205 for 10,25 %.
        assertEquals("€\u00a077,40", cell(row, R.id.mathTableRowValue));
        assertEquals(77.40 + 205, table.getTotal(), 1e-9);
        // a later INITIATE keeps the base
        table.addOperation(MathTableView.RowMode.INITIATE, "neu", 500, false);
        // The total becomes 500 but the base stays 2000, so 500 / 2000 = 0,25; setBase then
        // changes only the divisor.
        assertEquals(0.25, table.getRatio(), 0);
        table.setBase(1000);
        assertEquals(0.5, table.getRatio(), 0);
    }
}
