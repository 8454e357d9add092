package it.zenviro.loocup.connector.reader;

import it.zenviro.setup.SmeupVariables;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;
import javax.xml.stream.util.EventReaderDelegate;

/**
 * Wraps a StAX reader and, as events are pulled, collects every Variabile element's Nome and
 * Valore into the variables.
 */
public class VariablesEventReader extends EventReaderDelegate {

	private static final String	VARIABILE_TAG_NAME		= "Variabile";
	private static final String	NOME_ATTRIBUTE_NAME		= "Nome";
	private static final String	VALORE_ATTRIBUTE_NAME	= "Valore";

	private SmeupVariables		setupVariables;

	public VariablesEventReader(XMLEventReader reader) {
		super(reader);
	}

	/**
	 * Created on first use, so an answer with no Variabile gives empty variables, never null.
	 */
	public SmeupVariables getSetupVariables() {
		if (null == setupVariables) {
			setupVariables = new SmeupVariables();
		}
		return setupVariables;
	}

	@Override
	public XMLEvent nextEvent() throws XMLStreamException {
		XMLEvent event = super.nextEvent();
		if (event.isStartElement()) {
			StartElement startElement = event.asStartElement();
			// The tag name is matched in any case; the Nome and Valore attribute names are matched
			// exactly.
			if (VARIABILE_TAG_NAME.equalsIgnoreCase(startElement.getName().getLocalPart())) {
				Attribute nome = startElement.getAttributeByName(new QName(NOME_ATTRIBUTE_NAME));
				Attribute valore = startElement.getAttributeByName(new QName(VALORE_ATTRIBUTE_NAME));
				// A variable without a name has nothing to be found by, so it is skipped.
				if (null != nome) {
					// A missing Valore is stored as "", so a present name never maps to null. A
					// repeated Nome keeps its first place in the order but takes the last value.
					getSetupVariables().put(nome.getValue(), null == valore ? "" : valore.getValue());
				}
			}
		}
		return event;
	}
}
