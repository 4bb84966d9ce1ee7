/*
 * Checks that a prepared query, run against a test server backed by H2, returns its rows and
 * describes its columns with labels and JDBC types.
 */
package com.obtafen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Types;

import org.junit.jupiter.api.Test;

import stubs.JethroServer;

class JethroPreparedStatementTest {

	@Test
	void preparedQueryReadsRowsAndGivesMetaData() throws Exception {
		// Resources close in reverse order, so the connection is closed before the server.
		try (JethroServer server = new JethroServer(0, "prepared", "jethro", "secret");
				Connection conn = DriverManager.getConnection("jdbc:ObtaFen://127.0.0.1:" + server.getPort() + "/prepared", "jethro", "secret")) {
			conn.createStatement().execute("CREATE TABLE CITY (ID INTEGER, NAME VARCHAR(30))");
			conn.createStatement().execute("INSERT INTO CITY VALUES (1, 'Haifa'), (2, 'Lyon')");

			PreparedStatement stmt = conn.prepareStatement("SELECT ID, NAME AS CITY_NAME FROM CITY ORDER BY ID");
			ResultSet rs = stmt.executeQuery();
			assertTrue(rs.next());
			// Found by its alias, not by the table column name NAME.
			assertEquals("Haifa", rs.getString("CITY_NAME"));
			assertTrue(rs.next());
			assertEquals(2, rs.getInt("ID"));
			assertFalse(rs.next());

			// Read after the query has run; column 2 gives its alias CITY_NAME as label, and the
			// types come from the server's mapping of H2's INTEGER and VARCHAR.
			ResultSetMetaData meta = stmt.getMetaData();
			assertEquals(2, meta.getColumnCount());
			assertEquals("ID", meta.getColumnLabel(1));
			assertEquals("CITY_NAME", meta.getColumnLabel(2));
			assertEquals(Types.INTEGER, meta.getColumnType(1));
			assertEquals(Types.VARCHAR, meta.getColumnType(2));
		}
	}
}
