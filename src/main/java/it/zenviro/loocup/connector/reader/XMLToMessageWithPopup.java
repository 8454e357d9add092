/*
 * Reads one Messaggio element from a shared event reader into a SmeUpMessage, handing any UIPopup
 * element to XMLToUIPopup on the same reader.
 */
package it.zenviro.loocup.connector.reader;

import java.io.Serializable;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

public class XMLToMessageWithPopup implements Serializable {

	private static final long	serialVersionUID	= 1L;

	private static final String	MESSAGGIO_TAG_NAME	= "Messaggio";
	private static final String	POPUP_TAG_NAME		= "UIPopup";

	/**
	 * Consumes events up to the first Messaggio end tag; the message is created at the Messaggio
	 * start, so that start must come before any UIPopup. Returns null if the stream ends with no
	 * Messaggio start.
	 */
	public static SmeUpMessage transform(XMLEventReader reader ) throws XMLStreamException {
		SmeUpMessage message = null;
		
		while (reader.hasNext()) {
			XMLEvent event = reader.nextEvent();
	      if (event.isStartElement()) {
				StartElement start = event.asStartElement();
				String localPart = start.getName().getLocalPart();
				// Case-insensitive, as in MessageEventReader.
				if (localPart.equalsIgnoreCase(MESSAGGIO_TAG_NAME)) {
					message = new XMLToMessage().apply(start);
				} else if (localPart.equalsIgnoreCase(POPUP_TAG_NAME)) {
		               UIPopup popup = XMLToUIPopup.transform(reader);
		               message.setUipopup(popup);
				}
	        } else if (event.isEndElement()) {
	        		EndElement end = event.asEndElement();
	    			String localPart = end.getName().getLocalPart();
	    			if (localPart.equalsIgnoreCase(MESSAGGIO_TAG_NAME)) {
					break;
				}
	        }
	    }
		return message;
	}
}
