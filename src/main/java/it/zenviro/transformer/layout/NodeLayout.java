package it.zenviro.transformer.layout;

import it.zenviro.transformer.util.Node;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Struttura dati dei nodi di tipo SMEUp.
 *
 */
public class NodeLayout<T extends Serializable> implements Node<T> {
	private static final long serialVersionUID = 1L;

	private static final String PX = "px";
	private static final String CLASS = "Class";

	private Map<String,String> attributes = new HashMap<>();

	private final List<NodeLayout<T>> children = new LinkedList<>();

	private String id;

	private boolean horizontal;

	private String dim ="";

	private T content;

	private String debugInfo;

	private NodeLayout<T> parent;

	private String key;

	public Map<String, String> getAttributes() {
		return this.attributes;
	}

	public String getAttributeByName(String attribute) {
		return	Optional.ofNullable(getAttributes().get(attribute)).orElse("");
	}

	public String getStyleClass() {
		return getAttributes().get(CLASS);
	}

	/**
	 * Strips every "-" and appends "px" unless a percentage: " -120 " becomes "120px", "30%" stays
	 * "30%". Empty stays empty.
	 */
	public String getCalculatedDim() {
		String d = this.dim;
		if(d != null && !d.isEmpty() ) {
			d = this.dim.trim().replace("-", "");
			if (!d.endsWith("%")) {
				d += PX;
			}
		}
		return d;
	}

	public List<NodeLayout<T>> getChildren() {
		return this.children;
	}

	@Override
	public T getContent() {
		return this.content;
	}

	public String getDebugInfo() {
		return this.debugInfo;
	}

	public String getDim() {
		return this.dim;
	}

	public boolean getHasChildren() {
		return !this.getChildren().isEmpty();
	}

	public String getId() {
		return this.id;
	}

	public String getKey() {
		return this.key;
	}

	public List<NodeLayout<T>> getLeaves() {
		return leavesStream().collect(Collectors.toList());
	}

	public String getNodeStyle() {
		String style = "";
		String calculatedDim = getCalculatedDim();
		if (!calculatedDim.isEmpty()) {
			String commonStyle = "flex: 0 0 ".concat(calculatedDim)
					.concat("; -webkit-flex: 0 0 ").concat(calculatedDim)
					.concat("; -ms-flex: 0 0 ").concat(calculatedDim);

			// A root node has no parent and is styled as if its parent were vertical.
			if(getParent() != null && getParent().isHorizontal()) {
				// Parent is horizontal: limit the width of this node as well
				style = commonStyle + "; max-width: " + calculatedDim;
			}else if (calculatedDim.endsWith(PX)) {
				//-- devo aggiungere una style inline con un valore max-height
				//-- perché solo in questo modo riesco a sovrascrivere lo stil max-height della classe -smeup-node
				//-- ed avere quindi la dimensione originaria del nodo
				style = commonStyle + "; max-height: " + calculatedDim + "; overflow-y: ";
				if(this.isHidden()) {
					style += "hidden";
				}else {
					//-- visible è il valore di default ma meglio se lo dichiaro dato che altra classe css potrebbe
					//-- modificarlo
					style += "visible";
				}
				style += "; overflow-x: hidden";
			}
		}

		// A non-empty style always ends with ";" so more declarations can be appended.
		return style.isEmpty() ? "" : style + ";";
	}

	public NodeLayout<T> getParent() {
		return this.parent;
	}

	public String getSty() {
		return this.getAttributes().get("Sty");
	}

	public String getStyle() {
		return this.getAttributes().get("Style");
	}

	/**
	 * "0" can never match since calculatedDim appends "px"; zero is recognised as "0px" or "0%".
	 */
	public boolean isHidden() {
		String calculatedDim = getCalculatedDim();
		return calculatedDim.equals("0px") 
				|| calculatedDim.equals("0%") 
				|| calculatedDim.equals("0");

	}

	public boolean isHorizontal() {
		return this.horizontal;
	}

	/**
	 * Looks at the raw dim, because getCalculatedDim removes the sign.
	 */
	public boolean isNegative() {
		return this.getDim().trim().startsWith("-");
	}

	/**
	 * Depth-first, left to right; a node without children is its own only leaf.
	 */
	public Stream<NodeLayout<T>> leavesStream() {
		Stream<NodeLayout<T>> leaves = null;
		if(getHasChildren()) {
			leaves = getChildren().stream().flatMap(n -> n.leavesStream());
		}else {
			leaves = Stream.of(this);
		}
		return leaves;
	}

	public void setAttributes(Map<String, String> attributes) {
		this.attributes = attributes;
	}

	@Override
	public void setContent(T content) {
		this.content = content;
	}

	public void setDebugInfo(String debugInfo) {
		this.debugInfo = debugInfo;
	}

	public void setDim(String dim) {
		this.dim = dim;
	}

	public void setHorizontal(boolean horizontal) {
		this.horizontal = horizontal;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setParent(NodeLayout<T> parent) {
		this.parent = parent;
	}

	private int columns;
	public int getColumns() {
		return this.columns;
	}

	/**
	 * @param columns the columns to set
	 */
	public void setColumns(int columns) {
		this.columns = columns;
	}

	@Override
	public String toString() {
		// Names the parent by id only, since the parent's own toString prints its children again.
		return "NodeLayout [id=" + id + ", children=" + children + ", horizontal=" + horizontal + ", dim=" + dim+ ", parent=" + (parent == null ? null : parent.getId())
				+ ", key=" + key + ", attributes=" + attributes + ", comp=" + content + "]";
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

}
