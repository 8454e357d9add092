import it.zenviro.loocup.connector.Connection;
import it.zenviro.loocup.connector.reader.SmeUpMessage;
import it.zenviro.loocup.connector.reader.UIPopup;
import it.zenviro.loocup.connector.stub.FolderConnection;
import it.zenviro.transformer.fbk.FBKData;
import it.zenviro.transformer.fbk.FUNToFBK;
import it.zenviro.transformer.tree.FUNToSmeupTreeNode;
import it.zenviro.transformer.tree.SmeupTreeNode;

import java.nio.file.Path;

/**
 * Runs a fun against the stand-in fun server on a folder and prints the tree's node texts, the
 * messages with their levels and the popup's entries.
 *
 * Usage: PrintFun FOLDER FUN
 */
public class PrintFun {

	/**
	 * Prints only the descendants, never the node passed in, so the root's own text is skipped;
	 * each level is indented two spaces more.
	 */
	private static void print(SmeupTreeNode node, String indent) {
		for (SmeupTreeNode child : node.getChildren()) {
			System.out.println(indent + child.getText());
			print(child, indent + "  ");
		}
	}

	public static void main(String[] args) {
		// The folder is args[0] and the fun is args[1]; running with fewer than two arguments
		// throws ArrayIndexOutOfBoundsException.
		Connection connection = new FolderConnection(Path.of(args[0]));
		FUNToSmeupTreeNode funToTree = new FUNToSmeupTreeNode();
		funToTree.setConnection(connection);
		SmeupTreeNode root = funToTree.transform(args[1]);
		print(root, "");

		// The fun is run a second time on the same connection to get its messages.
		FBKData fbk = new FUNToFBK(connection).transform(args[1]);
		for (SmeUpMessage message : fbk.getMessages()) {
			System.out.println("message " + message.getLivello() + ": " + message.getMessage());
		}

		UIPopup popup = root.getUIPopup();
		// The root has no popup when the answer holds no UIPopup outside a Messaggio.
		if (null != popup) {
			for (SmeupTreeNode entry : popup.getSmeupTreeNode().getChildren()) {
				System.out.println("popup entry: " + entry.getText());
			}
		}
	}
}
