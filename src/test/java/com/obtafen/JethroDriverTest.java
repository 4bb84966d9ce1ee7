/*
 * Checks how the driver refuses connection URLs and hosts it can't use, and that DriverManager
 * hands only ObtaFen URLs to it.
 */
package com.obtafen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.junit.jupiter.api.Test;

class JethroDriverTest {

	/**
	 * Compares the exact message, so a change to any of these driver error texts must be made here
	 * too.
	 */
	private static void assertRefused(String url, String message) {
		SQLException e = assertThrows(SQLException.class, () -> DriverManager.getConnection(url, "user", "password"));
		assertEquals(message, e.getMessage());
	}

	@Test
	void connectRejectsBadUrlsAndUnreachableHosts() throws Exception {
		assertRefused("jdbc:Other://127.0.0.1:9111/demo", "missing jdbc:ObtaFen://");
		assertRefused("jdbc:ObtaFen://127.0.0.1:9111/",
				"URL isn't correct - should be jdbc:ObtaFen://<host>:<port>/<instanceName>");
		// 1023 lies just under the allowed range, which starts at 1024.
		assertRefused("jdbc:ObtaFen://127.0.0.1:1023/demo", "Illegal port. Port number should be between 1024 and 65536.");
		int freePort;
		// Binding port 0 lets the system pick a free port; closing the socket at once leaves
		// nothing listening there, so the connect fails.
		try (ServerSocket socket = new ServerSocket(0)) {
			freePort = socket.getLocalPort();
		}
		assertRefused("jdbc:ObtaFen://127.0.0.1:" + freePort + "/demo", "Can't connect to any server.");
	}

	@Test
	void acceptsOnlyItsOwnUrls() throws Exception {
		assertTrue(DriverManager.getDriver("jdbc:ObtaFen://127.0.0.1:9111/demo") instanceof JethroDriver);
		assertFalse(new JethroDriver().acceptsURL("jdbc:h2:mem:demo"));
	}
}
