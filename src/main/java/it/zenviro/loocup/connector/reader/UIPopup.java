/*
 * Wraps a tree node whose children are the popup's entries, each carrying a SmeupObject, plus a
 * lazily created list of dynamism objects. Lookups scan only the direct children of the root; the
 * filter and next buttons are found by fixed canonical forms, and the next button can be swapped
 * for a new node. Child lookups and button edits need smeupTreeNode set first; isEmpty and
 * toString check for a null tree.
 */
package it.zenviro.loocup.connector.reader;

import it.zenviro.transformer.smeupobj.SmeupObject;
import it.zenviro.transformer.tree.SmeupTreeNode;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public class UIPopup implements Serializable {
	private static final long	serialVersionUID	= 1L;
	private static final String FILTER = "J1;KEY;*FILTER";
	private static final String NEXT = "J1;KEY;*NEXT";

	private SmeupTreeNode		smeupTreeNode;
	private List<Object>		dynamisms;

	public void addDynamism(Object dyn) {
		this.getDynamisms().add(dyn);
	}

	/**
	 * A child matches when its object has the same canonical form, or when its code is empty and
	 * its class has the same canonical form, so a class-only child matches every object of that
	 * class.
	 */
	public List<SmeupTreeNode> filterBySmeupObject(SmeupObject smeupObject) {
		return this.getSmeupTreeNode().getChildren().stream()
				.filter(c -> smeupObject.getCanonicalForm().equals(c.getUserObject().getCanonicalForm()) || c.getUserObject().getCodice().isEmpty() && smeupObject.getSmeupClass().getCanonicalForm().equals(c.getUserObject().getSmeupClass().getCanonicalForm()))
				.collect(Collectors.toList());
	}
	
	/**
	 * Case-insensitive; returns the first matching child or null.
	 */
	private SmeupTreeNode findByCanonicalForm(String canonicalForm) {
		return this.getSmeupTreeNode().getChildren().stream()
				.filter(c -> canonicalForm.equalsIgnoreCase(c.getUserObject().getCanonicalForm())).findFirst().orElse(null);
	}
	
	public Optional<SmeupTreeNode> findCodVerNode() {
		return this.getSmeupTreeNode().getChildren().stream()
				.filter(c -> "VO;COD_VER".equals(c.getUserObject().getSmeupClass().getCanonicalForm())).findFirst();
	}

	public List<Object> getDynamisms() {
		if (null == this.dynamisms) {
			this.dynamisms = new LinkedList<>();
		}
		return this.dynamisms;
	}
	
	public SmeupTreeNode getFilterButton() {
		return findByCanonicalForm(FILTER);
	}
	
	public SmeupTreeNode getNextButton() {
		return findByCanonicalForm(NEXT);
	}

	public SmeupTreeNode getSmeupTreeNode() {
		return this.smeupTreeNode;
	}

	public boolean isEmpty() {
		return this.smeupTreeNode == null || this.smeupTreeNode.getChildren() == null || this.smeupTreeNode.getChildren().isEmpty();
	}
	
	public void removeNextButton() {
		SmeupTreeNode n = this.getNextButton();
		if (n != null) {
			this.smeupTreeNode.remove(n);
		}
	}
	
	/**
	 * The new node is appended as the last child, whether or not a next button was there before.
	 */
	public void replaceNextButton(SmeupTreeNode newNode) {
		this.removeNextButton();
		this.smeupTreeNode.add(newNode);
	}

	public void setDynamisms(List<Object> dynamisms) {
		this.dynamisms = dynamisms;
	}

	public void setSmeupTreeNode(SmeupTreeNode smeupTreeNode) {
		this.smeupTreeNode = smeupTreeNode;
	}

	@Override
	public String toString() {
		return "UIPopup{" + "smeupTreeNode=" + smeupTreeNode + (smeupTreeNode == null ? "" : " fun=" + this.smeupTreeNode.getFun() + "; childrenSize=" + this.smeupTreeNode.getChildCount()) + "; dynamisms=" + this.getDynamisms() + '}';
	}
}
