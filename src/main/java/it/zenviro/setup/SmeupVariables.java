package it.zenviro.setup;

import java.util.LinkedHashMap;

/**
 * The variables a fun answers: value by name, in the order they came.
 */
public class SmeupVariables extends LinkedHashMap<String, String> {

	/**
	 * A name put again keeps its first place in the order and takes the newer value.
	 */
	private static final long serialVersionUID = 1L;
}
