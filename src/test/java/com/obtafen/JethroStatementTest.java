/*
 * Checks plain statements against one test server: login refusals, every column type read over
 * more than one frame, nulls, execute(), server errors and metadata. T is filled once for all
 * tests, which only read it; rows 1 to 150 hold values derived from their number, and row 151 is
 * null in every column but I.
 */
package com.obtafen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.time.LocalDate;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stubs.JethroServer;

class JethroStatementTest {
	private static final String INSTANCE = "statements";
	private static final Timestamp BASE_TIME = Timestamp.valueOf("2024-01-02 03:04:05.123456");
	private static JethroServer server;
	private static Connection conn;

	@BeforeAll
	static void startServerAndFillTable() throws Exception {
		server = new JethroServer(0, INSTANCE, "jethro", "secret");
		conn = DriverManager.getConnection(url(INSTANCE), "jethro", "secret");
		Statement stmt = conn.createStatement();
		stmt.execute("CREATE TABLE T (I INTEGER, B BIGINT, R REAL, D DOUBLE, S VARCHAR(20), TS TIMESTAMP, DT DATE)");
		// Row n holds I = n, B = n × 10^9 (3000000000 at n = 3, past the int range), R = n / 4, D
		// = n × 1.5, S = 'row' followed by n, TS = the base time plus n seconds and DT = the base
		// date plus n days.
		stmt.execute("INSERT INTO T SELECT X, X * 1000000000, X / 4.0, X * 1.5, 'row' || X,"
				+ " DATEADD(SECOND, X, TIMESTAMP '2024-01-02 03:04:05.123456'), DATEADD(DAY, X, DATE '2024-01-01')"
				+ " FROM SYSTEM_RANGE(1, 150)");
		stmt.execute("INSERT INTO T VALUES (151, NULL, NULL, NULL, NULL, NULL, NULL)");
	}

	@AfterAll
	static void stopServer() throws Exception {
		conn.close();
		server.close();
	}

	private static String url(String instance) {
		return "jdbc:ObtaFen://127.0.0.1:" + server.getPort() + "/" + instance;
	}

	@Test
	void loginIsRefusedWithTheServersMessage() {
		// The server's refusal text reaches the caller unchanged as the exception message.
		SQLException e = assertThrows(SQLException.class, () -> DriverManager.getConnection(url(INSTANCE), "jethro", "wrong"));
		assertEquals("Wrong user or password", e.getMessage());
		e = assertThrows(SQLException.class, () -> DriverManager.getConnection(url("nosuch"), "jethro", "secret"));
		assertEquals("Unknown instance: nosuch", e.getMessage());
	}

	@Test
	void queryReadsEveryTypeAcrossFrames() throws Exception {
		// 151 rows cross the server's 100-row frames, so row 101 is read from a second frame.
		ResultSet rs = conn.createStatement().executeQuery("SELECT * FROM T ORDER BY I");
		assertTrue(rs.isBeforeFirst());
		for (int n = 1; n <= 150; n++) {
			assertTrue(rs.next());
			assertEquals(n, rs.getRow());
			assertEquals(n == 1, rs.isFirst());
			// False up to row 150, since row 151 still follows.
			assertFalse(rs.isLast());
			assertEquals(n, rs.getInt(1));
			assertEquals(n, rs.getInt("I"));
			assertEquals(n, rs.getObject("I"));
			assertEquals(n * 1000000000L, rs.getLong(2));
			assertEquals(n * 1000000000L, rs.getLong("B"));
			// Quarters and halves are exact in float and double, so equality holds: n = 3 gives
			// 0.75 and 4.5.
			assertEquals(n / 4f, rs.getFloat(3));
			assertEquals(n / 4f, rs.getFloat("R"));
			assertEquals(n * 1.5, rs.getDouble(4));
			assertEquals(n * 1.5, rs.getDouble("D"));
			assertEquals("row" + n, rs.getString(5));
			assertEquals("row" + n, rs.getObject("S"));
			assertFalse(rs.wasNull());
			// Adding n × 1000 ms keeps the base's 123 ms, and setNanos restores the full .123456 s
			// that the wire value's microsecond part carries exactly.
			Timestamp time = new Timestamp(BASE_TIME.getTime() + n * 1000L);
			time.setNanos(BASE_TIME.getNanos());
			assertEquals(time, rs.getTimestamp(6));
			assertEquals(time, rs.getTimestamp("TS"));
			assertEquals(Date.valueOf(LocalDate.of(2024, 1, 1).plusDays(n)), rs.getDate(7));
			assertEquals(Date.valueOf(LocalDate.of(2024, 1, 1).plusDays(n)), rs.getDate("DT"));
		}
		assertTrue(rs.next());
		assertTrue(rs.isLast());
		assertEquals(151, rs.getInt("I"));
		// In the null row, numeric getters give 0 and set wasNull, while object, string, timestamp
		// and date getters give null.
		assertEquals(0, rs.getLong("B"));
		assertTrue(rs.wasNull());
		assertNull(rs.getObject("R"));
		assertEquals(0, rs.getDouble(4));
		assertTrue(rs.wasNull());
		assertNull(rs.getObject(5));
		assertNull(rs.getString("S"));
		assertNull(rs.getObject("TS"));
		assertNull(rs.getTimestamp(6));
		assertNull(rs.getDate("DT"));
		assertTrue(rs.wasNull());
		assertFalse(rs.next());
		assertTrue(rs.isAfterLast());
		// Positions are 1-based: TS is the sixth column of SELECT *.
		assertEquals(6, rs.findColumn("TS"));
		rs.close();
	}

