package it.zenviro.loocup.connector.reader;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import it.zenviro.transformer.smeupobj.SmeupObject;
import it.zenviro.transformer.tree.SmeupTreeNode;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Tests UIPopup's searches over a root node's children. Matching by object treats an entry with an
 * empty code as matching any code. The tests also find the COD_VER entry and the next and filter
 * buttons, with the lower-case "j1;key;*next" still found as the next button. Finally they replace
 * the next button.
 */
class UIPopupTest {

	@Test
	void findsEntriesAndButtons() {
		SmeupTreeNode customer = new SmeupTreeNode(new SmeupObject("CN;CLI;C01"));
		SmeupTreeNode anyCustomer = new SmeupTreeNode(new SmeupObject("CN;CLI;"));
		SmeupTreeNode next = new SmeupTreeNode(new SmeupObject("j1;key;*next"));
		SmeupTreeNode version = new SmeupTreeNode(new SmeupObject("VO;COD_VER;3"));
		SmeupTreeNode root = new SmeupTreeNode();
		List.of(customer, anyCustomer, next, version).forEach(root::add);
		UIPopup popup = new UIPopup();
		assertTrue(popup.isEmpty());
		popup.setSmeupTreeNode(root);

		assertEquals(List.of(customer, anyCustomer), popup.filterBySmeupObject(new SmeupObject("CN", "CLI", "C01")));
		assertEquals(List.of(anyCustomer), popup.filterBySmeupObject(new SmeupObject("CN", "CLI", "C09")));
		assertSame(version, popup.findCodVerNode().get());
		assertSame(next, popup.getNextButton());
		assertNull(popup.getFilterButton());

		SmeupTreeNode newNext = new SmeupTreeNode(new SmeupObject("J1;KEY;*NEXT"));
		// The old next button leaves the children and the new one is appended at the end.
		popup.replaceNextButton(newNext);
		assertEquals(List.of(customer, anyCustomer, version, newNext), root.getChildren());
	}
}
