package it.zenviro.transformer;

/**
 * A fun's answer could not be turned into its data structure.
 */
public class ConversionException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * Unchecked, so callers need not catch or declare it.
	 */
	public ConversionException(String message) {
		super(message);
	}
}
