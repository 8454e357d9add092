package it.zenviro.util;

public class SmeupUtils {

	public static String SMEUP_CLASS_PREFIX = "-smeup-";

	/**
	 * Sostituisce i caratteri '*', ';' e '.' con '_' e aggiunge il prefisso
	 * SMEUP_CLASS_PREFIX.
	 * 
	 * @param styleClass classe di stile da normalizzare
	 * @return classe di stile normalizzata
	 */
	public static String getSecureSmeupStyleClass(String styleClass) {
		// Characters *, ; and . become underscores, so "a.b" gives "-smeup-a_b"; a null argument
		// throws NullPointerException.
		return SMEUP_CLASS_PREFIX + styleClass.replaceAll("[*;.]", "_");
	}
}
