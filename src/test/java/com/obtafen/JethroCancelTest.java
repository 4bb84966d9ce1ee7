/*
 * Checks that cancelling a statement, closing a result set and closing connections stop work
 * already under way, against two test servers of one instance that share one in-memory H2
 * database, so the SLEEP alias made here runs on either host.
 */
package com.obtafen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.function.Executable;

import stubs.JethroServer;

/**
 * Applies to each test, so a cancel or a read that hangs fails the test within 20 seconds.
 */
@Timeout(20)
class JethroCancelTest {
	/**
	 * 200000 rows of a 100-character column make about 20 MB in 2000 frames of 100 rows, so the
	 * client is still reading when the test acts.
	 */
	private static final String LARGE_QUERY = "SELECT X, SPACE(100) FROM SYSTEM_RANGE(1, 200000)";
	private static JethroServer first;
	private static JethroServer second;
	private static String url;
	private static Connection conn;

	@BeforeAll
	static void startServers() throws Exception {
		first = new JethroServer(0, "cancel", "jethro", "secret");
		second = new JethroServer(0, "cancel", "jethro", "secret");
		url = "jdbc:ObtaFen://127.0.0.1:" + first.getPort() + ";127.0.0.1:" + second.getPort() + "/cancel";
		conn = DriverManager.getConnection(url, "jethro", "secret");
		conn.createStatement().execute("CREATE ALIAS SLEEP FOR 'java.lang.Thread.sleep'");
	}

	@AfterAll
	static void stopServers() throws Exception {
		conn.close();
		first.close();
		second.close();
	}

	// Cancels from another thread once the query's socket is open: the query must end, and not run again on the other host
	private static void assertCancelEndsRunningQuery(Statement stmt, Executable query) throws Exception {
		// Polls every 10 ms until sendQuery has stored the socket, then gives the server 200 ms to
		// start the sleep, so cancel() closes a socket whose query is running.
		Thread canceller = new Thread(() -> {
			try {
				while ((stmt instanceof JethroStatement ? ((JethroStatement) stmt).socket : ((JethroPreparedStatement) stmt).socket) == null) {
					Thread.sleep(10);
				}
				Thread.sleep(200);
				stmt.cancel();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		canceller.start();
		// sendQuery throws, instead of returning CONNECT_FAILED, when it finds its socket closed.
		assertThrows(SQLException.class, query);
		canceller.join();
	}

	@Test
	void cancelEndsARunningQuery() throws Exception {
		Statement stmt = conn.createStatement();
		assertCancelEndsRunningQuery(stmt, () -> stmt.executeQuery("SELECT SLEEP(3000)"));
		Statement prepared = conn.prepareStatement("SELECT SLEEP(3000)");
		assertCancelEndsRunningQuery(prepared, () -> ((java.sql.PreparedStatement) prepared).executeQuery());
	}

	@Test
	void nextThrowsOnceALargeResultIsCancelled() throws Exception {
		Statement stmt = conn.createStatement();
		ResultSet rs = stmt.executeQuery(LARGE_QUERY);
		assertTrue(rs.next());
		// Only the first frame has been read; the cancel closes the socket, so a later next() that
		// needs another frame throws.
		stmt.cancel();
		assertThrows(SQLException.class, () -> {
			while (rs.next()) {
				rs.getLong(1);
			}
		});
	}

	@Test
	void closeInTheMiddleOfALargeResult() throws Exception {
		ResultSet rs = conn.createStatement().executeQuery(LARGE_QUERY);
		assertTrue(rs.next());
		assertEquals(1, rs.getLong(1));
		rs.close();
		assertTrue(rs.isClosed());
		SQLException e = assertThrows(SQLException.class, () -> rs.getLong(1));
		assertEquals("ResultSet is closed", e.getMessage());
	}

	/**
	 * Counts a live stack frame, in any thread, whose class name begins with JethroHostPool$ as
	 * the reconnect thread running.
	 */
	private static boolean reconnectThreadRunning() {
		return Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
				.anyMatch(frame -> frame.getClassName().startsWith(JethroHostPool.class.getName() + "$"));
	}

	@Test
	void connectionCloseEndsTheReconnectThread() throws Exception {
		Connection other = DriverManager.getConnection(url, "jethro", "secret");
		assertTrue(reconnectThreadRunning());
		other.close();
		conn.close();
		assertTrue(other.isClosed());
		// Waits up to 50 × 100 ms = 5 s for that thread to end.
		for (int i = 0; i < 50 && reconnectThreadRunning(); i++) {
			Thread.sleep(100);
		}
		assertFalse(reconnectThreadRunning());
		// Reopened because conn is shared: later tests and stopServers() need it open.
		conn = DriverManager.getConnection(url, "jethro", "secret");
	}
}
