package it.zenviro.transformer.smeupobj;

/**
 * The class of a SmeupObject: its type and parameter.
 */
public class SmeupClass {

	private final String	tipo;
	private final String	parametro;

	public SmeupClass(String tipo, String parametro) {
		this.tipo = tipo;
		this.parametro = parametro;
	}

	/**
	 * @return "type;parameter", for example "VO;COD_VER"
	 */
	public String getCanonicalForm() {
		// Has no code part, unlike SmeupObject's form. A null part prints as "null".
		return this.tipo + ";" + this.parametro;
	}
}
