package it.zenviro.loocup.connector;

/**
 * The fun server refused a fun.
 */
public class SmeUpException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * Unchecked, so executeQuery can throw it beyond its declared XMLStreamException.
	 */
	public SmeUpException(String message) {
		super(message);
	}
}
