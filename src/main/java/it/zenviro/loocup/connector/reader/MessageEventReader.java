package it.zenviro.loocup.connector.reader;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;
import javax.xml.stream.util.EventReaderDelegate;

/**
 * Wraps a StAX reader and, as events are pulled, collects every Messaggio element it sees into a
 * message list.
 */
public class MessageEventReader extends EventReaderDelegate {

	private static final String	MESSAGGIO_TAG_NAME	= "Messaggio";
	
	private List<SmeUpMessage>	messages;

	public MessageEventReader(XMLEventReader reader) {
		super(reader);
	}

	/**
	 * Looks ahead without consuming, so a Messaggio start is parsed from the underlying reader
	 * before the delegate returns it; the whole element is then consumed by the transform, and
	 * the event after it is looked at in turn.
	 */
	private XMLEvent checkEvent() throws XMLStreamException {
		XMLEvent event = super.peek();
		if (null != event) {
	        if (event.isStartElement()) {
	            StartElement startElement = event.asStartElement();
	            String eventName = startElement.getName().getLocalPart();
	            if (MESSAGGIO_TAG_NAME.equalsIgnoreCase(eventName)) {
	            	SmeUpMessage smeUpMessage = XMLToMessageWithPopup.transform(getParent());
	            	getMessages().add(smeUpMessage);
	            	event = checkEvent();
	            }
	        }
        }
		return event;
	}

	/**
	 * Drains the stream so every remaining Messaggio is collected; callers read getMessages
	 * afterwards.
	 */
	public void flush() throws XMLStreamException {
		while (hasNext()) {
			nextEvent();
		}
	}

	public List<SmeUpMessage> getMessages() {
		if (null == messages) {
			messages = new ArrayList<>();
		}
		return messages;
	}

	@Override
	public XMLEvent nextEvent() throws XMLStreamException {
		// Must run before super.nextEvent, otherwise the start element is already consumed and the
		// message would be missed.
		checkEvent();
		return super.nextEvent();
	}

	@Override
	public XMLEvent peek() throws XMLStreamException {
		return checkEvent();
	}

	public void setMessages(List<SmeUpMessage> messages) {
		this.messages = messages;
	}

}
