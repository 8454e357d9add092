package it.zenviro.transformer.smeupobj;

import java.io.Serializable;

/**
 * An object of an answer: type, parameter and code, with the fun it runs (exec) and its leaf flag.
 * Exec and leaf stay null where the XML has no such attribute.
 */
public class SmeupObject implements Serializable {

	private static final long	serialVersionUID	= 1L;

	private static final String	SEPARATOR			= ";";

	/**
	 * These defaults fill the parts the one-string constructor does not set, so "Total" gives
	 * ";;Total".
	 */
	private String				tipo				= "";
	private String				parametro			= "";
	private String				codice				= "";
	private String				exec;
	private String				leaf;

	public SmeupObject(String tipo, String parametro, String codice) {
		this.tipo = tipo;
		this.parametro = parametro;
		this.codice = codice;
	}

	/**
	 * Splits on ";" into at most three parts: the last is the code, the ones before it type then
	 * parameter, so "V2;SI/NO;X" has type V2, parameter SI/NO and code X, and "Total" is a code.
	 */
	public SmeupObject(String canonicalForm) {
		// The limit of 3 keeps any further ";" inside the code, so "A;B;C;D" gives code "C;D".
		// With two parts, as in "CN;C01", the parameter stays "".
		String[] parts = canonicalForm.split(SEPARATOR, 3);
		// Trailing empty parts are kept, so "CN;CLI;" has code "", and an empty string gives an
		// all-empty object.
		this.codice = parts[parts.length - 1];
		if (parts.length > 1) {
			this.tipo = parts[0];
		}
		if (parts.length > 2) {
			this.parametro = parts[1];
		}
	}

	public String getCanonicalForm() {
		// Always three parts, even when the object was built from one or two parts.
		return this.tipo + SEPARATOR + this.parametro + SEPARATOR + this.codice;
	}

	public String getCodice() {
		return this.codice;
	}

	public String getExec() {
		return this.exec;
	}

	public String getLeaf() {
		return this.leaf;
	}

	public SmeupClass getSmeupClass() {
		return new SmeupClass(this.tipo, this.parametro);
	}

	public void setExec(String exec) {
		this.exec = exec;
	}

	public void setLeaf(String leaf) {
		this.leaf = leaf;
	}

	@Override
	public String toString() {
		return this.getCanonicalForm();
	}
}
