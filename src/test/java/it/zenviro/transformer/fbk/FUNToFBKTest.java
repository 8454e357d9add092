/*
 * Tests FUNToFBK against the folder connection over stubs/funs. A known fun yields its messages,
 * actions and debug info naming the file it was read from, and an unknown fun raises
 * SmeUpException.
 */
package it.zenviro.transformer.fbk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import it.zenviro.loocup.connector.SmeUpException;
import it.zenviro.loocup.connector.stub.FolderConnection;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class FUNToFBKTest {

	private final FUNToFBK funToFBK = new FUNToFBK(new FolderConnection(Path.of("stubs/funs")));

	@Test
	void keepsTheMessagesAndActionsOfAFun() {
		FBKData fbk = funToFBK.transform("F(TRE;CLI;LST)");

		assertEquals(3, fbk.getMessages().size());
		assertTrue(fbk.getMessages().get(2).isError());
		assertEquals("F(EXD;CLI;SHOW) 1(CN;CLI;C01)", fbk.getActions().get(0).getExec());
		// The file name is the fun with each bracket and semicolon turned into an underscore:
		// "F(TRE;CLI;LST)" gives "F_TRE_CLI_LST_".
		assertTrue(fbk.getDebugInfo().contains("F_TRE_CLI_LST_.xml"));
	}

	@Test
	void anUnknownFunIsRefused() {
		assertThrows(SmeUpException.class, () -> funToFBK.transform("F(TRE;CLI;NONE)"));
	}
}
