/*
 * Holds one message read from the XML stream: its text, full text, numeric level, type, two
 * SmeupObject references and an optional UIPopup. The level is split into bands that the is*
 * methods check.
 */
package it.zenviro.loocup.connector.reader;

import it.zenviro.transformer.smeupobj.SmeupObject;

import java.io.Serializable;
import java.util.Date;

public class SmeUpMessage implements Serializable {
	private static final long	serialVersionUID	= 1L;

	public static final int CLIENT_ERROR = 100;
	/**
	 * Bands by livello: 0 to 33 is info, 34 to 66 warn, 67 to 99 error, 100 and up client error;
	 * for example 50 is warn and 99 is error. Negative values fall in no band.
	 */
	public static final int ERROR_TH = 99;
	public static final int WARN_TH = 66;
	public static final int INFO_TH = 33;

	/**
	 * Starts true; isRead also reports true for any info-level message even after setRead(false).
	 */
	private boolean				read				= true;
	private boolean				notification;
	private Date				timestamp;
	private int					livello;
	private String				tipo;
	private String				message;
	private String				fullMessage;
	private UIPopup				uipopup;
	/**
	 * Filled by XMLToMessage from the T1/P1/K1 and T2/P2/K2 attributes.
	 */
	private SmeupObject smeupObject;
	private SmeupObject counterObject;

	public SmeUpMessage() {
		super();
	}

	public SmeUpMessage(int livello, String tipo, String message, String fullMessage) {
		super();
		this.livello = livello;
		this.tipo = tipo;
		this.message = message;
		this.fullMessage = fullMessage;
	}

	public SmeupObject getCounterObject() {
		return counterObject;
	}

	public String getFullMessage() {
		return fullMessage;
	}

	public int getLivello() {
		return livello;
	}

	public String getMessage() {
		return message;
	}

	public SmeupObject getSmeupObject() {
		return smeupObject;
	}

	public Date getTimestamp() {
		return timestamp;
	}

	public String getTipo() {
		return tipo;
	}

	public UIPopup getUipopup() {
		return uipopup;
	}



	public boolean isClientError() {
		return livello >= CLIENT_ERROR;
	}

	public boolean isError() {
		return livello <= ERROR_TH && livello > WARN_TH;
	}

	public boolean isInfo() {
		return livello >= 0 && livello <= INFO_TH;
	}

	public boolean isNotification() {
		return notification;
	}

	public boolean isRead() {
		return read || isInfo();
	}

	public boolean isWarn() {
		return livello <= WARN_TH && livello > INFO_TH;
	}

	public void setCounterObject(SmeupObject counterObject) {
		this.counterObject = counterObject;
	}

	public void setFullMessage(String fullMessage) {
		this.fullMessage = fullMessage;
	}

	public void setLivello(int livello) {
		this.livello = livello;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setNotification(boolean notification) {
		this.notification = notification;
	}

	public void setRead(boolean read) {
		this.read = read;
	}

	public void setSmeupObject(SmeupObject smeupObject) {
		this.smeupObject = smeupObject;
	}

	public void setTimestamp(Date timestamp) {
		this.timestamp = timestamp;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public void setUipopup(UIPopup uipopup) {
		this.uipopup = uipopup;
	}

}
