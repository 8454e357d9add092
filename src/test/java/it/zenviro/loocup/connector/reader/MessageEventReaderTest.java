/*
 * Tests MessageEventReader on small XML strings. Each test builds a StAX reader over a string and
 * drains it through the wrapper. It then checks the collected SmeUpMessage objects: their level
 * categories, their attached object and popup, and how events pass on to a UIPopupEventReader
 * stacked above the message reader.
 */
package it.zenviro.loocup.connector.reader;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;
import java.util.List;
import java.util.stream.Collectors;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;

import org.junit.jupiter.api.Test;

class MessageEventReaderTest {

	/**
	 * Drains the stream with flush before asking for the messages, because they are collected only
	 * as events pass through.
	 */
	private static List<SmeUpMessage> read(String xml) throws XMLStreamException {
		MessageEventReader reader = new MessageEventReader(
				XMLInputFactory.newInstance().createXMLEventReader(new StringReader(xml)));
		reader.flush();
		return reader.getMessages();
	}

	@Test
	void collectsEveryMessageWithItsObjectAndPopup() throws XMLStreamException {
		// The second message carries T1, P1 and K1 for its object and has a UIPopup child, and the
		// third has a full text that differs from its short one.
		List<SmeUpMessage> messages = read("<Base><Messaggi>\n"
				+ " <Messaggio Livello='10' Testo='Saved'/>\n"
				+ " <Messaggio Livello='50' Testo='Check' T1='CN' P1='CLI' K1='C01'>\n"
				+ "  <UIPopup><Oggetto Tipo='J1' Parametro='KEY' Codice='*NEXT' Testo='Next'/></UIPopup>\n"
				+ " </Messaggio>\n"
				+ " <Messaggio Livello='80' Testo='Failed' TestoCompleto='Failed: locked'/>\n"
				+ "</Messaggi></Base>");

		assertEquals(3, messages.size());
		SmeUpMessage info = messages.get(0), warn = messages.get(1), error = messages.get(2);
		assertTrue(info.isInfo());
		assertNull(info.getUipopup());
		assertTrue(warn.isWarn());
		assertEquals("Check", warn.getMessage());
		assertEquals("CN;CLI;C01", warn.getSmeupObject().getCanonicalForm());
		// No counter-object attributes are given, so every part is empty and the canonical form is
		// ";;".
		assertEquals(";;", warn.getCounterObject().getCanonicalForm());
		// The next button's text joins code and text, so "*NEXT" and "Next" give "*NEXT: Next".
		assertEquals("*NEXT: Next", warn.getUipopup().getNextButton().getText());
		assertTrue(error.isError());
		assertEquals("Failed: locked", error.getFullMessage());
	}

	@Test
	void levelsDecideCategoryAndInfoIsAlwaysRead() {
		// Level 33 is info, which reports read even after setRead(false). At 34 the flag holds and
		// the message is a warning. 100 counts as a client error but not as an error.
		SmeUpMessage message = new SmeUpMessage(33, null, "m", null);
		message.setRead(false);
		assertTrue(message.isRead());
		message.setLivello(34);
		assertFalse(message.isRead());
		assertTrue(message.isWarn());
		message.setLivello(100);
		assertTrue(message.isClientError());
		assertFalse(message.isError());
	}

	@Test
	void collectsAdjacentMessagesAndHandsOnTheEventAfter() throws XMLStreamException {
		assertEquals(List.of(10, 50), read("<Base><Messaggio Livello='10'/><Messaggio Livello='50'></Messaggio></Base>").stream()
				.map(SmeUpMessage::getLivello).collect(Collectors.toList()));

		// The message reader sits below the popup reader, so the top-level UIPopup after the
		// message must pass through it untouched and be taken by the popup reader above.
		MessageEventReader messageEventReader = new MessageEventReader(XMLInputFactory.newInstance().createXMLEventReader(
				new StringReader("<Base><Messaggio Livello='10'/><UIPopup><Oggetto Codice='X'/></UIPopup></Base>")));
		UIPopupEventReader popupEventReader = new UIPopupEventReader(messageEventReader);
		popupEventReader.flush();
		assertEquals(1, messageEventReader.getMessages().size());
		assertEquals("X", popupEventReader.getUIPopup().getSmeupTreeNode().getChildren().get(0).getUserObject().getCodice());
	}

	@Test
	void matchesTheMessageTagInAnyCase() throws XMLStreamException {
		// An upper-case MESSAGGIO tag is still recognised.
		assertEquals(50, read("<Base><MESSAGGIO Livello='50'></MESSAGGIO></Base>").get(0).getLivello());
	}
}
