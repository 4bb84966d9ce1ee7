/*
 * Serves rows already held in memory through the JDBC ResultSet interface, as a forward-only,
 * read-only cursor. Each row is kept twice: once as a map from column label to text and once as a
 * map from an integer column key to text, in two lists that are read at the same row position.
 * next() advances that position from before the first row. The string getters, and the int and
 * short getters built on them, read the current row and record whether the value was null for
 * wasNull(). Position checks such as isFirst and isLast compare the position with the row count,
 * and most other methods either throw SQLException or return a fixed value.
 */
package com.obtafen;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

/**
 * Implements java.sql.ResultSet directly, so every interface method appears here, including those
 * that only throw or return a constant.
 */
public class JethroLocalResultSet implements java.sql.ResultSet {

	/**
	 * Both logPrint overloads read this constant switch, and while it is false they return before
	 * opening any file, so logging costs one comparison per call.
	 */
	private final static Boolean useLog = false;
	
	/**
	 * Records the chain of calls that led here by reading the current thread's stack trace; it is
	 * called with no arguments at the top of every ResultSet method and constructor in this class.
	 */
	public static void logPrint() {
		
		if(useLog == false) return;
		
		try{
			// The file is opened in append mode and closed again within each call, so entries from
			// successive calls accumulate in one file instead of overwriting each other.
			FileWriter fstream = new FileWriter("c:\\out-jethrodatalog.txt", true);
			BufferedWriter out = new BufferedWriter(fstream);

			// write the three stack frames above logPrint, outermost first
			StackTraceElement[] elements = Thread.currentThread().getStackTrace();
			for(int i=0; i<3; ++i) {
				// Index 0 is normally getStackTrace itself and index 1 is logPrint, so i = 0, 1, 2
				// reads indices 4, 3 and 2, and the method that called logPrint is written last on
				// the line.
				StackTraceElement e = elements[4-i];
				String fileName = e.getFileName();
				out.write(fileName);
				out.write(":");
				String lineNumber = String.valueOf(e.getLineNumber());
				out.write(lineNumber);
				out.write(":");
				String methodName = e.getMethodName();
				out.write(methodName);
				out.write(", ");
			}
			// Each call produces one line: three file:line:method entries, each followed by a
			// comma and a space.
			out.newLine();

			out.close();
		} catch (IOException e){
			e.printStackTrace();
		}	
	}

	/**
	 * Appends the given text as a single line to the same log file used by the no-argument
	 * overload, under the same switch.
	 */
	public static void logPrint(String logString) {
		
		if(useLog == false) return;
		
		try{
			FileWriter fstream = new FileWriter("c:\\out-jethrodatalog.txt", true);
			BufferedWriter out = new BufferedWriter(fstream);
			
			out.write(logString);
			out.newLine();

			out.close();
		} catch (IOException e){
			e.printStackTrace();
		}		
	}	
	
	/**
	 * Holds one map per row, keyed by column label; getString(String) reads the current row from
	 * this list.
	 */
	ArrayList<Map<String,String>> resultsByColumnName = null;
	/**
	 * Holds one map per row, keyed by integer column; next() and all the position checks use this
	 * list's size, so this list defines the row count.
	 */
	ArrayList<Map<Integer,String>> resultsByColumnIndex = null;
	int indexOfCurrentRow; // initialized to -1 in constructor ==> pointing before first row
	boolean wasNull = false; // set by getString: the last column read was null or absent

	public JethroLocalResultSet() 
	{
		logPrint();

		// Both lists start empty, so the first next() returns false, and isBeforeFirst and
		// isAfterLast both report false.
		resultsByColumnName = new ArrayList<Map<String,String>>();
		resultsByColumnIndex  = new ArrayList<Map<Integer,String>>();
		indexOfCurrentRow = -1;

	}

	/**
	 * Keeps the caller's lists by reference rather than copying them, so rows the caller adds
	 * later become visible through next(). Both lists must hold the same rows in the same order,
	 * because label reads and index reads share one row position.
	 */
	public JethroLocalResultSet(ArrayList<Map<String,String>> resultsByColumnName, 
								ArrayList<Map<Integer, String>> resultsByColumnIndex) 
	{
		logPrint();

		this.resultsByColumnName = resultsByColumnName;
		this.resultsByColumnIndex  = resultsByColumnIndex;
		indexOfCurrentRow = -1;

	}
	
