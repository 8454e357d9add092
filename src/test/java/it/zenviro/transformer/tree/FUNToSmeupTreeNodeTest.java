/*
 * Runs FUNToSmeupTreeNode against a FolderConnection, which answers each fun from an XML file
 * under stubs/funs. The file name is the fun's text with every non-alphanumeric character turned
 * into "_". One test checks the whole tree built from a fun, including texts, messages, setup,
 * actions, variables, popup and debug info, and then expands a node on demand with complete. The
 * other checks that an unknown fun fails with ConversionException.
 */
package it.zenviro.transformer.tree;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import it.zenviro.loocup.connector.reader.SmeUpMessage;
import it.zenviro.loocup.connector.stub.FolderConnection;
import it.zenviro.setup.SetupKey;
import it.zenviro.transformer.ConversionException;

import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class FUNToSmeupTreeNodeTest {

	/**
	 * Shared by both tests, and the constructor gives it its connection before any transform runs.
	 */
	private final FUNToSmeupTreeNode funToTree = new FUNToSmeupTreeNode();

	FUNToSmeupTreeNodeTest() {
		funToTree.setConnection(new FolderConnection(Path.of("stubs/funs")));
	}

	private static List<String> texts(SmeupTreeNode node) {
		return node.getChildren().stream().map(SmeupTreeNode::getText).collect(Collectors.toList());
	}

	@Test
	void buildsTheTreeOfAFunAndExpandsANodeThroughItsFun() {
		// Answered from F_TRE_CLI_LST_.xml.
		SmeupTreeNode root = funToTree.transform("F(TRE;CLI;LST)");

		assertEquals(List.of("Rossi", "Verdi"), texts(root));
		SmeupTreeNode rossi = root.getChildren().get(0);
		assertEquals(List.of("Bianchi"), texts(rossi));
		assertTrue(rossi.getChildren().get(0).isLeaf());
		// Message levels are compared in list order.
		assertEquals(List.of(10, 50, 80), root.getMessages().stream().map(SmeUpMessage::getLivello).collect(Collectors.toList()));
		assertEquals("Code", root.getSetup().getAttributes(SetupKey.ACC, "side").get("NodeText"));
		assertEquals("F(EXD;CLI;SHOW) 1(CN;CLI;C01)", root.getActions().get(0).getExec());
		assertEquals("C01", root.getVariables().get("CLI"));
		assertEquals("CN;CLI;", root.getUIPopup().getSmeupTreeNode().getChildren().get(0).getUserObject().getCanonicalForm());
		assertTrue(root.getDebugInfo().contains("F(TRE;CLI;LST)"));

		SmeupTreeNode verdi = root.getChildren().get(1);
		// Verdi has no children yet but is not a leaf, so complete fetches its children through
		// its fun.
		assertFalse(verdi.isLeaf());
		funToTree.complete(verdi);
		assertEquals(List.of("Verdi Nord", "Verdi Sud"), texts(verdi));
	}

	@Test
	void anUnknownFunIsAConversionError() {
		assertThrows(ConversionException.class, () -> funToTree.transform("F(TRE;CLI;NONE)"));
	}
}
