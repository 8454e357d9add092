/*
 * Runs the FUN string held by a tree node as a query on the configured connection, and fills the
 * node from the XML result. The result stream passes through a chain of readers, each one wrapping
 * the one before. A single pass by XMLToSmeupTreeNode therefore lets every reader gather its own
 * part. The setup, variables, actions, messages and popup gathered this way are then copied onto
 * the node. setConnection must be called before complete or transform.
 */
package it.zenviro.transformer.tree;

import it.zenviro.loocup.connector.Connection;
import it.zenviro.loocup.connector.PreparedStatement;
import it.zenviro.loocup.connector.SmeUpException;
import it.zenviro.loocup.connector.reader.ActionsEventReader;
import it.zenviro.loocup.connector.reader.MessageEventReader;
import it.zenviro.loocup.connector.reader.SetupEventReader;
import it.zenviro.loocup.connector.reader.UIPopupEventReader;
import it.zenviro.loocup.connector.reader.VariablesEventReader;
import it.zenviro.transformer.ConversionException;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;

public class FUNToSmeupTreeNode {

	private static final Logger LOGGER = Logger.getLogger(FUNToSmeupTreeNode.class.getName());
	private Connection connection;

	public void complete(final SmeupTreeNode treeNode) {
		final PreparedStatement preparedStatement = this.getConnection().prepareStatement(treeNode.getFun());
		// The existing children are removed before the query runs, so a failing query leaves the
		// node with no children.
		treeNode.removeAllChildren();

		UIPopupEventReader popupEventReader = null;
		try {
			final XMLEventReader xmlEventReader = preparedStatement.executeQuery();
			final SetupEventReader setupXMLEventReader = new SetupEventReader(xmlEventReader);
			final VariablesEventReader varXMLEventReader = new VariablesEventReader(setupXMLEventReader);
			final ActionsEventReader actionsEventReader = new ActionsEventReader(varXMLEventReader);
			final MessageEventReader messageEventReader = new MessageEventReader(actionsEventReader);
			// This outermost reader is the one that is consumed, and the one that is closed in
			// finally.
			popupEventReader = new UIPopupEventReader(messageEventReader);
			XMLToSmeupTreeNode.complete(treeNode, popupEventReader);
			popupEventReader.flush();

			// These values are read only after the stream has been consumed and flushed, so each
			// reader has seen every event.
			treeNode.setMessages(messageEventReader.getMessages());
			treeNode.setSetup(setupXMLEventReader.getSetup());
			treeNode.setDebugInfo(preparedStatement.getDebugInfo());
			treeNode.setActions(actionsEventReader.getActions());
			treeNode.setVariables(varXMLEventReader.getSetupVariables());
			treeNode.setUIPopup(popupEventReader.getUIPopup());
		} catch (final XMLStreamException ex) {
			FUNToSmeupTreeNode.LOGGER.log(Level.SEVERE, null, ex);
			// Both kinds of failure become a ConversionException that carries only the message, so
			// the full cause is kept only in the log.
			throw new ConversionException(ex.getMessage());
		} catch (final SmeUpException ex) {
			FUNToSmeupTreeNode.LOGGER.log(Level.SEVERE, null, ex);
			throw new ConversionException(ex.getMessage());
		} finally {
			try {
				if (null != popupEventReader) {
					popupEventReader.close();
				}
			} catch (final XMLStreamException exception) {
				// A failure while closing is logged and not rethrown, so it cannot replace an
				// exception that is already leaving the try.
				FUNToSmeupTreeNode.LOGGER.log(Level.SEVERE, exception.getMessage());
			}
		}
	}

	public Connection getConnection() {
		return this.connection;
	}

	public void setConnection(final Connection connection) {
		this.connection = connection;
	}

	/**
	 * Builds a new root node for the FUN string and fills it. A root has no parent, so its own
	 * setup is the one the whole tree uses.
	 */
	public SmeupTreeNode transform(final String funAsString) {
		final SmeupTreeNode rootNode = new SmeupTreeNode();
		rootNode.setFun(funAsString);
		this.complete(rootNode);
		return rootNode;
	}

}
