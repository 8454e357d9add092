package it.zenviro.transformer.table;

import it.zenviro.transformer.smeupobj.SmeupObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Columns by code, in insertion order, and rows of objects by column code.
 */
public class SmeupTable implements Serializable {

	private static final long				serialVersionUID	= 1L;

	/**
	 * A LinkedHashMap keeps columns in put order, and getPrevColumn relies on that order.
	 */
	private Map<String, Column>				columnsMap;
	private List<Map<String, SmeupObject>>	rows;

	public Column getColumnByName(String columnName) {
		return this.getColumnsMap().get(columnName);
	}

	public Map<String, Column> getColumnsMap() {
		if (null == this.columnsMap) {
			this.columnsMap = new LinkedHashMap<>();
		}
		return this.columnsMap;
	}

	/**
	 * @return the value of the column in each row, in row order
	 */
	public List<SmeupObject> getColumnValues(String columnName) {
		// A row without the column gives null in its slot, so the list always has one entry per
		// row.
		return this.getRows().stream().map(r -> r.get(columnName)).collect(Collectors.toList());
	}

	/**
	 * Walks the columns up to the one with this code and returns the last one seen that matches;
	 * if no code matches, every column is walked.
	 */
	private Column getPrevColumn(String columnName, Predicate<Column> filter) {
		// With columns G, FLAG, QTA, BTN, TOT: getPrevGColumn("QTA") is G; getPrevColumn("G") is
		// null because G comes first; getPrevColumn("NONE") is TOT. Codes are compared
		// case-sensitively, and a null columnName throws NullPointerException.
		Column prevColumn = null;
		for (Column actualColumn : this.getColumnsMap().values()) {
			if (columnName.equals(actualColumn.getCode())) {
				break;
			}
			if (filter.test(actualColumn)) {
				prevColumn = actualColumn;
			}
		}
		return prevColumn;
	}

	/**
	 * Same rules as SmeupTreeNode.getPrevColumn.
	 */
	public Column getPrevColumn(String columnName) {
		return this.getPrevColumn(columnName, c -> true);
	}

	/**
	 * Same rules as SmeupTreeNode.getPrevGColumn.
	 */
	public Column getPrevGColumn(String columnName) {
		return this.getPrevColumn(columnName, Column::isGColumn);
	}

	public List<Map<String, SmeupObject>> getRows() {
		if (null == this.rows) {
			this.rows = new ArrayList<>();
		}
		return this.rows;
	}
}
