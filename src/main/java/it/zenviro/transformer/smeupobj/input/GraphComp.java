package it.zenviro.transformer.smeupobj.input;

/**
 * Graphic components a box cell can ask for through its graphComp setting.
 */
public enum GraphComp {
	BOOLEAN_CHECKBOX("CHK"), //-- checkbox
	BUTTON("BTN"), //-- button
	CALENDAR("CAL"), //-- date
	ICO("ICO"), //-- icon
	IMAGE("IMG"); //-- image

	private final String xmlAttributeValue;

	GraphComp(String xmlAttributeValue) {
		this.xmlAttributeValue = xmlAttributeValue;
	}

	/**
	 * @return the value a box's graphComp setting holds for this component
	 */
	public String getXmlAttributeValue() {
		// BoxObjectTest sets this value in lower case and still gets a date cell.
		return this.xmlAttributeValue;
	}
}
