package it.zenviro.loocup.connector.reader;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.XMLEvent;
import javax.xml.stream.util.EventReaderDelegate;

/**
 * Wraps a StAX reader and takes a UIPopup element out of the stream as it comes next; a UIPopup
 * inside a Messaggio is read by the MessageEventReader below it.
 */
public class UIPopupEventReader extends EventReaderDelegate {

	private static final String	POPUP_TAG_NAME	= "UIPopup";

	private UIPopup				uiPopup;

	public UIPopupEventReader(XMLEventReader reader) {
		super(reader);
	}

	/**
	 * Looks ahead without consuming; a UIPopup element is read whole, and the event after it is
	 * looked at in turn.
	 */
	private XMLEvent checkEvent() throws XMLStreamException {
		// The UIPopup start tag is consumed before XMLToUIPopup runs, because it expects that tag
		// to be already read. The popup's other events are read from the parent and never come
		// back through this reader. The recursive call handles a second popup right behind the
		// first, and the later popup replaces the earlier one.
		XMLEvent event = super.peek();
		if (null != event && event.isStartElement()
				&& POPUP_TAG_NAME.equalsIgnoreCase(event.asStartElement().getName().getLocalPart())) {
			super.nextEvent();
			this.uiPopup = XMLToUIPopup.transform(getParent());
			event = checkEvent();
		}
		return event;
	}

	/**
	 * Drains the stream so a popup still ahead is read; callers read getUIPopup afterwards.
	 */
	public void flush() throws XMLStreamException {
		// Each nextEvent goes through checkEvent, so a popup at the end of the stream is still
		// taken.
		while (hasNext()) {
			nextEvent();
		}
	}

	/**
	 * @return the popup outside any Messaggio, or null when there is none
	 */
	public UIPopup getUIPopup() {
		return this.uiPopup;
	}

	@Override
	public XMLEvent nextEvent() throws XMLStreamException {
		// Runs first, so a popup is never handed to the caller; the event returned is the one
		// after it.
		checkEvent();
		return super.nextEvent();
	}

	@Override
	public XMLEvent peek() throws XMLStreamException {
		return checkEvent();
	}
}
