/*
 * Tests BoxObject over a table of five columns and two rows. The checks cover where a cell's
 * object comes from, the style classes a preceding G column gives later cells, and how the
 * component kind follows from the graphComp setting or the column's class.
 */
package it.zenviro.transformer.box;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import it.zenviro.transformer.smeupobj.SmeupObject;
import it.zenviro.transformer.smeupobj.input.GraphComp;
import it.zenviro.transformer.table.Column;
import it.zenviro.transformer.table.SmeupTable;

import java.util.Map;

import org.junit.jupiter.api.Test;

class BoxObjectTest {

	private final SmeupTable table = new SmeupTable();

	BoxObjectTest() {
		// Columns in order are G, a V2;SI/NO flag, a numeric quantity, a J4;BTN button and TOT
		// with an empty class, and all share the text "Total".
		for (String[] c : new String[][] { { "G", "G" }, { "FLAG", "V2;SI/NO" }, { "QTA", "NR" }, { "BTN", "J4;BTN" }, { "TOT", "" } }) {
			Column column = new Column();
			column.setCode(c[0]);
			column.setCanonicalForm(c[1]);
			column.setText("Total");
			table.getColumnsMap().put(c[0], column);
		}
		// Rows hold values only for G and QTA.
		table.getRows().add(Map.of("G", new SmeupObject("G;;R.1"), "QTA", new SmeupObject("NR;;5")));
		table.getRows().add(Map.of("G", new SmeupObject("G;;00"), "QTA", new SmeupObject("NR;;7")));
	}

	private BoxObject box(String columnName) {
		BoxObject box = new BoxObject(table);
		box.setColumnName(columnName);
		return box;
	}

	@Test
	void valueComesFromTheRowUnlessFixedOrColumnText() {
		assertSame(table.getRows().get(1).get("QTA"), box("QTA").getSmeupObject(1));

		BoxObject total = box("TOT");
		total.setColumnText(true);
		// With column text on, the code is the column's text "Total" and type and parameter stay
		// empty.
		assertEquals(";;Total", total.getSmeupObject(0).getCanonicalForm());

		BoxObject fixed = box("QTA");
		fixed.setFixedValue("X");
		// A fixed value keeps the column's class, NR with an empty parameter. Setting the field to
		// "V2SI/NO" then splits it into type V2 and parameter SI/NO.
		assertEquals("NR;;X", fixed.getSmeupObject(0).getCanonicalForm());
		fixed.setOggField("V2SI/NO");
		assertEquals("V2;SI/NO;X", fixed.getSmeupObject(0).getCanonicalForm());
	}

	@Test
	void gColumnStylesTheCellsAfterIt() {
		// Row values of the preceding G column appear in the class, "00" as is and "R.1" with its
		// dot as an underscore.
		assertEquals("-smeup-cell-G -smeup-cell-G-00", box("FLAG").getStyleClass(1));
		assertEquals("-smeup-cell-G -smeup-cell-G-R_1", box("QTA").getStyleClass(0));
		assertEquals("", box("QTA").getStyleClass(1));
		// The G column itself gets no style class.
		assertEquals("", box("G").getStyleClass(0));
	}

	@Test
	void kindComesFromGraphCompOrColumnClass() {
		assertTrue(box("FLAG").isBooleanCheckbox());
		assertTrue(box("FLAG").isText());
		assertTrue(box("BTN").isButton());
		assertFalse(box("BTN").isText());

		BoxObject date = box("QTA");
		assertFalse(date.isDate());
		// graphComp is matched ignoring case, so "cal" still makes the box a date.
		date.setGraphComp(GraphComp.CALENDAR.getXmlAttributeValue().toLowerCase());
		assertTrue(date.isDate());

		// Hiding the column turns off button detection.
		table.getColumnByName("BTN").setHidden(true);
		assertFalse(box("BTN").isButton());
	}
}
