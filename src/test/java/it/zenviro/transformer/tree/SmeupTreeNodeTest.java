/*
 * Checks SmeupTreeNode behaviour that depends on the root's Setup and on the node's SmeupObject.
 * It covers text chosen by NodeText, leaf status from children, the leaf flag, the exec fun and
 * DynExpand, and column lookups ordered by insertion. Every node built by the helper carries a
 * CN;CLI;C01 object with text "Rossi" and code "C01".
 */
package it.zenviro.transformer.tree;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import it.zenviro.loocup.connector.reader.Setup;
import it.zenviro.setup.SetupKey;
import it.zenviro.transformer.smeupobj.SmeupObject;
import it.zenviro.transformer.table.Column;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class SmeupTreeNodeTest {

	/**
	 * Each node is added under its parent, because text and leaf status read the setup of the
	 * root.
	 */
	private static SmeupTreeNode node(SmeupTreeNode parent, String leaf, String exec) {
		SmeupObject smeupObject = new SmeupObject("CN", "CLI", "C01");
		smeupObject.setLeaf(leaf);
		smeupObject.setExec(exec);
		SmeupTreeNode node = new SmeupTreeNode(smeupObject);
		node.prepareText("Rossi", "C01");
		parent.add(node);
		return node;
	}

	@Test
	void textFollowsNodeTextOfTheRootSetup() {
		SmeupTreeNode root = new SmeupTreeNode();
		SmeupTreeNode child = node(root, null, null);
		// With no setup, the text joins code and text as "C01: Rossi".
		assertEquals("C01: Rossi", child.getText());

		Setup setup = new Setup();
		root.setSetup(setup);
		// The setup is changed after setSetup and still takes effect, so the text is worked out on
		// each call.
		setup.setAttributes(SetupKey.ACC, Map.of("NodeText", "Code"));
		assertEquals("C01", child.getText());
		// The TRE entry overrides ACC's "Code", and " Text " with its spaces selects the text
		// alone.
		setup.setAttributes(SetupKey.TRE, Map.of("NodeText", " Text "));
		assertEquals("Rossi", child.getText());
	}

	@Test
	void leafDependsOnChildrenFunLeafAndDynExpand() {
		SmeupTreeNode root = new SmeupTreeNode();
		SmeupTreeNode parent = node(root, "Yes", null);
		node(parent, null, null);
		// Children make a node a non-leaf even when its leaf flag is "Yes".
		assertFalse(parent.isLeaf());
		// An empty leaf flag gives a leaf and a null flag does not, while an exec fun alone also
		// gives a leaf.
		assertTrue(node(root, "", null).isLeaf());
		assertFalse(node(root, null, null).isLeaf());
		assertTrue(node(root, null, "F(TRE;CLI;C01)").isLeaf());

		Setup setup = new Setup();
		setup.setAttributes(SetupKey.TRE, Map.of("DynExpand", "Yes"));
		root.setSetup(setup);
		// With DynExpand "Yes", a node with an exec fun stays expandable until its children are
		// marked as retrieved.
		SmeupTreeNode expandable = node(root, "", "F(TRE;CLI;C01)");
		assertFalse(expandable.isLeaf());
		expandable.setChildrenRetrieved(true);
		assertTrue(expandable.isLeaf());
		assertTrue(node(root, "Yes", null).isLeaf());
	}

	@Test
	void previousColumnsFollowInsertionOrder() {
		SmeupTreeNode node = new SmeupTreeNode();
		// Inserts G with canonical form G, A with NR, and B with an empty form, which also makes B
		// hidden.
		for (String[] c : new String[][] { { "G", "G" }, { "A", "NR" }, { "B", "" } }) {
			Column column = new Column();
			column.setCode(c[0]);
			column.setCanonicalForm(c[1]);
			column.setHidden(c[1].isEmpty());
			node.getColumnsMap().put(c[0], column);
		}
		Map<String, Column> columns = node.getColumnsMap();
		// G comes first, so it has no previous column, while the unknown code X gets the last
		// column, B.
		assertNull(node.getPrevColumn("G"));
		assertSame(columns.get("A"), node.getPrevColumn("B"));
		// From B this skips the nearer A and returns G.
		assertSame(columns.get("G"), node.getPrevGColumn("B"));
		assertSame(columns.get("B"), node.getPrevColumn("X"));
		// The hidden B is left out.
		assertEquals(List.of(columns.get("G"), columns.get("A")), node.getVisibleColumns());
	}
}