	@Test
	void executeKeepsTheResultSet() throws Exception {
		Statement stmt = conn.createStatement();
		assertTrue(stmt.execute("SELECT COUNT(*) AS N FROM T WHERE S IS NULL"));
		ResultSet rs = stmt.getResultSet();
		assertTrue(rs.next());
		// COUNT(*) is BIGINT in H2, so getObject gives a Long; the single row with a null S is row
		// 151.
		assertEquals(1L, rs.getObject("N"));
		assertFalse(rs.next());
	}

	@Test
	void rejectedStatementGivesTheServersMessageAndCode() throws Exception {
		String sql = "SELECT NOPE FROM T";
		SQLException expected;
		// Opens H2's in-memory database of the same name that the server uses, so T exists there
		// too and both reject the SQL for the same reason.
		try (Connection h2 = DriverManager.getConnection("jdbc:h2:mem:" + INSTANCE)) {
			expected = assertThrows(SQLException.class, () -> h2.createStatement().executeQuery(sql));
		}
		SQLException e = assertThrows(SQLException.class, () -> conn.createStatement().executeQuery(sql));
		// The server passes H2's message and error code through, and the driver sets both on its
		// SQLException.
		assertEquals(expected.getMessage(), e.getMessage());
		assertEquals(expected.getErrorCode(), e.getErrorCode());
	}

	@Test
	void metaDataDescribesTheColumns() throws Exception {
		ResultSetMetaData meta = conn.createStatement().executeQuery("SELECT I, B AS BIG, R, D, S, TS, DT FROM T").getMetaData();
		assertEquals(7, meta.getColumnCount());
		assertEquals("BIG", meta.getColumnLabel(2));
		assertEquals("B", meta.getColumnName(2));
		int[] types = { Types.INTEGER, Types.BIGINT, Types.REAL, Types.DOUBLE, Types.VARCHAR, Types.TIMESTAMP, Types.DATE };
		String[] typeNames = { "INTEGER", "BIGINT", "REAL", "DOUBLE", "VARCHAR", "TIMESTAMP", "DATE" };
		for (int i = 1; i <= 7; i++) {
			assertEquals(types[i - 1], meta.getColumnType(i));
			assertEquals(typeNames[i - 1], meta.getColumnTypeName(i));
			assertEquals("PUBLIC", meta.getSchemaName(i));
			assertEquals("T", meta.getTableName(i));
		}
		assertTrue(meta.isSigned(1));
		assertFalse(meta.isSigned(5));
		assertTrue(meta.isCaseSensitive(5));
		assertFalse(meta.isCaseSensitive(1));
		// An INTEGER shows in 11 characters, the length of -2147483648.
		assertEquals(11, meta.getColumnDisplaySize(1));
	}
}
