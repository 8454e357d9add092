/*
 * Runs a function string through the connection and fills an FBKData with the messages, actions
 * and debug text of the XML reply. The raw event reader is wrapped three times: setup, then
 * actions, then messages. Draining the outermost reader pulls every event through all three
 * layers, and the actions and messages readers gather their data along the way. A connection must
 * be set, through the constructor or the setter, before transform is called.
 */
package it.zenviro.transformer.fbk;

import it.zenviro.loocup.connector.Connection;
import it.zenviro.loocup.connector.PreparedStatement;
import it.zenviro.loocup.connector.SmeUpException;
import it.zenviro.loocup.connector.reader.ActionsEventReader;
import it.zenviro.loocup.connector.reader.MessageEventReader;
import it.zenviro.loocup.connector.reader.SetupEventReader;
import it.zenviro.transformer.ConversionException;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;

public class FUNToFBK {

	private static final Logger LOGGER = Logger.getLogger(FUNToFBK.class.getName());
	private Connection connection;

	/**
	 * Reads and discards every event; the data is collected by the wrapping readers while the
	 * events pass through them.
	 */
	private static void readAll(XMLEventReader smeupXMLEventReader) throws XMLStreamException {
		while(smeupXMLEventReader.hasNext()) {
			smeupXMLEventReader.nextEvent();

		}
	}

	public FUNToFBK() {
	}

	public FUNToFBK(Connection connection) {
		this.connection = connection;
	}

	/**
	 * @return the connection
	 */
	public Connection getConnection() {
		return this.connection;
	}

	/**
	 * @param connection the connection to set
	 */
	public void setConnection(Connection connection) {
		this.connection = connection;
	}

	public FBKData transform(String funAsString) {
		FBKData fbk = new FBKData();

		LOGGER.log(Level.FINEST, "Transforming fun: {0}", funAsString);

		// With the no-argument constructor and no setConnection call, the connection is null here
		// and this call fails.
		PreparedStatement preparedStatement = this.getConnection().prepareStatement(funAsString);

		SetupEventReader setupEventReader = null;

		try {
			XMLEventReader xmlEventReader = preparedStatement.executeQuery();

			setupEventReader = new SetupEventReader(xmlEventReader);
			// Action reader che consuma le Action
			ActionsEventReader actionsEventReader= new ActionsEventReader(setupEventReader);
			// MessageEventReader che consuma i messaggini
			MessageEventReader messageEventReader = new MessageEventReader(actionsEventReader);


			// Must run before the getters below, since the message and action lists only fill up
			// as the events are read.
			FUNToFBK.readAll(messageEventReader);

			fbk.setMessages(messageEventReader.getMessages());
			fbk.setActions(actionsEventReader.getActions());
			// DEBUG
			fbk.setDebugInfo(preparedStatement.getDebugInfo());

		} catch(XMLStreamException ex) {
			LOGGER.log(Level.SEVERE, null, ex);
			// Only the exception message is carried into the ConversionException; the original
			// exception is logged just above.
			throw new ConversionException(ex.getMessage());
		} catch(SmeUpException ex) {
			LOGGER.log(Level.SEVERE, null, ex);
			throw ex;
		}finally {
			try {
				// setupEventReader stays null if executeQuery throws, so the guard avoids a second
				// failure; close errors are only logged, so the outcome of the try block stands.
				if(null!=setupEventReader) setupEventReader.close();
			} catch (XMLStreamException e) {
				LOGGER.log(Level.SEVERE, e.getMessage());
			}
		}

		return fbk;
	}
}