	/**
	 * Reports that no interface is wrapped, which matches unwrap throwing for every type.
	 */
	@Override
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		logPrint();

		return false;
	}

	@Override
	public <T> T unwrap(Class<T> iface) throws SQLException 
	{
		logPrint();

		throw new SQLException("The method is not supported");
	}

	/**
	 * Only next() changes the row position. absolute, afterLast, beforeFirst, previous and
	 * relative all throw, which matches the TYPE_FORWARD_ONLY value returned by getType.
	 */
	@Override
	public boolean absolute(int row) throws SQLException 
	{
		logPrint();

		throw new SQLException("The method is not supported");
	}

	@Override
	public void afterLast() throws SQLException {
		logPrint();

		throw new SQLException("The method is not supported");
	}

	@Override
	public void beforeFirst() throws SQLException 
	{
		logPrint();

		throw new SQLException("The method is not supported");
	}

	@Override
	public void cancelRowUpdates() throws SQLException {
		logPrint();

		throw new SQLException("The method is not supported");

	}

	@Override
	public void clearWarnings() throws SQLException {
		logPrint();
	}

	/**
	 * Releases nothing and keeps the rows. isClosed still reports false afterwards, and the
	 * getters keep working.
	 */
	@Override
	public void close() throws SQLException {
		logPrint();

	}

	@Override
	public void deleteRow() throws SQLException {
		logPrint();

	}

	@Override
	public int findColumn(String columnLabel) throws SQLException {
		logPrint();
		return 0;
	}

	/**
	 * Returns false without moving the cursor, and indexOfCurrentRow is left as it was.
	 */
	@Override
	public boolean first() throws SQLException {
		logPrint();
		return false;
	}

	@Override
	public Array getArray(int columnIndex) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported");
	}

	@Override
	public Array getArray(String columnLabel) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported");
	}

	@Override
	public InputStream getAsciiStream(int columnIndex) throws SQLException {
		logPrint();

		throw new SQLException("The method is not supported");
	}

	@Override
	public InputStream getAsciiStream(String columnLabel) throws SQLException {
		logPrint();

		throw new SQLException("The method is not supported");
	}


	@Override
	public BigDecimal getBigDecimal(int columnIndex) throws SQLException {
		logPrint();

		throw new SQLException("The method is not supported");
	}

	@Override
	public BigDecimal getBigDecimal(String columnLabel) throws SQLException {
		logPrint();

		throw new SQLException("The method is not supported");
	}

	@Override
	public BigDecimal getBigDecimal(int columnIndex, int scale)
			throws SQLException {
		logPrint();

		throw new SQLException("The method is not supported");
	}

	@Override
	public BigDecimal getBigDecimal(String columnLabel, int scale)
			throws SQLException {
		logPrint();

		throw new SQLException("The method is not supported");
	}

	@Override
	public InputStream getBinaryStream(int columnIndex) throws SQLException {
		logPrint();

		throw new SQLException("The method is not supported");
	}

	@Override
	public InputStream getBinaryStream(String columnLabel) throws SQLException {
		logPrint();

		throw new SQLException("The method is not supported");
	}

	@Override
	public Blob getBlob(int columnIndex) throws SQLException {
		logPrint();

		throw new SQLException("The method is not supported");
	}

	@Override
	public Blob getBlob(String columnLabel) throws SQLException {
		logPrint();

		throw new SQLException("The method is not supported");
	}

	@Override
	public boolean getBoolean(int columnIndex) throws SQLException {
		logPrint();

		throw new SQLException("The method is not supported");
	}

	@Override
	public boolean getBoolean(String columnLabel) throws SQLException {
		logPrint();

		throw new SQLException("The method is not supported");
	}

	@Override
	public byte getByte(int columnIndex) throws SQLException {
		logPrint();

		throw new SQLException("The method is not supported");
	}

	@Override
	public byte getByte(String columnLabel) throws SQLException {
		logPrint();

		throw new SQLException("The method is not supported");
	}

	@Override
	public byte[] getBytes(int columnIndex) throws SQLException {
		logPrint();

		throw new SQLException("The method is not supported");
	}

	@Override
	public byte[] getBytes(String columnLabel) throws SQLException {
		logPrint();

		throw new SQLException("The method is not supported");
	}

	@Override
	public Reader getCharacterStream(int columnIndex) throws SQLException {
		logPrint();

		throw new SQLException("The method is not supported");
	}

	@Override
	public Reader getCharacterStream(String columnLabel) throws SQLException {
		logPrint();

		throw new SQLException("The method is not supported");
	}

	@Override
	public Clob getClob(int columnIndex) throws SQLException {
		logPrint();

		throw new SQLException("The method is not supported");
	}

	@Override
	public Clob getClob(String columnLabel) throws SQLException {
		logPrint();

		throw new SQLException("The method is not supported");
	}

	/**
	 * Read-only, because every updateXxx method and updateRow return without changing the stored
	 * row maps.
	 */
	@Override
	public int getConcurrency() throws SQLException {
		logPrint();

		return java.sql.ResultSet.CONCUR_READ_ONLY;
	}

	/**
	 * Every instance returns the same fixed cursor name.
	 */
	@Override
	public String getCursorName() throws SQLException {
		logPrint();

		return "Jethro cursor";
	}

	@Override
	public Date getDate(int columnIndex) throws SQLException {
		logPrint();

		throw new SQLException("The method is not supported");
	}

	@Override
	public Date getDate(String columnLabel) throws SQLException {
		logPrint();

		throw new SQLException("The method is not supported");
	}

	@Override
	public Date getDate(int columnIndex, Calendar cal) throws SQLException {
		logPrint();

		throw new SQLException("The method is not supported");
	}

	@Override
	public Date getDate(String columnLabel, Calendar cal) throws SQLException {
		logPrint();

		throw new SQLException("The method is not supported");
	}

	@Override
	public double getDouble(int columnIndex) throws SQLException {
		logPrint();

		return 0;
	}

	@Override
	public double getDouble(String columnLabel) throws SQLException {
		logPrint();

		return 0;
	}


	@Override
	public int getFetchDirection() throws SQLException {
		logPrint();
		return 0;
	}

	@Override
	public int getFetchSize() throws SQLException {
		logPrint();

		return 0;
	}

	@Override
	public float getFloat(int columnIndex) throws SQLException {
		logPrint();

		return 0;
	}

	@Override
	public float getFloat(String columnLabel) throws SQLException {
		logPrint();

		return 0;
	}


	@Override
	public int getHoldability() throws SQLException {
		logPrint();

		return 0;
	}

	/**
	 * Reads the value through getString, so it has the same row precondition and also sets
	 * wasNull. A null or absent value becomes 0, so a caller can tell a stored 0 from a missing
	 * one only by calling wasNull() afterwards.
	 */
	@Override
	public int getInt(int columnIndex) throws SQLException {
		logPrint();
		String value = getString(columnIndex);
		if(value == null) return 0;
		// Integer.parseInt accepts only an optional sign followed by decimal digits. For example,
		// "42" gives 42, while "4.2", " 42" or "3000000000" (beyond int range) throw
		// NumberFormatException, which is unchecked and is not an SQLException.
		Integer resInt = Integer.parseInt(value);
		return resInt;
	}

	/**
	 * Works the same way as the index form, but looks up the value by label in the label-keyed
	 * list at the same row position.
	 */
	@Override
	public int getInt(String columnLabel) throws SQLException {
		logPrint();
		String value = getString(columnLabel);
		if(value == null) return 0;
		Integer resInt = Integer.parseInt(value);
		return resInt;
	}

	@Override
	public long getLong(int columnIndex) throws SQLException {
		logPrint();

		return 0;
	}

	@Override
	public long getLong(String columnLabel) throws SQLException {
		logPrint();

		return 0;
	}

	@Override
	public ResultSetMetaData getMetaData() throws SQLException {
		logPrint();

		throw new SQLException("The method is not supported");
	}

	@Override
	public Reader getNCharacterStream(int columnIndex) throws SQLException {
		logPrint();

		throw new SQLException("The method is not supported");
	}

	@Override
	public Reader getNCharacterStream(String columnLabel) throws SQLException {
		logPrint();

		throw new SQLException("The method is not supported");
	}

	@Override
	public NClob getNClob(int columnIndex) throws SQLException {
		logPrint();

		throw new SQLException("The method is not supported");
	}

	@Override
	public NClob getNClob(String columnLabel) throws SQLException {
		logPrint();

		throw new SQLException("The method is not supported");
	}

	@Override
	public String getNString(int columnIndex) throws SQLException {
		logPrint();

		throw new SQLException("The method is not supported");
	}

	@Override
	public String getNString(String columnLabel) throws SQLException {
		logPrint();

		throw new SQLException("The method is not supported");
	}

	@Override
	public Object getObject(int columnIndex) throws SQLException {
		logPrint();

		throw new SQLException("The method is not supported");
	}

	@Override
	public Object getObject(String columnLabel) throws SQLException {
		logPrint();

		throw new SQLException("The method is not supported");
	}

	@Override
	public Object getObject(int columnIndex, Map<String, Class<?>> map)
			throws SQLException {
		logPrint();

		throw new SQLException("The method is not supported");
	}

	@Override
	public Object getObject(String columnLabel, Map<String, Class<?>> map)
			throws SQLException {
		logPrint();

		throw new SQLException("The method is not supported");
	}

	@Override
	public <T> T getObject(int columnIndex, Class<T> type) throws SQLException {
		logPrint();

		throw new SQLException("The method is not supported");
	}

	@Override
	public <T> T getObject(String columnLabel, Class<T> type)
			throws SQLException {
		logPrint();

		throw new SQLException("The method is not supported");
	}

	@Override
	public Ref getRef(int columnIndex) throws SQLException {
		logPrint();

		throw new SQLException("The method is not supported");
	}

	@Override
	public Ref getRef(String columnLabel) throws SQLException {
		logPrint();

		throw new SQLException("The method is not supported");
	}

	@Override
	public int getRow() throws SQLException {
		logPrint();

		throw new SQLException("The method is not supported");
	}

	@Override
	public RowId getRowId(int columnIndex) throws SQLException {
		logPrint();

		throw new SQLException("The method is not supported");
	}

	@Override
	public RowId getRowId(String columnLabel) throws SQLException {
		logPrint();

		throw new SQLException("The method is not supported");
	}

	@Override
	public SQLXML getSQLXML(int columnIndex) throws SQLException {
		logPrint();

		throw new SQLException("The method is not supported");
	}

	@Override
	public SQLXML getSQLXML(String columnLabel) throws SQLException {
		logPrint();

		throw new SQLException("The method is not supported");
	}

	/**
	 * Follows the same pattern as getInt: a null or absent value gives 0, and wasNull() then
	 * reports true.
	 */
	@Override
	public short getShort(int columnIndex) throws SQLException {
		logPrint();
		String value = getString(columnIndex);
		if(value == null) return 0;
		// Short.parseShort accepts only -32768 to 32767. A value such as "40000" throws
		// NumberFormatException rather than wrapping around.
		Short resShort = Short.parseShort(value);
		return resShort;
	}

	@Override
	public short getShort(String columnLabel) throws SQLException {
		logPrint();
		String value = getString(columnLabel);
		if(value == null) return 0;
		Short resShort = Short.parseShort(value);
		return resShort;
	}

	@Override
	public Statement getStatement() throws SQLException {
		logPrint();

		throw new SQLException("The method is not supported");
	}

	/**
	 * Requires that next() has just returned true. Before the first call the position is -1, and
	 * after the end it is at least the row count; in both cases ArrayList.get throws
	 * IndexOutOfBoundsException.
	 */
	@Override
	public String getString(int columnIndex) throws SQLException {
		logPrint();

		Map<Integer, String> currRowMap = resultsByColumnIndex.get(indexOfCurrentRow);
		
		// The key is the integer exactly as stored by whoever built the row maps, so whether
		// columns start at 0 or 1 depends on them. A missing key and a stored null both produce
		// null here.
		String res = currRowMap.get(columnIndex);
		// Set on every read, so wasNull() answers for the most recent call to getString, getInt or
		// getShort.
		wasNull = (res == null);
		return res;
	}

	@Override
	public String getString(String columnLabel) throws SQLException {
		logPrint();

		// Uses the same row position as the index-keyed list, so the two lists must line up row
		// for row; the label is looked up as a key of that row's map.
		Map<String, String> currRowMap = resultsByColumnName.get(indexOfCurrentRow);
		String res = currRowMap.get(columnLabel);
		wasNull = (res == null);

		return res;
	}

	@Override
	public Time getTime(int columnIndex) throws SQLException {
		logPrint();

		throw new SQLException("The method is not supported");
	}

	@Override
	public Time getTime(String columnLabel) throws SQLException {
		logPrint();

		throw new SQLException("The method is not supported");
	}

	@Override
	public Time getTime(int columnIndex, Calendar cal) throws SQLException {
		logPrint();

		throw new SQLException("The method is not supported");
	}

	@Override
	public Time getTime(String columnLabel, Calendar cal) throws SQLException {
		logPrint();

		throw new SQLException("The method is not supported");
	}

	@Override
	public Timestamp getTimestamp(int columnIndex) throws SQLException {
		logPrint();

		throw new SQLException("The method is not supported");
	}

	@Override
	public Timestamp getTimestamp(String columnLabel) throws SQLException {
		logPrint();

		throw new SQLException("The method is not supported");
	}

	@Override
	public Timestamp getTimestamp(int columnIndex, Calendar cal)
			throws SQLException {
		logPrint();

		throw new SQLException("The method is not supported");
	}

	@Override
	public Timestamp getTimestamp(String columnLabel, Calendar cal)
			throws SQLException {
		logPrint();

		throw new SQLException("The method is not supported");
	}

	/**
	 * Forward-only matches next() being the only method that moves the cursor.
	 */
	@Override
	public int getType() throws SQLException {
		logPrint();

		return java.sql.ResultSet.TYPE_FORWARD_ONLY;
	}

	@Override
	public URL getURL(int columnIndex) throws SQLException {
		logPrint();

		throw new SQLException("The method is not supported");
	}

	@Override
	public URL getURL(String columnLabel) throws SQLException {
		logPrint();

		throw new SQLException("The method is not supported");
	}

	@Override
	public InputStream getUnicodeStream(int columnIndex) throws SQLException {
		logPrint();

		throw new SQLException("The method is not supported");
	}

	@Override
	public InputStream getUnicodeStream(String columnLabel) throws SQLException {
		logPrint();

		throw new SQLException("The method is not supported");
	}

	@Override
	public SQLWarning getWarnings() throws SQLException {
		logPrint();

		throw new SQLException("The method is not supported");
	}

	@Override
	public void insertRow() throws SQLException {
		logPrint();

	}

	/**
	 * Becomes true once next() has returned false on a non-empty result. With 3 rows, the fourth
	 * call leaves the position at 3, which is >= 3. Later calls to next() keep increasing the
	 * position, so this stays true.
	 */
	@Override
	public boolean isAfterLast() throws SQLException {
		logPrint();

		return !resultsByColumnIndex.isEmpty() && indexOfCurrentRow >= resultsByColumnIndex.size();
	}

	/**
	 * An empty result reports false even before any next() call, so this can be used to test for
	 * rows. With rows present, only the starting -1 is below 0, because next() only ever increases
	 * the position.
	 */
	@Override
	public boolean isBeforeFirst() throws SQLException {
		logPrint();

		return !resultsByColumnIndex.isEmpty() && indexOfCurrentRow < 0;
	}

	@Override
	public boolean isClosed() throws SQLException {
		logPrint();

		return false;
	}

	/**
	 * True only right after the first successful next(), when the position is 0.
	 */
	@Override
	public boolean isFirst() throws SQLException {
		logPrint();
		return !resultsByColumnIndex.isEmpty() && indexOfCurrentRow == 0;
	}

	@Override
	public boolean isLast() throws SQLException {
		logPrint();
		// With 3 rows this is true at position 2, after the third next(). The isEmpty check comes
		// first because for an empty list size() - 1 is -1, which equals the starting position and
		// would otherwise report true.
		return !resultsByColumnIndex.isEmpty() && indexOfCurrentRow == resultsByColumnIndex.size() - 1;
	}

	@Override
	public boolean last() throws SQLException 
	{
		logPrint();
		return false;
	}

	@Override
	public void moveToCurrentRow() throws SQLException 
	{
		logPrint();

	}

	@Override
	public void moveToInsertRow() throws SQLException 
	{
		logPrint();

	}

	/**
	 * Increments before checking, so the first call moves from -1 to row 0. With 2 rows the calls
	 * return true, true, then false, leaving the position at 2; further calls keep incrementing
	 * and returning false. Nothing ever resets the position, so the rows can be walked through
	 * only once.
	 */
	@Override
	public boolean next() throws SQLException 
	{
		logPrint();

		indexOfCurrentRow++;
		if(indexOfCurrentRow < resultsByColumnIndex.size()) 
		{
			return true;
		}
		return false;
	}

	@Override
	public boolean previous() throws SQLException 
	{
		logPrint();

		throw new SQLException("The method is not supported");

	}

	@Override
	public void refreshRow() throws SQLException 
	{
		logPrint();

	}

	@Override
	public boolean relative(int rows) throws SQLException {
		logPrint();

		throw new SQLException("The method is not supported");

	}

	/**
	 * Returns false because no method here removes, inserts or changes any stored row.
	 */
	@Override
	public boolean rowDeleted() throws SQLException {
		logPrint();
		return false;

	}

	@Override
	public boolean rowInserted() throws SQLException {
		logPrint();
		return false;
	}

	@Override
	public boolean rowUpdated() throws SQLException {
		logPrint();
		return false;
	}


	/**
	 * The direction hint is not stored, so getFetchDirection keeps returning 0 whatever is passed.
	 */
	@Override
	public void setFetchDirection(int direction) throws SQLException {
		logPrint();

	}

	/**
	 * The requested size is not stored. All rows are already in memory, and getFetchSize returns 0
	 * regardless.
	 */
	@Override
	public void setFetchSize(int rows) throws SQLException 
	{
		logPrint();

	}



	/**
	 * Like every updateXxx method below, this only logs and returns, and the stored rows never
	 * change, which is what CONCUR_READ_ONLY from getConcurrency reports.
	 */
	@Override
	public void updateArray(int columnIndex, Array value) throws SQLException 
	{
		logPrint();

	}

	@Override
	public void updateArray(String columnLabel, Array value)
			throws SQLException {
		logPrint();

	}

	@Override
	public void updateAsciiStream(int columnIndex, InputStream inputStream)
			throws SQLException {
		logPrint();

	}

	@Override
	public void updateAsciiStream(String columnLabel, InputStream inputStream)
			throws SQLException {
		logPrint();

	}

	@Override
	public void updateAsciiStream(int columnIndex, InputStream inputStream,
			int length) throws SQLException {
		logPrint();

	}

	@Override
	public void updateAsciiStream(String columnLabel, InputStream inputStream,
			int length) throws SQLException {
		logPrint();

	}

	@Override
	public void updateAsciiStream(int columnIndex, InputStream inputStream,
			long length) throws SQLException {
		logPrint();

	}

	@Override
	public void updateAsciiStream(String columnLabel, InputStream inputStream,
			long length) throws SQLException {
		logPrint();

	}

	@Override
	public void updateBigDecimal(int columnIndex, BigDecimal value)
			throws SQLException {
		logPrint();

	}

	@Override
	public void updateBigDecimal(String columnLabel, BigDecimal value)
			throws SQLException {
		logPrint();

	}

	@Override
	public void updateBinaryStream(int columnIndex, InputStream inputStream)
			throws SQLException {
		logPrint();

	}

	@Override
	public void updateBinaryStream(String columnLabel, InputStream inputStream)
			throws SQLException {
		logPrint();

	}

	@Override
	public void updateBinaryStream(int columnIndex, InputStream inputStream,
			int length) throws SQLException {
		logPrint();

	}

	@Override
	public void updateBinaryStream(String columnLabel, InputStream inputStream,
			int length) throws SQLException {
		logPrint();

	}

	@Override
	public void updateBinaryStream(int columnIndex, InputStream inputStream,
			long length) throws SQLException {
		logPrint();

	}

	@Override
	public void updateBinaryStream(String columnLabel, InputStream inputStream,
			long length) throws SQLException {
		logPrint();

	}

	@Override
	public void updateBlob(int columnIndex, Blob value) throws SQLException {
		logPrint();

	}

	@Override
	public void updateBlob(String columnLabel, Blob value) throws SQLException {
		logPrint();

	}

	@Override
	public void updateBlob(int columnIndex, InputStream inputStream)
			throws SQLException {
		logPrint();

	}

	@Override
	public void updateBlob(String columnLabel, InputStream inputStream)
			throws SQLException {
		logPrint();

	}

	@Override
	public void updateBlob(int columnIndex, InputStream inputStream, long length)
			throws SQLException {
		logPrint();

	}

	@Override
	public void updateBlob(String columnLabel, InputStream inputStream,
			long length) throws SQLException {
		logPrint();

	}

	@Override
	public void updateBoolean(int columnIndex, boolean value)
			throws SQLException {
		logPrint();

	}

	@Override
	public void updateBoolean(String columnLabel, boolean value)
			throws SQLException {
		logPrint();

	}

	@Override
	public void updateByte(int columnIndex, byte value) throws SQLException {
		logPrint();

	}

	@Override
	public void updateByte(String columnLabel, byte value) throws SQLException {
		logPrint();

	}

	@Override
	public void updateBytes(int columnIndex, byte[] value) throws SQLException {
		logPrint();

	}

	@Override
	public void updateBytes(String columnLabel, byte[] value)
			throws SQLException {
		logPrint();

	}

	@Override
	public void updateCharacterStream(int columnIndex, Reader reader)
			throws SQLException {
		logPrint();

	}

	@Override
	public void updateCharacterStream(String columnLabel, Reader reader)
			throws SQLException {
		logPrint();

	}

	@Override
	public void updateCharacterStream(int columnIndex, Reader reader, int length)
			throws SQLException {
		logPrint();

	}

	@Override
	public void updateCharacterStream(String columnLabel, Reader reader,
			int length) throws SQLException {
		logPrint();

	}

	@Override
	public void updateCharacterStream(int columnIndex, Reader reader,
			long length) throws SQLException {
		logPrint();

	}

	@Override
	public void updateCharacterStream(String columnLabel, Reader reader,
			long length) throws SQLException {
		logPrint();

	}

	@Override
	public void updateClob(int columnIndex, Clob value) throws SQLException {
		logPrint();

	}

	@Override
	public void updateClob(String columnLabel, Clob value) throws SQLException {
		logPrint();

	}

	@Override
	public void updateClob(int columnIndex, Reader reader) throws SQLException {
		logPrint();

	}

	@Override
	public void updateClob(String columnLabel, Reader reader)
			throws SQLException {
		logPrint();

	}

	@Override
	public void updateClob(int columnIndex, Reader reader, long length)
			throws SQLException {
		logPrint();

	}

	@Override
	public void updateClob(String columnLabel, Reader reader, long length)
			throws SQLException {
		logPrint();

	}

	@Override
	public void updateDate(int columnIndex, Date value) throws SQLException {
		logPrint();

	}

	@Override
	public void updateDate(String columnLabel, Date value) throws SQLException {
		logPrint();

	}

	@Override
	public void updateDouble(int columnIndex, double value) throws SQLException {
		logPrint();

	}

	@Override
	public void updateDouble(String columnLabel, double value)
			throws SQLException {
		logPrint();

	}

	@Override
	public void updateFloat(int columnIndex, float value) throws SQLException {
		logPrint();

	}

	@Override
	public void updateFloat(String columnLabel, float value) throws SQLException {
		logPrint();

	}

	@Override
	public void updateInt(int columnIndex, int value) throws SQLException {
		logPrint();

	}

	@Override
	public void updateInt(String columnLabel, int value) throws SQLException {
		logPrint();

	}

	@Override
	public void updateLong(int columnIndex, long value) throws SQLException {
		logPrint();

	}

	@Override
	public void updateLong(String columnLabel, long value) throws SQLException {
		logPrint();

	}

	@Override
	public void updateNCharacterStream(int columnIndex, Reader reader)
			throws SQLException {
		logPrint();

	}

	@Override
	public void updateNCharacterStream(String columnLabel, Reader reader)
			throws SQLException {
		logPrint();

	}

	@Override
	public void updateNCharacterStream(int columnIndex, Reader reader,
			long length) throws SQLException {
		logPrint();

	}

	@Override
	public void updateNCharacterStream(String columnLabel, Reader reader,
			long length) throws SQLException {
		logPrint();

	}

	@Override
	public void updateNClob(int columnIndex, NClob value) throws SQLException {
		logPrint();

	}

	@Override
	public void updateNClob(String columnLabel, NClob value) throws SQLException {
		logPrint();

	}

	@Override
	public void updateNClob(int columnIndex, Reader reader) throws SQLException {
		logPrint();

	}

	@Override
	public void updateNClob(String columnLabel, Reader reader)
			throws SQLException {
		logPrint();

	}

	@Override
	public void updateNClob(int columnIndex, Reader reader, long length)
			throws SQLException {
		logPrint();

	}

	@Override
	public void updateNClob(String columnLabel, Reader reader, long length)
			throws SQLException {
		logPrint();

	}

	@Override
	public void updateNString(int columnIndex, String value) throws SQLException {
		logPrint();

	}

	@Override
	public void updateNString(String columnLabel, String value)
			throws SQLException {
		logPrint();

	}

	@Override
	public void updateNull(int columnIndex) throws SQLException {
		logPrint();

	}

	@Override
	public void updateNull(String columnLabel) throws SQLException {
		logPrint();

	}

	@Override
	public void updateObject(int columnIndex, Object value) throws SQLException {
		logPrint();

	}

	@Override
	public void updateObject(String columnLabel, Object value)
			throws SQLException {
		logPrint();

	}

	@Override
	public void updateObject(int columnIndex, Object value, int scaleOrLength)
			throws SQLException {
		logPrint();

	}

	@Override
	public void updateObject(String columnLabel, Object value, int scaleOrLength)
			throws SQLException {
		logPrint();

	}

	@Override
	public void updateRef(int columnIndex, Ref value) throws SQLException {
		logPrint();

	}

	@Override
	public void updateRef(String columnLabel, Ref value) throws SQLException {
		logPrint();

	}

	/**
	 * Writes nothing back, which is consistent with rowUpdated always reporting false.
	 */
	@Override
	public void updateRow() throws SQLException 
	{
		logPrint();

	}

	@Override
	public void updateRowId(int columnIndex, RowId value) throws SQLException {
		logPrint();

	}

	@Override
	public void updateRowId(String columnLabel, RowId value) throws SQLException {
		logPrint();

	}

	@Override
	public void updateSQLXML(int columnIndex, SQLXML value) throws SQLException {
		logPrint();

	}

	@Override
	public void updateSQLXML(String columnLabel, SQLXML value)
			throws SQLException {
		logPrint();

	}

	@Override
	public void updateShort(int columnIndex, short value) throws SQLException {
		logPrint();

	}

	@Override
	public void updateShort(String columnLabel, short value) throws SQLException {
		logPrint();

	}

	@Override
	public void updateString(int columnIndex, String value) throws SQLException {
		logPrint();

	}

	@Override
	public void updateString(String columnLabel, String value)
			throws SQLException {
		logPrint();

	}

	@Override
	public void updateTime(int columnIndex, Time value) throws SQLException {
		logPrint();

	}

	@Override
	public void updateTime(String columnLabel, Time value) throws SQLException {
		logPrint();

	}

	@Override
	public void updateTimestamp(int columnIndex, Timestamp value)
			throws SQLException {
		logPrint();

	}

	@Override
	public void updateTimestamp(String columnLabel, Timestamp value)
			throws SQLException 
	{
		logPrint();

	}

	/**
	 * Reflects only the last read made through getString, directly or through getInt or getShort.
	 * Before any such read it is false, and other getters leave it unchanged.
	 */
	@Override
	public boolean wasNull() throws SQLException {
		logPrint();

		return wasNull;
	}




}
