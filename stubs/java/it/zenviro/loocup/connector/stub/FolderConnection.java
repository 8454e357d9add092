package it.zenviro.loocup.connector.stub;

import it.zenviro.loocup.connector.Connection;
import it.zenviro.loocup.connector.PreparedStatement;
import it.zenviro.loocup.connector.SmeUpException;

import java.io.IOException;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;

/**
 * Stand-in for the fun server, which cannot be had here: not the real server. It answers a fun
 * with the XML document stored for it in a folder, one file a fun. The file of a fun is its text
 * with every character that is not a letter or a digit turned into "_", and ".xml" appended:
 * "F(TRE;CLI;LST)" is answered by "F_TRE_CLI_LST_.xml". A fun with no file is refused.
 */
public class FolderConnection implements Connection {

	private final Path folder;

	public FolderConnection(Path folder) {
		this.folder = folder;
	}

	@Override
	public PreparedStatement prepareStatement(String fun) {
		Path file = this.folder.resolve(fun.replaceAll("[^A-Za-z0-9]", "_") + ".xml");
		return new PreparedStatement() {

			/**
			 * Reads the file whole, so nothing stays open once the readers are closed.
			 */
			@Override
			public XMLEventReader executeQuery() throws XMLStreamException {
				String answer;
				try {
					answer = Files.readString(file);
				} catch (IOException e) {
					throw new SmeUpException("Fun " + fun + " refused: no answer in " + file);
				}
				return XMLInputFactory.newInstance().createXMLEventReader(new StringReader(answer));
			}

			@Override
			public String getDebugInfo() {
				return "Fun " + fun + " answered by " + file;
			}
		};
	}
}
