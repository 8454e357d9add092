/*
 * Collects Azione elements into Action objects as a side effect of reading: nextEvent hands each
 * event on unchanged and, for a start element named Azione in any letter case, appends an Action
 * holding its Exec attribute. Only events pulled through nextEvent are seen, so getActions is
 * complete only once the caller has read the stream to its end.
 */
package it.zenviro.loocup.connector.reader;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;
import javax.xml.stream.util.EventReaderDelegate;

/**
 * Wraps a StAX reader and, as events are pulled, collects every Azione element into an action
 * list.
 */
public class ActionsEventReader extends EventReaderDelegate {

	private static final String	AZIONE_TAG_NAME		= "Azione";
	private static final String	EXEC_ATTRIBUTE_NAME	= "Exec";

	/**
	 * Created lazily by getActions, so a stream with no Azione element gives an empty list rather
	 * than null.
	 */
	private List<Action>		actions;

	public ActionsEventReader(XMLEventReader reader) {
		super(reader);
	}

	public List<Action> getActions() {
		if (null == actions) {
			actions = new ArrayList<>();
		}
		return actions;
	}

	@Override
	public XMLEvent nextEvent() throws XMLStreamException {
		XMLEvent event = super.nextEvent();
		if (event.isStartElement()) {
			StartElement startElement = event.asStartElement();
			if (AZIONE_TAG_NAME.equalsIgnoreCase(startElement.getName().getLocalPart())) {
				Attribute exec = startElement.getAttributeByName(new QName(EXEC_ATTRIBUTE_NAME));
				// An Azione without Exec still adds an Action, whose exec is null.
				getActions().add(new Action(null == exec ? null : exec.getValue()));
			}
		}
		return event;
	}
}
