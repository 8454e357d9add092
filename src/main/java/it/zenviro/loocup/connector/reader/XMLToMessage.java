/*
 * Maps the attributes of a Messaggio start element onto a new SmeUpMessage. Attributes are looked
 * up by unprefixed name, so a missing one leaves the message's default, while both object triples
 * are always set.
 */
package it.zenviro.loocup.connector.reader;

import it.zenviro.transformer.smeupobj.SmeupObject;

import java.util.function.Function;

import javax.xml.namespace.QName;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.StartElement;

public class XMLToMessage implements Function<StartElement, SmeUpMessage> {

	private static final String	MESSAGE_ATTRIBUTE_NAME		= "Testo";
	private static final String	FULL_MESSAGE_ATTRIBUTE_NAME	= "TestoCompleto";
	private static final String	LIVELLO_ATTRIBUTE_NAME		= "Livello";
	private static final String	TIPO_ATTRIBUTE_NAME			= "Tipo";
	private static final String	T1_ATTRIBUTE_NAME			= "T1";
	private static final String	P1_ATTRIBUTE_NAME			= "P1";
	private static final String	K1_ATTRIBUTE_NAME			= "K1";
	private static final String	T2_ATTRIBUTE_NAME			= "T2";
	private static final String	P2_ATTRIBUTE_NAME			= "P2";
	private static final String	K2_ATTRIBUTE_NAME			= "K2";

	@Override
	public SmeUpMessage apply(StartElement startElement) {
		SmeUpMessage message = new SmeUpMessage();

		Attribute messageAttribute = startElement.getAttributeByName(new QName(MESSAGE_ATTRIBUTE_NAME));
		if (null != messageAttribute) {
			message.setMessage(messageAttribute.getValue());
		}

		Attribute fullMessageAttribute = startElement.getAttributeByName(new QName(FULL_MESSAGE_ATTRIBUTE_NAME));
		if (null != fullMessageAttribute) {
			message.setFullMessage(fullMessageAttribute.getValue());
		}

		// An absent or empty Livello leaves the level at 0, which counts as info; a non-numeric
		// value makes Integer.parseInt throw NumberFormatException. Example: Livello="70" gives
		// 70, in the error band.
		Attribute livelloAttribute = startElement.getAttributeByName(new QName(LIVELLO_ATTRIBUTE_NAME));
		if (null != livelloAttribute && !livelloAttribute.getValue().isEmpty()) {
			message.setLivello(Integer.parseInt(livelloAttribute.getValue()));
		}
		Attribute tipoAttribute = startElement.getAttributeByName(new QName(TIPO_ATTRIBUTE_NAME));
		if (null != tipoAttribute) {
			message.setTipo(tipoAttribute.getValue());
		}

		// Missing T1, P1 or K1 parts become empty strings, so the SmeupObject is built even when
		// none is present.
		Attribute t1 = startElement.getAttributeByName(new QName(T1_ATTRIBUTE_NAME));
		Attribute p1 = startElement.getAttributeByName(new QName(P1_ATTRIBUTE_NAME));
		Attribute k1 = startElement.getAttributeByName(new QName(K1_ATTRIBUTE_NAME));
		String t = t1 == null ? "" : t1.getValue();
		String p = p1 == null ? "" : p1.getValue();
		String k = k1 == null ? "" : k1.getValue();
		message.setSmeupObject(new SmeupObject(t, p, k));

		// Same scheme for the counter object, from T2, P2 and K2.
		Attribute t2 = startElement.getAttributeByName(new QName(T2_ATTRIBUTE_NAME));
		Attribute p2 = startElement.getAttributeByName(new QName(P2_ATTRIBUTE_NAME));
		Attribute k2 = startElement.getAttributeByName(new QName(K2_ATTRIBUTE_NAME));
		String t_2 = t2 == null ? "" : t2.getValue();
		String p_2 = p2 == null ? "" : p2.getValue();
		String k_2 = k2 == null ? "" : k2.getValue();
		message.setCounterObject(new SmeupObject(t_2, p_2, k_2));
		
		return message;

	}
}
