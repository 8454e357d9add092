/*
 * Holds one node of a Swing tree built from a FUN result. Each node carries its SmeupObject
 * content, row values and columns. It also carries the setup, variables, actions, messages and
 * popup that FUNToSmeupTreeNode fills in. Setup is always taken from the root, and the display
 * mode for node text is looked up through that setup and then through the parents. isLeaf decides
 * whether a node can expand from its child count, the retrieved and cache flags, its FUN and the
 * DynExpand setup attribute.
 */
package it.zenviro.transformer.tree;

import it.zenviro.loocup.connector.reader.Action;
import it.zenviro.loocup.connector.reader.Setup;
import it.zenviro.loocup.connector.reader.SmeUpMessage;
import it.zenviro.loocup.connector.reader.UIPopup;
import it.zenviro.setup.SetupKey;
import it.zenviro.setup.SmeupVariables;
import it.zenviro.transformer.Service;
import it.zenviro.transformer.SmeupDataStructure;
import it.zenviro.transformer.smeupobj.SmeupObject;
import it.zenviro.transformer.table.Column;
import it.zenviro.transformer.util.Node;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.swing.tree.DefaultMutableTreeNode;

public class SmeupTreeNode extends DefaultMutableTreeNode implements SmeupDataStructure, Node<SmeupObject> {
	private static final long serialVersionUID = 1L;

	/**
	 * Together with childrenRetrieved, this lets isLeaf report a childless node as a leaf once its
	 * children have been fetched and found empty.
	 */
	private boolean cacheChildren = true;
	private boolean childrenRetrieved;
	private String fun;
	private String debugInfo;
	private String resolvedText;
	private String resolvedCode;
	private List<SmeUpMessage> messages;
	private Setup setup;
	private SmeupVariables variables;
	private UIPopup uiPopup;
	private List<Action> actions;
	private Service service;
	private Map<String, SmeupObject> row;
	private Map<String, Column> columnsMap;
	private List<Column> visibleColumns;

	public SmeupTreeNode() {
		super();
	}

	public SmeupTreeNode(final SmeupObject userObject) {
		super(userObject);
	}

	/**
	 * Copies the children into a new list on each call. The unchecked cast assumes that every
	 * child is a SmeupTreeNode.
	 */
	public List<SmeupTreeNode> getChildren() {
		@SuppressWarnings({ "unchecked", "rawtypes" })
		final List<SmeupTreeNode> children = (List) Collections.list(this.children());
		return children;
	}

	public Collection<Column> getColumns() {
		return Collections.unmodifiableCollection(this.getColumnsMap().values());
	}

	/**
	 * Created lazily and kept in insertion order, so the column order is the order in which
	 * columns were put in.
	 */
	public Map<String, Column> getColumnsMap() {
		if (null == this.columnsMap) {
			this.columnsMap = new LinkedHashMap<>();
		}
		return this.columnsMap;
	}

	/**
	 * Returns the column just before the one whose code matches. It returns null if the match is
	 * the first column, and the last column if no code matches.
	 */
	public Column getPrevColumn(final String columnName) {
		Column prevColumn = null;
		final Iterator<Column> iterator = this.getColumnsMap().values().iterator();
		while (iterator.hasNext()) {
			final Column actualColumn = iterator.next();
			if (columnName.equals(actualColumn.getCode())) {
				break;
			}
			prevColumn = actualColumn;
		}
		return prevColumn;
	}

	/**
	 * Does the same walk as getPrevColumn but remembers only columns with isGColumn true. For
	 * example, with G1, A, G2, B and the name B, it returns G2.
	 */
	public Column getPrevGColumn(final String columnName) {
		Column lastGCol = null;
		final Iterator<Column> iterator = this.getColumnsMap().values().iterator();
		while (iterator.hasNext()) {
			final Column actualColumn = iterator.next();
			if (columnName.equals(actualColumn.getCode())) {
				break;
			}
			if (actualColumn.isGColumn()) {
				lastGCol = actualColumn;
			}
		}
		return lastGCol;
	}

	/**
	 * Filtered on the first call and then reused, so columns added to the map later do not appear
	 * here.
	 */
	public List<Column> getVisibleColumns() {
		if (this.visibleColumns == null) {
			this.visibleColumns = this.getColumnsMap().values().stream().filter(c -> !c.isHidden())
					.collect(Collectors.toList());
		}
		return this.visibleColumns;
	}

	@Override
	public SmeupObject getContent() {
		return this.getUserObject();
	}

	public String getDebugInfo() {
		return this.debugInfo;
	}

	@Override
	public String getFun() {
		// Falls back to the exec of the user object. When that is also null, nothing is stored and
		// the lookup runs again on the next call.
		if (null == this.fun) {
			this.fun = Optional.ofNullable(this.getUserObject()).map(SmeupObject::getExec).orElse(null);
		}
		return this.fun;
	}

	@Override
	public List<SmeUpMessage> getMessages() {
		return this.messages;
	}

