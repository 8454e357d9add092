package it.zenviro.transformer.box;

import it.zenviro.transformer.smeupobj.SmeupObject;
import it.zenviro.transformer.smeupobj.input.GraphComp;
import it.zenviro.transformer.table.Column;
import it.zenviro.transformer.table.SmeupTable;
import it.zenviro.util.SmeupUtils;

import java.io.Serializable;
import java.util.Map;

public class BoxObject implements Serializable {
    private static final long serialVersionUID = 1L;
    private String columnName;
    /**
     * Una cella può mostrare un valore fisso nella cella e non prelevarlo da un'altra colonna da mostrare anche quando non ci sono dati
     */
    private String fixedValue;
    private String graphComp;
    private String oggField;
    private SmeupTable table;
    /**
     * Indica se il contenuto visualizzato dovrebbe essere quello del commento (column text)
     */
    private boolean columnText;

    public BoxObject(SmeupTable table) {
        this.table = table;
    }

    public String getColumnName() {
        return this.columnName;
    }

    /**
     * Column text wins over a fixed value; null means the cell value has to be read from the table
     * row.
     */
    private SmeupObject getDefaultValue() {
        SmeupObject obj = null;

        // hasColumn text
        if (this.hasColumnText()) {
            // Throws NullPointerException if columnName matches no column in the table.
            obj = new SmeupObject(this.table.getColumnByName(this.columnName).getText());
        } else if (this.getFixedValue() != null) {
            //-- come costruisco l'oggField, se ce l'ho lo utilizzo se no lo costruisco con il nome colonna
            String canonicalForm = null;
            if (this.getOggField() == null) {
                Column column = this.table.getColumnByName(this.columnName);
                // Without a matching column, the fixed value alone becomes the canonical form.
                canonicalForm = column != null ? column.getCanonicalForm() + ";" + this.getFixedValue() : this.getFixedValue();
            } else {
                // The oggField is split after two characters, so "V2SI/NO" with fixed value "X"
                // gives "V2;SI/NO;X"; an oggField shorter than two characters throws
                // StringIndexOutOfBoundsException.
                canonicalForm = this.getOggField().substring(0, 2) + ";" + this.getOggField()
                                                                               .substring(2,this.getOggField().length()) + ";" + this.getFixedValue();
            }
            obj = new SmeupObject(canonicalForm);
        }
        return obj;

    }

    public String getFixedValue() {
        return this.fixedValue;
    }

    public String getGraphComp() {
        return this.graphComp;
    }

    public String getOggField() {
        return this.oggField;
    }

    /**
     * A fixed value or column text yields the same object for every row, even when the table has
     * no data.
     */
    public SmeupObject getSmeupObject(int rowIndex) {
        SmeupObject obj = getDefaultValue();
        //-- se non trova il valore fisso allora prendo il valore della colonna di default
        if (obj == null) {
            // Only reached without column text or fixed value; rowIndex must be inside the
            // column's values.
            obj = this.table.getColumnValues(this.columnName).get(rowIndex);
        }

        return obj;
    }

    /**
     * Cerco nella colonna precedente a quella di riferimento se è una colonna powered by G. Se lo è e la G risulta accesa allora
     * applico lo stile .cell-G
     */
    public String getStyleClass(int rowIndex) {
        // Empty string means no extra class, so callers can append the result unconditionally.
        String styleClass = "";

        //-- caso unico colonna
        Column prevCol = this.table.getPrevColumn(this.columnName);
        // A G column placed immediately before this one always styles the cell, whatever its code.
        if (prevCol != null && prevCol.isGColumn()) {
            styleClass = "-smeup-cell-G "
                    + SmeupUtils.getSecureSmeupStyleClass("cell-G-" + this.table.getRows().get(rowIndex).get(prevCol.getCode()).getCodice());
        } else {
            //-- caso un po più complesso dove l'oggetto è un filtro
            Column prevGCol = this.table.getPrevGColumn(this.columnName);
            if (prevGCol != null) {
                // A G column further back only styles the cell when its code ends in "1", for
                // example "01".
                if (this.table.getRows().get(rowIndex).get(prevGCol.getCode()).getCodice().endsWith("1")) {
                    styleClass = "-smeup-cell-G "
                            + SmeupUtils.getSecureSmeupStyleClass(
                            "cell-G-" + this.table.getRows().get(rowIndex).get(prevGCol.getCode()).getCodice());
                }
            }
        }

        return styleClass;
    }

