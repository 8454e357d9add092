package it.zenviro.loocup.connector;

/**
 * A connection to the fun server, handed in by the library's caller.
 */
public interface Connection {

	/**
	 * @param fun the fun to run, for example "F(TRE;CLI;LST)"
	 */
	PreparedStatement prepareStatement(String fun);
}
