package it.zenviro.loocup.connector;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;

/**
 * A fun ready to run on the fun server.
 */
public interface PreparedStatement {

	/**
	 * @return the fun's answer
	 * @throws SmeUpException when the server refuses the fun
	 */
	XMLEventReader executeQuery() throws XMLStreamException;

	/**
	 * FUNToFBKTest expects this to name the answer's file when using a folder connection.
	 */
	String getDebugInfo();
}
