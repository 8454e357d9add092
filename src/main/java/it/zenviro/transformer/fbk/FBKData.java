/*
 * Holds the result of a feedback transformation: the function string, setup, actions, messages,
 * variables and a debug text, each kept as given to its setter. No popup is kept, so getUIPopup
 * returns null whatever was passed to setUIPopup.
 */
package it.zenviro.transformer.fbk;

import it.zenviro.loocup.connector.reader.Action;
import it.zenviro.loocup.connector.reader.Setup;
import it.zenviro.loocup.connector.reader.SmeUpMessage;
import it.zenviro.loocup.connector.reader.UIPopup;
import it.zenviro.setup.SmeupVariables;
import it.zenviro.transformer.SmeupDataStructure;

import java.util.List;

/**
 * SMEUP data structure for fbk renderer
 */
public class FBKData implements SmeupDataStructure {
    private static final long serialVersionUID = 1L;
    /**
     * Debug text from the prepared statement; it is not part of the SmeupDataStructure interface
     * and is only reachable through this class.
     */
    private String debugInfo;
    private String fun;
    private Setup setup;
    private List<Action> actions;
    private List<SmeUpMessage> messages;
    private SmeupVariables variables;

    @Override
    public List<Action> getActions() {
        return actions;
    }

    public String getDebugInfo() {
        return debugInfo;
    }

    @Override
    public String getFun() {
        return fun;
    }

    @Override
    public List<SmeUpMessage> getMessages() {
        return messages;
    }

    @Override
    public Setup getSetup() {
        return setup;
    }

    @Override
    public UIPopup getUIPopup() {
        // Always null, since setUIPopup below stores nothing.
        return null;
    }

    @Override
    public SmeupVariables getVariables() {
        return variables;
    }

    @Override
    public void setActions(List<Action> actions) {
        this.actions = actions;
    }

    public void setDebugInfo(String debugInfo) {
        this.debugInfo = debugInfo;
    }

    @Override
    public void setFun(String fun) {
        this.fun = fun;
    }

    public void setMessages(List<SmeUpMessage> messages) {
        this.messages = messages;
    }

    @Override
    public void setSetup(Setup setup) {
        this.setup = setup;
    }

    /**
     * Ignores the popup, which keeps getUIPopup returning null.
     */
    @Override
    public void setUIPopup(UIPopup popup) {
    }

    @Override
    public void setVariables(SmeupVariables variables) {
        this.variables = variables;
    }
}
