package it.zenviro.transformer.tree;

import it.zenviro.transformer.smeupobj.SmeupObject;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

/**
 * Turns the Oggetto elements of a stream into tree nodes: each one becomes a child of the node of
 * the Oggetto it stands in, or of the completed node.
 */
public class XMLToSmeupTreeNode {

	private static final String	OGGETTO_TAG_NAME		= "Oggetto";
	private static final String	TIPO_ATTRIBUTE_NAME		= "Tipo";
	private static final String	PARAMETRO_ATTRIBUTE_NAME	= "Parametro";
	private static final String	CODICE_ATTRIBUTE_NAME	= "Codice";
	private static final String	TESTO_ATTRIBUTE_NAME	= "Testo";
	private static final String	EXEC_ATTRIBUTE_NAME		= "Exec";
	private static final String	LEAF_ATTRIBUTE_NAME		= "Leaf";

	private static String getAttributeValue(StartElement startElement, String name, String defaultValue) {
		Attribute attribute = startElement.getAttributeByName(new QName(name));
		return null == attribute ? defaultValue : attribute.getValue();
	}

	/**
	 * Reads to the end of the stream, or to the end tag of the element the reader stands in (so a
	 * popup is read up to its UIPopup end tag), and marks the node as having its children.
	 */
	public static void complete(SmeupTreeNode node, XMLEventReader reader) throws XMLStreamException {
		// Points at the node of the innermost open Oggetto, where new children go.
		SmeupTreeNode parent = node;
		// Counts elements opened since the call; the end tag of the enclosing element brings it to
		// -1 and stops the loop, with that end tag already consumed.
		int depth = 0;
		while (reader.hasNext() && depth >= 0) {
			XMLEvent event = reader.nextEvent();
			if (event.isStartElement()) {
				// Every element is counted, not just Oggetto, so non-Oggetto elements nested
				// inside do not end the read early.
				depth++;
				StartElement start = event.asStartElement();
				if (OGGETTO_TAG_NAME.equalsIgnoreCase(start.getName().getLocalPart())) {
					// Missing type, parameter or code become empty strings, as in XMLToMessage.
					String codice = getAttributeValue(start, CODICE_ATTRIBUTE_NAME, "");
					SmeupObject smeupObject = new SmeupObject(getAttributeValue(start, TIPO_ATTRIBUTE_NAME, ""),
							getAttributeValue(start, PARAMETRO_ATTRIBUTE_NAME, ""), codice);
					// Exec and Leaf stay null when absent, unlike type, parameter and code.
					smeupObject.setExec(getAttributeValue(start, EXEC_ATTRIBUTE_NAME, null));
					smeupObject.setLeaf(getAttributeValue(start, LEAF_ATTRIBUTE_NAME, null));
					SmeupTreeNode child = new SmeupTreeNode(smeupObject);
					child.prepareText(getAttributeValue(start, TESTO_ATTRIBUTE_NAME, null), codice);
					parent.add(child);
					// The Oggetto elements that follow, up to this one's end tag, become its
					// children.
					parent = child;
				}
			} else if (event.isEndElement()) {
				depth--;
				// Only an Oggetto end tag moves back up a level; other end tags leave the parent
				// where it is.
				if (OGGETTO_TAG_NAME.equalsIgnoreCase(event.asEndElement().getName().getLocalPart())) {
					parent = parent.getParent();
				}
			}
		}
		// Set even when no Oggetto was found, so an empty node still counts as having its
		// children.
		node.setChildrenRetrieved(true);
	}
}
