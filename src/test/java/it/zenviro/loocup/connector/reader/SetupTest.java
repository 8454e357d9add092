/*
 * Tests Setup lookups by SetupKey and by entry name, the choice between the unnamed default entry
 * and named ones, and emptiness. It also tests how SetupEventReader turns a Setup element into
 * components.
 */
package it.zenviro.loocup.connector.reader;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import it.zenviro.setup.SetupKey;

import java.io.StringReader;
import java.util.Map;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;

import org.junit.jupiter.api.Test;

class SetupTest {

	@Test
	void looksUpAttributesByComponentAndName() {
		Setup setup = new Setup();
		setup.setAttributes(SetupKey.TRE, Map.of("NodeText", "Text"));
		// The Name attribute places this map in an entry named "side", so TRE has no "side" entry
		// for the existsAttribute check below.
		setup.setAttributes(SetupKey.ACC, Map.of("Name", "side", "NodeText", "Code"));

		assertEquals("Text", setup.getAttributes(SetupKey.TRE).get("NodeText"));
		assertEquals("Code", setup.getAttributes(SetupKey.ACC).get("NodeText"));
		assertTrue(setup.existsAttribute(SetupKey.ACC, "NodeText"));
		assertFalse(setup.existsAttribute(SetupKey.TRE, "side", "NodeText"));
		assertFalse(setup.hasComponent(SetupKey.EXD));
	}

	@Test
	void prefersTheDefaultEntryOnlyOnceItHasAttributes() {
		Setup setup = new Setup();
		setup.setAttributes(SetupKey.ACC, Map.of("Name", "side", "NodeText", "Code"));
		// Looking up the null (default) name must not make the still-empty default entry win over
		// "side".
		setup.getAttributes(SetupKey.ACC, null);
		assertEquals("Code", setup.getAttributes(SetupKey.ACC).get("NodeText"));

		setup.setAttributes(SetupKey.ACC, Map.of("NodeText", "Text"));
		assertEquals("Text", setup.getAttributes(SetupKey.ACC).get("NodeText"));
	}

	@Test
	void readerTakesEachChildOfSetupAsAComponent() throws XMLStreamException {
		// Only direct children of Setup become components. X, nested inside TRE, and the TRE after
		// Setup closes are ignored, while ZZZ matches no key and lands under UNK.
		SetupEventReader reader = new SetupEventReader(XMLInputFactory.newInstance().createXMLEventReader(new StringReader(
				"<Base><Setup><TRE NodeText='Text'><X NodeText='Code'/></TRE><ZZZ A='1'/></Setup><TRE Leaf='Yes'/></Base>")));
		while (reader.hasNext()) {
			reader.nextEvent();
		}

		assertEquals(Map.of("NodeText", "Text"), reader.getSetup().getAttributes(SetupKey.TRE));
		assertEquals("1", reader.getSetup().getAttributes(SetupKey.UNK).get("A"));
	}

	@Test
	void isEmptyOnlyWhileNoEntryHasAttributes() {
		Setup setup = new Setup();
		// Lookups alone must not make the setup non-empty.
		setup.getAttributes(SetupKey.TRE);
		setup.hasComponent(SetupKey.ACC);
		assertTrue(setup.isEmpty());

		setup.setAttributes(SetupKey.ACC, Map.of("Name", "side", "NodeText", "Code"));
		setup.getAttributes(SetupKey.ACC, null);
		assertFalse(setup.isEmpty());
	}
}