	@Override
	public SmeupTreeNode getParent() {
		return (SmeupTreeNode) super.getParent();
	}

	public Map<String, SmeupObject> getRow() {
		if (null == this.row) {
			this.row = new LinkedHashMap<>();
		}
		return this.row;
	}

	public Service getService() {
		return this.service;
	}

	@Override
	public Setup getSetup() {
		// Recurses up to the root, so a child's own setup field is ignored once it has a parent.
		return this.getParent() != null ? this.getParent().getSetup() : this.setup;
	}

	private Optional<String> getNodeText() {
		final var key = "NodeText";
		Optional<String> v = Optional.empty();

		final var s = this.getSetup();
		final var p = this.getParent();

		if (null == s) {
			if (null != p) {
				v = p.getNodeText();
			}
		} else {
			// TRE attributes are used unless that set is empty, in which case the ACC attributes
			// are read instead.
			final var m = s.getAttributes(SetupKey.TRE).isEmpty() ? s.getAttributes(SetupKey.ACC)
					: s.getAttributes(SetupKey.TRE);
			v = Optional.ofNullable(m.get(key)).map(t -> t.trim());
			// A missing or blank NodeText is taken from the parent, and so on up to the root.
			if ((!v.isPresent() || v.get().isEmpty()) && null != p) {
				v = p.getNodeText();
			}
		}

		return v;
	}

	public void prepareText(final String testo, final String codice) {
		this.resolvedText = testo;
		this.resolvedCode = codice;
	}


	public String getText() {
		var v = "";

		final var nodeText = this.getNodeText().orElse("");

		// For NodeText Text or Code, only that part is shown. Any other value, or no value, joins
		// code and text: for example, code A1 and text Alpha give A1: Alpha.
		switch (nodeText) {
		case "Text":
			v = this.resolvedText;
			break;
		case "Code":
			v = this.resolvedCode;
			break;
		default:
			v = this.resolvedCode + ": " + this.resolvedText;
			break;
		}
		return v;
	}

	@Override
	public UIPopup getUIPopup() {
		return this.uiPopup;
	}

	@Override
	public SmeupObject getUserObject() {
		return (SmeupObject) super.getUserObject();
	}

	@Override
	public SmeupVariables getVariables() {
		return this.variables;
	}

	public boolean hasAction() {
		return this.getUserObject().getExec() != null && !this.getUserObject().getExec().isEmpty();
	}

	public boolean isCacheChildren() {
		return this.cacheChildren;
	}

	public boolean isChildrenRetrieved() {
		return this.childrenRetrieved;
	}

	@Override
	public boolean isLeaf() {

		final Setup s = this.getSetup();
		// DynExpand only has to exist under TRE; its value is not read.
		final boolean dynExpand = s == null ? false : s.existsAttribute(SetupKey.TRE, "DynExpand");

		if (0 == this.getChildCount()) {
			if (this.isChildrenRetrieved() && this.isCacheChildren()) {
				return true;
			}
			// A node with its own non-empty FUN is a leaf unless DynExpand is set.
			if (null != this.getFun() && !this.getFun().isEmpty() && !dynExpand) {
				return true;
			}
			if (null == this.getUserObject()) {
				return true;
			}
			// With DynExpand, only a leaf value of Yes makes the node a leaf. Without it, an empty
			// leaf value also counts as a leaf, so a blank value keeps the node expandable only
			// under DynExpand.
			if (dynExpand) {
				return "Yes".equals(this.getUserObject().getLeaf());
			} else {
				return "Yes".equals(this.getUserObject().getLeaf()) || "".equals(this.getUserObject().getLeaf());
			}
		} else {
			return false;
		}
	}

	public void setCacheChildren(final boolean cacheChildren) {
		this.cacheChildren = cacheChildren;
	}

	public void setChildrenRetrieved(final boolean childrenRetrieved) {
		this.childrenRetrieved = childrenRetrieved;
	}

	@Override
	public void setContent(final SmeupObject content) {
		this.setUserObject(content);
	}

	public void setDebugInfo(final String debugInfo) {
		this.debugInfo = debugInfo;
	}

	@Override
	public void setFun(final String fun) {
		this.fun = fun;
	}

	public void setMessages(final List<SmeUpMessage> messages) {
		this.messages = messages;
	}

	public void setRow(final Map<String, SmeupObject> row) {
		this.row = row;
	}

	public void setService(final Service service) {
		this.service = service;
	}

	@Override
	public void setSetup(final Setup setup) {
		this.setup = setup;
	}

	@Override
	public void setUIPopup(final UIPopup p) {
		this.uiPopup = p;
	}

	@Override
	public void setVariables(final SmeupVariables s) {
		this.variables = s;
	}

	@Override
	public String toString() {
		String v;
		if (null == this.getUserObject()) {
			v = super.toString();
		} else {
			v = this.getUserObject().toString();
		}
		return v;
	}

	@Override
	public List<Action> getActions() {
		return this.actions;
	}

	@Override
	public void setActions(final List<Action> actions) {
		this.actions = actions;
	}
}
