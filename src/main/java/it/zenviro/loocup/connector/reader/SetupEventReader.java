package it.zenviro.loocup.connector.reader;

import it.zenviro.setup.SetupKey;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;
import javax.xml.stream.util.EventReaderDelegate;

/**
 * Wraps a StAX reader and, as events are pulled, reads the Setup element: each child element is
 * one component, named by its SetupKey code (UNK where none matches), whose attributes go into the
 * setup.
 */
public class SetupEventReader extends EventReaderDelegate {

	private static final String	SETUP_TAG_NAME	= "Setup";

	private Setup				setup;
	/**
	 * Depth inside the Setup element: 0 outside it, 1 between its start and end tag.
	 */
	private int					depth;

	public SetupEventReader(XMLEventReader reader) {
		super(reader);
	}

	/**
	 * Matches the constant's name in any case; every unknown element name, such as ZZZ, goes under
	 * UNK.
	 */
	private static SetupKey getSetupKey(String code) {
		return Arrays.stream(SetupKey.values()).filter(k -> k.name().equalsIgnoreCase(code)).findFirst()
				.orElse(SetupKey.UNK);
	}

	public Setup getSetup() {
		if (null == setup) {
			setup = new Setup();
		}
		return setup;
	}

	@Override
	public XMLEvent nextEvent() throws XMLStreamException {
		XMLEvent event = super.nextEvent();
		if (event.isStartElement()) {
			StartElement startElement = event.asStartElement();
			String eventName = startElement.getName().getLocalPart();
			// Depth 1 means a direct child of Setup. Deeper elements, like X inside TRE in
			// SetupTest, are not read. Attribute names keep only their local part.
			if (depth == 1) {
				Map<String, String> attributes = new HashMap<>();
				Iterator<Attribute> iterator = startElement.getAttributes();
				while (iterator.hasNext()) {
					Attribute attribute = iterator.next();
					attributes.put(attribute.getName().getLocalPart(), attribute.getValue());
				}
				getSetup().setAttributes(getSetupKey(eventName), attributes);
			}
			// Setup and everything inside it raise depth, so each end tag brings it back down.
			// Once the Setup end tag is read, later elements such as a second TRE are ignored.
			if (depth > 0 || SETUP_TAG_NAME.equalsIgnoreCase(eventName)) {
				depth++;
			}
		} else if (event.isEndElement() && depth > 0) {
			depth--;
		}
		return event;
	}
}
