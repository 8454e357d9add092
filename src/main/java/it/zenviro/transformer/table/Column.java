package it.zenviro.transformer.table;

import java.io.Serializable;

/**
 * A column of a table: its code, its text (the comment shown as header) and the class of its
 * objects in canonical form, type;parameter such as "V2;SI/NO" or "J4;BTN".
 */
public class Column implements Serializable {

	private static final long	serialVersionUID	= 1L;

	private static final String	G_CLASS				= "G";

	private String				code;
	private String				text;
	private String				canonicalForm;
	private boolean				hidden;

	public String getCanonicalForm() {
		return this.canonicalForm;
	}

	public String getCode() {
		return this.code;
	}

	public String getText() {
		return this.text;
	}

	/**
	 * A G column drives the style of the columns after it.
	 */
	public boolean isGColumn() {
		// Only the exact form "G" counts; "g" or "G;X" does not, and a null form gives false.
		return G_CLASS.equals(this.canonicalForm);
	}

	public boolean isHidden() {
		return this.hidden;
	}

	/**
	 * A null form and "" both mean no class, as for the TOT column in BoxObjectTest.
	 */
	public boolean isSmeupClassDefined() {
		return null != this.canonicalForm && !this.canonicalForm.isEmpty();
	}

	public void setCanonicalForm(String canonicalForm) {
		this.canonicalForm = canonicalForm;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public void setText(String text) {
		this.text = text;
	}
}
