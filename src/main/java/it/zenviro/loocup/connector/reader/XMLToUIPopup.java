package it.zenviro.loocup.connector.reader;

import it.zenviro.transformer.tree.SmeupTreeNode;
import it.zenviro.transformer.tree.XMLToSmeupTreeNode;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;

/**
 * Reads a UIPopup element whose start tag was just read, up to its end tag; its Oggetto elements
 * become the entries of the popup.
 */
public class XMLToUIPopup {

	public static UIPopup transform(XMLEventReader reader) throws XMLStreamException {
		// The root node has no object of its own; the popup entries are its children.
		SmeupTreeNode node = new SmeupTreeNode();
		// The reader must stand just after the UIPopup start tag; complete stops after reading the
		// matching end tag.
		XMLToSmeupTreeNode.complete(node, reader);
		UIPopup popup = new UIPopup();
		popup.setSmeupTreeNode(node);
		return popup;
	}
}
