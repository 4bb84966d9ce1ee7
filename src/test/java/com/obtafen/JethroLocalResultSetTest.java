/*
 * Checks a result set built from rows held in memory, given as parallel lists keyed by column
 * label and by 1-based index, whose values are strings that numeric getters parse.
 */
package com.obtafen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Map;

import org.junit.jupiter.api.Test;

class JethroLocalResultSetTest {

	@Test
	void readsRowsForwardByIndexAndByLabel() throws Exception {
		ArrayList<Map<String, String>> byName = new ArrayList<>();
		ArrayList<Map<Integer, String>> byIndex = new ArrayList<>();
		byName.add(Map.of("name", "alpha", "count", "7"));
		byIndex.add(Map.of(1, "alpha", 2, "7"));
		byName.add(Map.of("name", "beta", "count", "-12"));
		byIndex.add(Map.of(1, "beta", 2, "-12"));

		// Row 1 reports isFirst and row 2 isLast; the third next() returns false and leaves the
		// cursor after the last row.
		ResultSet rs = new JethroLocalResultSet(byName, byIndex);
		assertTrue(rs.next());
		assertTrue(rs.isFirst());
		assertEquals("alpha", rs.getString(1));
		assertEquals("alpha", rs.getString("name"));
		// getInt and getShort both parse the string "7", by index or by label.
		assertEquals(7, rs.getInt(2));
		assertEquals(7, rs.getShort("count"));
		assertTrue(rs.next());
		assertTrue(rs.isLast());
		assertEquals("beta", rs.getString("name"));
		assertEquals(-12, rs.getInt("count"));
		assertEquals(-12, rs.getShort(2));
		assertFalse(rs.isBeforeFirst());
		assertFalse(rs.isAfterLast());
		assertFalse(rs.next());
		assertTrue(rs.isAfterLast());
	}

	@Test
	void nullOrAbsentNumberReadsAsZeroAndWasNull() throws Exception {
		ArrayList<Map<String, String>> byName = new ArrayList<>();
		ArrayList<Map<Integer, String>> byIndex = new ArrayList<>();
		byName.add(Map.of("name", "gamma"));
		byIndex.add(Map.of(1, "gamma"));

		ResultSet rs = new JethroLocalResultSet(byName, byIndex);
		assertTrue(rs.isBeforeFirst());
		assertTrue(rs.next());
		// Column 2 is absent from the row: numeric getters give 0 and set wasNull, and a later
		// getter of a present value clears it.
		assertEquals(0, rs.getInt(2));
		assertTrue(rs.wasNull());
		assertEquals("gamma", rs.getString(1));
		assertFalse(rs.wasNull());
		assertEquals(0, rs.getShort("count"));
		assertTrue(rs.wasNull());
	}
}
