/*
 * Checks failover across two servers of one instance and the return of a restarted host; both
 * servers share one in-memory H2 database, so the table made through one is counted through
 * either.
 */
package com.obtafen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import stubs.JethroServer;

class JethroHostPoolTest {

	private static long countRows(Connection conn) throws SQLException {
		ResultSet rs = conn.createStatement().executeQuery("SELECT COUNT(*) FROM NUMBERS");
		rs.next();
		return rs.getLong(1);
	}

	@Test
	@Timeout(30)
	void queriesFailOverAndComeBackAfterReconnect() throws Exception {
		// Shortened from the 20 restored in finally, so the pool's retry of a dead host comes soon
		// enough for the 30-second limit.
		JethroHostPool.HOST_RETRY_CONNECTON_TIMEOUT = 1;
		JethroServer first = new JethroServer(0, "cluster", "jethro", "secret");
		JethroServer second = new JethroServer(0, "cluster", "jethro", "secret");
		int firstPort = first.getPort();
		String url = "jdbc:ObtaFen://127.0.0.1:" + firstPort + ";127.0.0.1:" + second.getPort() + "/cluster";
		try (Connection conn = DriverManager.getConnection(url, "jethro", "secret")) {
			conn.createStatement().execute("CREATE TABLE NUMBERS AS SELECT X FROM SYSTEM_RANGE(1, 5)");
			for (int i = 0; i < 4; i++) {
				assertEquals(5, countRows(conn));
			}

			first.close();
			for (int i = 0; i < 4; i++) {
				assertEquals(5, countRows(conn));
			}

			second.close();
			// With both servers closed, no host is left to fail over to.
			SQLException e = assertThrows(SQLException.class, () -> countRows(conn));
			assertEquals("Query failed. Can't connect to any server.", e.getMessage());

			// Restarting on firstPort brings back a host the URL names; the loop polls every 200
			// ms until a count succeeds, and the only failure it accepts meanwhile is the
			// no-server message.
			first = new JethroServer(firstPort, "cluster", "jethro", "secret");
			long rows = -1;
			while (rows < 0) {
				Thread.sleep(200);
				try {
					rows = countRows(conn);
				} catch (SQLException notYet) {
					assertEquals("Query failed. Can't connect to any server.", notYet.getMessage());
				}
			}
			assertEquals(5, rows);
		} finally {
			first.close();
			second.close();
			JethroHostPool.HOST_RETRY_CONNECTON_TIMEOUT = 20;
		}
	}
}
