/*
 * Declares the parts of a fun's answer that a renderer reads and sets: the fun text, actions,
 * setup, popup and variables as getter and setter pairs. Messages have only a getter, so each
 * implementer decides how they are filled.
 */
package it.zenviro.transformer;

import it.zenviro.loocup.connector.reader.Action;
import it.zenviro.loocup.connector.reader.Setup;
import it.zenviro.loocup.connector.reader.SmeUpMessage;
import it.zenviro.loocup.connector.reader.UIPopup;
import it.zenviro.setup.SmeupVariables;

import java.io.Serializable;
import java.util.List;

/**
 * What a renderer reads of a fun's answer.
 */
public interface SmeupDataStructure extends Serializable {

	List<Action> getActions();

	String getFun();

	List<SmeUpMessage> getMessages();

	Setup getSetup();

	UIPopup getUIPopup();

	SmeupVariables getVariables();

	void setActions(List<Action> actions);

	void setFun(String fun);

	void setSetup(Setup setup);

	void setUIPopup(UIPopup popup);

	void setVariables(SmeupVariables variables);
}