    public boolean hasColumnText() {
        return this.columnText;
    }

    public boolean hasFixedValue() {
        return this.fixedValue != null;
    }

    public boolean isBooleanCheckbox() {
        //-- cerco per graphCompo
        if (this.graphComp != null && this.graphComp.equalsIgnoreCase(GraphComp.BOOLEAN_CHECKBOX.getXmlAttributeValue())) {
            return true;
        }
        //-- procedo per codice di classe con notazione breve o estesa
        Column c = this.table.getColumnByName(this.columnName);
        if (c != null && c.isSmeupClassDefined() && !c.isHidden()) {
            if (c.getCanonicalForm().startsWith("V2;SI/NO")) {
                return true;
            }
        }
        return false;
    }

    public boolean isButton() {
        //-- cerco per graphCompo
        if (this.graphComp != null && this.graphComp.equalsIgnoreCase(GraphComp.BUTTON.getXmlAttributeValue())) {
            return true;
        }
        //-- procedo per codice di classe con notazione breve o estesa
        Column c = this.table.getColumnByName(this.columnName);
        if (c != null && c.isSmeupClassDefined() && !c.isHidden()) {
            if (c.getCanonicalForm().startsWith("J4;BTN")) {
                return true;
            }
        }
        return false;
    }

    public boolean isDate() {
        //-- cerco per graphCompo
        if (this.graphComp != null && this.graphComp.equalsIgnoreCase(GraphComp.CALENDAR.getXmlAttributeValue())) {
            return true;
        }
        //-- procedo per codice di classe con notazione breve o estesa
        Column c = this.table.getColumnByName(this.columnName);
        if (c != null && c.isSmeupClassDefined() && !c.isHidden()) {
            if (c.getCanonicalForm().startsWith("D8")) {
                return true;
            }
        }
        return false;
    }

    public boolean isIcon() {
        //-- cerco per graphCompo
        if (this.graphComp != null && this.graphComp.equalsIgnoreCase(GraphComp.ICO.getXmlAttributeValue())) {
            return true;
        }
        //-- procedo per codice di classe con notazione breve o estesa
        Column c = this.table.getColumnByName(this.columnName);
        if (c != null && c.isSmeupClassDefined() && !c.isHidden()) {
            if (c.getCanonicalForm().startsWith("J4;ICO")) {
                return true;
            }
        }
        return false;
    }

    public boolean isImage() {
        //-- cerco per graphCompo
        if (this.graphComp != null && this.graphComp.equalsIgnoreCase(GraphComp.IMAGE.getXmlAttributeValue())) {
            return true;
        }
        //-- procedo per codice di classe con notazione breve o estesa
        Column c = this.table.getColumnByName(this.columnName);
        if (c != null && c.isSmeupClassDefined() && !c.isHidden()) {
            if (c.getCanonicalForm().startsWith("J4;IMG")) {
                return true;
            }
        }
        return false;
    }

    public boolean isText() {
        // Checkbox is not excluded here, so a boolean checkbox column also reports as text.
        return !this.isImage() && !this.isIcon() && !this.isButton() && !this.isDate();
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setColumnText(boolean columnText) {
        this.columnText = columnText;
    }

    public void setFixedValue(String fixedValue) {
        this.fixedValue = fixedValue;
    }

    public void setGraphComp(String graphComp) {
        this.graphComp = graphComp;
    }

    public void setOggField(String oggField) {
        this.oggField = oggField;
    }

    public void setTable(SmeupTable table) {
        this.table = table;
    }

}
