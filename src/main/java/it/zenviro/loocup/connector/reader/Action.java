package it.zenviro.loocup.connector.reader;

import java.io.Serializable;

/**
 * One action of an answer, with the fun it runs.
 */
public class Action implements Serializable {

	private static final long	serialVersionUID	= 1L;

	private final String		exec;

	/**
	 * Exec is null when the Azione element has no Exec attribute.
	 */
	public Action(String exec) {
		this.exec = exec;
	}

	public String getExec() {
		return this.exec;
	}
}
