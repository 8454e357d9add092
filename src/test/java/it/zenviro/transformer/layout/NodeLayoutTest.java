/*
 * Checks how NodeLayout turns a dim into a size and a CSS style, collects leaves depth first,
 * clones and prints itself. Each test builds its own small tree with the child helper, so the
 * tests share no state.
 */
package it.zenviro.transformer.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class NodeLayoutTest {

	/**
	 * Links the node both ways, setting its parent and appending it to the parent's children, so
	 * that getLeaves can walk down to it and its style can follow the parent's orientation.
	 */
	private static NodeLayout<String> child(NodeLayout<String> parent, String id) {
		NodeLayout<String> node = new NodeLayout<>();
		node.setId(id);
		node.setParent(parent);
		parent.getChildren().add(node);
		return node;
	}

	@Test
	void dimGivesSizeAndStyle() {
		NodeLayout<String> root = new NodeLayout<>();
		NodeLayout<String> node = child(root, "n");
		// A leading minus marks the node negative, and the calculated size drops the sign and adds
		// "px", so "-120" becomes "120px".
		node.setDim("-120");
		assertEquals("120px", node.getCalculatedDim());
		assertTrue(node.isNegative());
		assertEquals("flex: 0 0 120px; -webkit-flex: 0 0 120px; -ms-flex: 0 0 120px; max-height: 120px; "
				+ "overflow-y: visible; overflow-x: hidden;", node.getNodeStyle());

		// Surrounding spaces are accepted, and a zero dim marks the node hidden, which makes its
		// style hide vertical overflow.
		node.setDim(" 0 ");
		assertTrue(node.isHidden());
		assertTrue(node.getNodeStyle().contains("overflow-y: hidden"));

		// A percentage gives no style while the parent is vertical. With a horizontal parent the
		// same 30% becomes the flex basis with max-width instead of max-height.
		node.setDim("30%");
		assertEquals("", node.getNodeStyle());
		root.setHorizontal(true);
		assertEquals("flex: 0 0 30%; -webkit-flex: 0 0 30%; -ms-flex: 0 0 30%; max-width: 30%;", node.getNodeStyle());

		// The root has no parent, and its dim still yields an empty style.
		root.setDim("50%");
		assertEquals("", root.getNodeStyle());
	}

	@Test
	void leavesAreFoundDepthFirst() {
		NodeLayout<String> root = new NodeLayout<>();
		NodeLayout<String> a = child(root, "a");
		NodeLayout<String> a1 = child(a, "a1");
		NodeLayout<String> a2 = child(a, "a2");
		NodeLayout<String> b = child(root, "b");
		// a's children come before b, and a node without children is its own only leaf.
		assertEquals(List.of(a1, a2, b), root.getLeaves());
		assertEquals(List.of(b), b.getLeaves());
	}

	@Test
	void cloneCopiesTheNode() throws CloneNotSupportedException {
		NodeLayout<String> node = new NodeLayout<>();
		node.setId("n");
		node.setContent("comp");
		@SuppressWarnings("unchecked")
		NodeLayout<String> copy = (NodeLayout<String>) node.clone();
		assertEquals("n", copy.getId());
		// The copy holds the very same content instance.
		assertSame(node.getContent(), copy.getContent());
	}

	@Test
	void toStringNamesTheParentById() {
		NodeLayout<String> root = new NodeLayout<>();
		root.setId("root");
		assertTrue(child(root, "c").toString().contains("parent=root,"));
		assertTrue(root.toString().contains("parent=null,"));
	}
}
