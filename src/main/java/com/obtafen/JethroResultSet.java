/*
 * Serves a forward-only, read-only JDBC result whose rows arrive from the server as a series of
 * parsed response messages. The constructor takes the first response, builds column metadata and a
 * label-to-index map from it, and starts a background reader thread. That thread pulls further
 * length-prefixed messages off the socket stream into a bounded queue. next() reads rows from the
 * current message and, once it is used up, takes the next message from the queue, stopping at a
 * message flagged last, a STATUS response or a reader that has stopped. The typed getters read a
 * cell of the current row by column index and record whether it was NULL for wasNull(), and
 * close() stops the reader by setting a flag and closing the socket.
 */
package com.obtafen;

import ObtaFenMessage.JethroMessages;

import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.Socket;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Besides the socket, which close() shuts under it, the reader thread shares only the queue and
 * the killThread and threadDone flags with the consumer-side methods.
 */
public class JethroResultSet implements ResultSet {

	/**
	 * Compile-time switch for both logPrint methods; while it is false they return at once and
	 * write nothing.
	 */
	private static final Boolean useLog = false;
	
	/**
	 * Capacity of the message queue. At most 100 parsed messages wait ahead of the consumer; after
	 * that the reader thread keeps retrying its offer and reads nothing more from the socket.
	 */
	private static final  int queueSize = 100;
	
	/**
	 * Hand-off between the reader thread, which produces, and next(), which consumes; messages
	 * leave in the order they were read from the stream.
	 */
	private BlockingQueue<Message> queue;
	
	/**
	 * Message whose rows the cursor is on. It starts as the constructor's response and is replaced
	 * only inside next().
	 */
	private Message currentMessage;
		
	/**
	 * 1-based position of the current row inside currentMessage, 0 before its first row. The
	 * getters subtract 1 to index the column data, and next() compares it with the message's row
	 * count to tell when to fetch another message.
	 */
	private int rowPositionInCurrentTupleSet;
	
	/**
	 * Running count of rows returned by next() across all messages, reported by getRow(); 0 means
	 * no row has been returned yet.
	 */
	private int rowPositionInResultSet;
	
	private JethroResultSetMetaData metaData = null ;
	
	/**
	 * Column label to 1-based column index, filled once in the constructor from the first
	 * response.
	 */
	private Map<String, Integer> mapColumnNamesToIndexes;
	
	/**
	 * Stream the reader thread reads framed messages from; after construction only that thread
	 * uses it.
	 */
	private DataInputStream input;
	
	private Statement statement;
	
	/**
	 * Cleared by close(). next(), the implemented value getters and wasNull() throw while it is
	 * false.
	 */
	private boolean open;
	
	/**
	 * NULL flag left by the most recent value getter call, whichever column that call read.
	 */
	private boolean wasNull;

	/**
	 * Set by close() to stop the reader: it ends the read loop, abandons a pending queue offer and
	 * silences the error report when the closed socket makes the blocked read fail.
	 */
	private boolean killThread = false;
	/**
	 * Set by the reader thread as its last act; volatile so that next() sees it and can stop
	 * polling an empty queue.
	 */
	private volatile boolean threadDone = false;
	private Runnable trafficThread;
	/**
	 * True once a frame carrying the last-message flag has been read, or when the first response
	 * was already last; the reader loop stops on it.
	 */
	private boolean receivedLastMessageFromSocket;
	private Socket socket;
	
	//-------------------------------------------------------------
	// Debugging utilities
	//-------------------------------------------------------------
	public static void logPrint() {

		// Appends one line naming three call-stack frames as file:line:method, so the log shows
		// the chain of callers that led to logPrint.
		if(!useLog) {
			return;
		}
		
		try {
			// Opened in append mode and closed on every call, so successive calls add lines to one
			// file instead of replacing it.
			FileWriter fstream = new FileWriter("c:\\out-jethrodatalog.txt",true);
			BufferedWriter out = new BufferedWriter(fstream);
			final StackTraceElement[] elements = Thread.currentThread().getStackTrace();

			// Frames are written from index 4 down to 2. On a JVM that keeps every frame, index 0
			// is getStackTrace, 1 is this method and 2 its caller, so each line reads outermost
			// caller first.
			for (int i=0; i<3; i++) {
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

			out.newLine();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void logPrint(String logString) {

		// Appends logString as one line to the same file as the no-argument form, again only when
		// useLog is true.
		if(!useLog) {
			return;
		}
		
		try {
			FileWriter fstream = new FileWriter("c:\\out-jethrodatalog.txt",true);
			BufferedWriter out = new BufferedWriter(fstream);
			
			out.write(logString);
			out.newLine();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	//-------------------------------------------------------------
	
	
	public JethroResultSet(JethroMessages.Respond res, Socket socket, DataInputStream dataInputStream, boolean isLastMessage, Statement statement) {
		// The first response is both the metadata source and the first batch of rows.
		// isLastMessage says whether more messages will follow on the socket; the reader thread
		// started at the end of the constructor fetches them.
		logPrint();
		this.queue = new LinkedBlockingQueue<Message>(queueSize);
		// Position 0 puts the cursor before the first row of the first message, so the first
		// next() returns that message's row 1 if it has any.
		this.rowPositionInCurrentTupleSet = 0;

		this.rowPositionInResultSet = 0;
		this.socket = socket;
		this.input = dataInputStream;

		metaData = new JethroResultSetMetaData(res);

		this.statement = statement;
		this.open = true;
		this.wasNull = false;
		
		// The constructor's response is wrapped as a Message so that next() treats it exactly like
		// a queued one.
		currentMessage = new Message();
		currentMessage.isLastMessage = isLastMessage;
		currentMessage.res = res;
		
		// If the first response is already last, the reader loop below never runs and the thread
		// only sets threadDone.
		receivedLastMessageFromSocket = isLastMessage;
		
		try {
			// Create a map for looking up columns by name.
			mapColumnNamesToIndexes = new HashMap<String, Integer>();
			// Labels map to i + 1 because JDBC columns are 1-based. A repeated label keeps the
			// index of its last occurrence, since put overwrites. Any exception here is printed
			// and swallowed, which can leave the map partly filled.
			for (int i = 0; i < res.getMetaData().getColumnMetaDataCount(); ++i) {
				mapColumnNamesToIndexes.put(
						res.getMetaData().getColumnMetaData(i).getLabel(),
						i + 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Each pass of the reader loop reads one frame and queues it. The loop ends when a
		// last-flagged frame arrives, when close() sets killThread, or when a read or parse fails.
		trafficThread = new Runnable() {
			
			@Override
			public void run() {
				
				while(!receivedLastMessageFromSocket && !killThread) {

					try {
						Message mes = new Message();

						// The frame header is three ints read in order: payload size, flags, and a
						// third value that is consumed to keep the stream aligned but not kept.
						int packageSize = input.readInt();
						int packageFlags = input.readInt();
						input.readInt();
						
						// Read message data.
						byte[] b = readPayload(input, packageSize);
						// readPayload returns exactly packageSize bytes, which are parsed as one
						// Respond. A stream that ends early throws, and the catch below then ends
						// the thread.
						JethroMessages.Respond res = JethroMessages.Respond.parseFrom(b);
						// The LAST_MESSAGE flag marks the last message of the result.
						mes.isLastMessage = ((packageFlags & PackageFlags.LAST_MESSAGE) != 0);
						
						mes.packageFlags = packageFlags;
						mes.res = res;
						// Setting this before queueing means the loop condition ends the thread
						// right after the last message is handed over.
						receivedLastMessageFromSocket = mes.isLastMessage;

						// Offers with a 10 ms timeout instead of a blocking put, so a full queue
						// cannot keep the thread alive after close(): every timeout rechecks
						// killThread.
						while(true) {
							if (queue.offer(mes, 10, TimeUnit.MILLISECONDS)) {
								break;
							}
							if (killThread) {
								break;
							}
						}

					} catch (Exception e) {
						// close() shuts the socket under a blocked read, which surfaces here as an
						// exception; with killThread set that failure is expected and not
						// reported.
						if(!killThread) {
							logPrint(String.valueOf(e.getMessage()));
							e.printStackTrace();
						}
						// threadDone tells next() that no further messages will be queued, so it
						// can stop waiting once the queue is drained.
						threadDone  = true;
						return;
					}
				}
				// The normal exit after the last message, or after a kill between frames, also
				// sets the flag.
				threadDone  = true;
			}
		};
		
		(new Thread(trafficThread)).start();
	}

	/**
	 * Reads exactly size bytes, starting with a buffer of at most 8192 and doubling it, so a large
	 * declared size is not allocated before the data arrives. Example, size 20000: 8192 bytes are
	 * read, the buffer grows to 16384 and fills, then grows to min(20000, 32768) = 20000 and
	 * fills, and the loop ends with an array of exactly 20000 bytes. Size 0 returns an empty array
	 * without reading.
	 */
	private static byte[] readPayload(DataInputStream in, int size) throws IOException {
		// A negative size would make the array allocation fail, so it is rejected as an
		// IOException, which ends the reader thread.
		if (size < 0) {
			throw new IOException("Invalid message size: " + size);
		}
		byte[] buf = new byte[Math.min(size, 8192)];
		int read = 0;
		while (read < size) {
			if (read == buf.length) {
				// The long multiplication keeps 2 * length from overflowing int before min caps
				// the new length at size.
				buf = Arrays.copyOf(buf, (int) Math.min(size, 2L * buf.length));
			}
			int len = buf.length - read;
			// readFully blocks until the slice is full, or throws EOFException if the stream ends
			// first.
			in.readFully(buf, read, len);
			read += len;
		}
		return buf;
	}

	/**
	 * Reports no wrapped interfaces, consistent with unwrap always throwing.
	 */
	@Override
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		logPrint();
		return false;
	}

	@Override
	public <T> T unwrap(Class<T> iface) throws SQLException {
		logPrint();
		throw new SQLException("Method JethroResultSet.unwrap not implemented");
	}

	/**
	 * absolute, afterLast, beforeFirst, first, last, previous, relative and refreshRow all throw,
	 * so next() is the only way to move the cursor.
	 */
	@Override
	public boolean absolute(int rowNumber) throws SQLException {
		logPrint();
    	throw new SQLException("The method is not supported for TYPE_FORWARD_ONLY ResultSet");
	}

	@Override
	public void afterLast() throws SQLException {
		logPrint();
    	throw new SQLException("The method is not supported for TYPE_FORWARD_ONLY ResultSet");
	}

	@Override
	public void beforeFirst() throws SQLException {
		logPrint();
    	throw new SQLException("The method is not supported for TYPE_FORWARD_ONLY ResultSet");
	}

	/**
	 * cancelRowUpdates and every updateXxx method throw a plain SQLException, matching the
	 * CONCUR_READ_ONLY reported by getConcurrency.
	 */
	@Override
	public void cancelRowUpdates() throws SQLException {
		logPrint();
    	throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	/**
	 * Nothing to clear: no warnings are kept, and getWarnings throws instead of returning null.
	 */
	@Override
	public void clearWarnings() throws SQLException {
		logPrint();
	}

	/**
	 * killThread is set before the socket is closed so that the reader treats the resulting read
	 * failure as a shutdown. open is cleared even when closing the socket fails. A second call
	 * closes the socket again, which has no effect on an already closed Socket.
	 */
	@Override
	public void close() throws SQLException {
		logPrint();
		try {
			killThread = true;
			socket.close();
			logPrint("closed ok :-))");
		} catch (IOException e) {
			logPrint("closed bad");
			e.printStackTrace();
		}
		this.open = false;
	}

	@Override
	public void deleteRow() throws SQLException {
		logPrint();
		throw new SQLFeatureNotSupportedException();
	}

	/**
	 * Looks for an exact, case-sensitive match among the labels captured in the constructor; an
	 * unknown label throws SQLException.
	 */
	@Override
	public int findColumn(String columnLabel) throws SQLException{
		logPrint();
		Integer ret = this.mapColumnNamesToIndexes.get(columnLabel);
		if (ret != null) {
			return ret;
		}
		throw new SQLException("Column not found");
	}

	@Override
	public boolean first() throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for TYPE_FORWARD_ONLY ResultSet");
	}

	@Override
	public Array getArray(int columnIndex) throws SQLException {
		logPrint();
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public Array getArray(String columnLabel) throws SQLException {
		logPrint();
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public InputStream getAsciiStream(int columnIndex) throws SQLException {
		logPrint();
		throw new SQLException("Not implemented");
	}

	@Override
	public InputStream getAsciiStream(String columnLabel) throws SQLException {
		logPrint();
		throw new SQLException("Not implemented");
	}

	@Override
	public BigDecimal getBigDecimal(int columnIndex) throws SQLException {
		logPrint();
		throw new SQLException("Not implemented");
	}

	@Override
	public BigDecimal getBigDecimal(String columnLabel) throws SQLException {
		logPrint();
		throw new SQLException("Not implemented");
	}

	@Override
	public BigDecimal getBigDecimal(int columnIndex, int scale) throws SQLException {
		logPrint();
		throw new SQLException("Not implemented");
	}

	@Override
	public BigDecimal getBigDecimal(String columnLabel, int scale) throws SQLException {
		logPrint();
		throw new SQLException("Not implemented");
	}

	@Override
	public InputStream getBinaryStream(int columnIndex) throws SQLException {
		logPrint();
		throw new SQLException("Not implemented");
	}

	@Override
	public InputStream getBinaryStream(String columnLabel) throws SQLException {
		logPrint();
		throw new SQLException("Not implemented");
	}

	@Override
	public Blob getBlob(int columnIndex) throws SQLException {
		logPrint();
		throw new SQLException("Not implemented");
	}

	@Override
	public Blob getBlob(String columnLabel) throws SQLException {
		logPrint();
		throw new SQLException("Not implemented");
	}

	@Override
	public boolean getBoolean(int columnIndex) throws SQLException {
		logPrint();
		throw new SQLException("Boolean Not implemented");
	}

	@Override
	public boolean getBoolean(String columnLabel) throws SQLException {
		logPrint();
		throw new SQLException("Boolean Not implemented");
	}

	@Override
	public byte getByte(int columnIndex) throws SQLException {
		logPrint();
		throw new SQLException("Not implemented");
	}

	@Override
	public byte getByte(String columnLabel) throws SQLException {
		logPrint();
		throw new SQLException("Not implemented");
	}

	@Override
	public byte[] getBytes(int columnIndex) throws SQLException {
		logPrint();
		throw new SQLException("Not implemented");
	}

	@Override
	public byte[] getBytes(String columnLabel) throws SQLException {
		logPrint();
		throw new SQLException("Not implemented");
	}

	@Override
	public Reader getCharacterStream(int columnIndex) throws SQLException {
		logPrint();
		throw new SQLException("Not implemented");
	}

	@Override
	public Reader getCharacterStream(String columnLabel) throws SQLException {
		logPrint();
		throw new SQLException("Not implemented");
	}

	@Override
	public Clob getClob(int columnIndex) throws SQLException {
		logPrint();
		throw new SQLException("Not implemented");
	}

	@Override
	public Clob getClob(String columnLabel) throws SQLException {
		logPrint();
		throw new SQLException("Not implemented");
	}

	@Override
	public int getConcurrency() throws SQLException {
		logPrint();
		return ResultSet.CONCUR_READ_ONLY;
	}

	@Override
	public String getCursorName() throws SQLException {
		logPrint();
		throw new SQLFeatureNotSupportedException();
	}

	/**
	 * Builds the date from the decoded timestamp's full millisecond value, time of day included. A
	 * NULL cell returns null, with wasNull already set by getTimestamp.
	 */
	@Override
	public Date getDate(int columnIndex) throws SQLException {
		logPrint();
        Timestamp time = getTimestamp(columnIndex);
        return time == null ? null : new Date(time.getTime());
	}

	/**
	 * Here and in the other by-label getters, the label goes straight through the map without
	 * findColumn's check. An unknown label yields null, and unboxing it to the int parameter
	 * throws NullPointerException.
	 */
	@Override
	public Date getDate(String columnLabel) throws SQLException {
		logPrint();
		return getDate(this.mapColumnNamesToIndexes.get(columnLabel));
	}

	@Override
	public Date getDate(int columnIndex, Calendar cal) throws SQLException {
		logPrint();
		throw new SQLException("Not implemented");
	}

	@Override
	public Date getDate(String columnLabel, Calendar cal) throws SQLException {
		logPrint();
		throw new SQLException("Not implemented");
	}

	/**
	 * Pattern shared by the numeric getters: check open, test the NULL bit of the cell at the
	 * current row, and return 0 with wasNull set if it is NULL; otherwise read the typed value.
	 * The row index is rowPositionInCurrentTupleSet - 1, which is -1 before the first next(). Any
	 * exception from the column accessors, including one from a bad column index, becomes
	 * SQLException "Illegal value".
	 */
	@Override
	public double getDouble(int columnIndex) throws SQLException {
		logPrint();

		if(!open) {
			throw new SQLException("ResultSet is closed");
		}

		try {
			if (currentMessage.res.getRows().getColumn(columnIndex-1).getIsNull(this.rowPositionInCurrentTupleSet-1)) {
				this.wasNull = true;
				return 0;
			}

			this.wasNull = false;

			// No metadata type check happens here: the getter the caller picks decides which typed
			// accessor reads the cell.
			Double val = currentMessage.res.getRows().getColumn(columnIndex-1).getValueDouble(this.rowPositionInCurrentTupleSet-1);
			return val;
		} catch (Exception e) {
			throw new SQLException("Illegal value",e);
		}
	}

	@Override
	public double getDouble(String columnLabel) throws SQLException {
		logPrint();
		return getDouble(this.mapColumnNamesToIndexes.get(columnLabel));
	}

	/**
	 * Only forward fetching exists; setFetchDirection rejects any other direction.
	 */
	@Override
	public int getFetchDirection() throws SQLException {
		logPrint();
		return ResultSet.FETCH_FORWARD;
	}

	/**
	 * getFetchSize throws, while setFetchSize accepts any value and ignores it.
	 */
	@Override
	public int getFetchSize() throws SQLException {
		logPrint();
		throw new SQLException("Not implemented");
	}

	/**
	 * Same pattern as getDouble, reading the cell through the float accessor.
	 */
	@Override
	public float getFloat(int columnIndex) throws SQLException {
		logPrint();

		if(!open) {
			throw new SQLException("ResultSet is closed");
		}

		try {
			if (currentMessage.res.getRows().getColumn(columnIndex-1).getIsNull(this.rowPositionInCurrentTupleSet-1)) {
				this.wasNull = true;
				return 0;
			}

			this.wasNull = false;

			Float val = currentMessage.res.getRows().getColumn(columnIndex-1).getValueFloat(this.rowPositionInCurrentTupleSet-1);
			return val;
		} catch (Exception e) {
			throw new SQLException("Illegal value",e);
		}
	}

	@Override
	public float getFloat(String columnLabel) throws SQLException {
		logPrint();
		return getFloat(this.mapColumnNamesToIndexes.get(columnLabel));
	}

	/**
	 * Returned as a fixed value; nothing in this class reacts to commits.
	 */
	@Override
	public int getHoldability() throws SQLException {
		logPrint();
		return ResultSet.HOLD_CURSORS_OVER_COMMIT;
	}

	/**
	 * Same pattern, reading the cell through the 32-bit accessor; the 1-based columnIndex is
	 * shifted to a 0-based position in the column list.
	 */
	@Override
	public int getInt(int columnIndex) throws SQLException {
		logPrint();

		if(!open) {
			throw new SQLException("ResultSet is closed");
		}

		try {
			if (currentMessage.res.getRows().getColumn(columnIndex-1).getIsNull(this.rowPositionInCurrentTupleSet-1)) {
				this.wasNull = true;
				return 0;
			}

			this.wasNull = false;

			Integer val = currentMessage.res.getRows().getColumn(columnIndex-1).getValue32(this.rowPositionInCurrentTupleSet-1);
			return val;
		} catch (Exception e) {
			throw new SQLException("Illegal value",e);
		}
	}

	@Override
	public int getInt(String columnLabel) throws SQLException {
		logPrint();
		return getInt(this.mapColumnNamesToIndexes.get(columnLabel));
	}

	/**
	 * Same pattern, reading the cell through the 64-bit accessor, which getTimestamp also uses for
	 * its packed value.
	 */
	@Override
	public long getLong(int columnIndex) throws SQLException {
		logPrint();

		if(!open) {
			throw new SQLException("ResultSet is closed");
		}

		try {
			if (currentMessage.res.getRows().getColumn(columnIndex-1).getIsNull(this.rowPositionInCurrentTupleSet-1)) {
				this.wasNull = true;
				return 0;
			}

			this.wasNull = false;

			long val = currentMessage.res.getRows().getColumn(columnIndex-1).getValue64(this.rowPositionInCurrentTupleSet-1);
			return val;
		} catch (Exception e) {
			throw new SQLException("Illegal value",e);
		}
	}

	@Override
	public long getLong(String columnLabel) throws SQLException {
		logPrint();
		return getLong(this.mapColumnNamesToIndexes.get(columnLabel));
	}

	/**
	 * Metadata comes from the first response only; later messages are not consulted for column
	 * information.
	 */
	@Override
	public ResultSetMetaData getMetaData() throws SQLException {
		return this.metaData ;
	}

	@Override
	public Reader getNCharacterStream(int columnIndex) throws SQLException {
		logPrint();
		throw new SQLException("Not implemented");
	}

	@Override
	public Reader getNCharacterStream(String columnLabel) throws SQLException {
		logPrint();
		throw new SQLException("Not implemented");
	}

	@Override
	public NClob getNClob(int columnIndex) throws SQLException {
		logPrint();
		throw new SQLException("Not implemented");
	}

	@Override
	public NClob getNClob(String columnLabel) throws SQLException {
		logPrint();
		throw new SQLException("Not implemented");
	}

	@Override
	public String getNString(int columnIndex) throws SQLException {
		logPrint();
		throw new SQLException("Not implemented");
	}

	@Override
	public String getNString(String columnLabel) throws SQLException {
		logPrint();
		throw new SQLException("Not implemented");
	}

	/**
	 * Dispatches on the metadata column type to a typed getter, then uses wasNull to turn that
	 * getter's 0 for NULL into a null Object. Example: for a NULL INTEGER cell, getInt returns 0
	 * with wasNull true, so null is returned instead of 0.
	 */
	@Override
	public Object getObject(int columnIndex) throws SQLException {
		logPrint();

		int columnType = getMetaData().getColumnType(columnIndex);
		switch (columnType) {
		case Types.BIGINT:
			{
				Long ret = getLong(columnIndex);
				if (this.wasNull()) {
					return null;
				}
				return ret;
			}
		// BINARY goes through getBoolean, which always throws here, so such columns end with that
		// SQLException.
		case Types.BINARY:
			{
				Boolean ret = getBoolean(columnIndex);
				if (this.wasNull()) {
					return null;
				}
				return ret;
			}
		// DECIMAL, SMALLINT, BLOB, TIME, CLOB and any type without a case of its own throw
		// SQLException.
		case Types.DECIMAL:
			throw new SQLException("Not supported (DECIMAL) type");
		case Types.INTEGER:
			{
				Integer ret = getInt(columnIndex);
				if (this.wasNull()) {
					return null;
				}
				return ret;
			}
		case Types.SMALLINT:
			throw new SQLException("Not supported (SMALLINT) type");
		case Types.REAL:
			{
				Float  ret = getFloat(columnIndex);
				if (this.wasNull()) {
					return null;
				}
				return ret;
			}
		case Types.DOUBLE:
			{
				Double ret = getDouble(columnIndex);
				if (this.wasNull()) {
					return null;
				}
				return ret;
			}
		// CHAR and VARCHAR both read through getString, which already returns null for a NULL
		// cell; the wasNull check only keeps the pattern uniform.
		case Types.CHAR:
			{
				String ret = getString(columnIndex);
				if (this.wasNull()) {
					return null;
				}
				return ret;
			}
		case Types.VARCHAR:
			{
				String ret = getString(columnIndex);
				if (this.wasNull()) {
					return null;
				}
				return ret;
			}
		case Types.BLOB:
			throw new SQLException("Not supported (BLOB) type");
		// DATE is derived from the timestamp decoding through getDate.
		case Types.DATE:
			{
				Date ret = getDate(columnIndex);
				if (this.wasNull()) {
					return null;
				}
				return ret;
			}
		case Types.TIME:
			throw new SQLException("Not supported (TIME) type");
		case Types.TIMESTAMP:
			{
				Timestamp ret = getTimestamp(columnIndex);
				if (this.wasNull()) {
					return null;
				}
				return ret;
			}
		case Types.CLOB:
			throw new SQLException("Not supported (CLOB) type");
		default:
			throw new SQLException("Not supported (unknown) type");
		}
	}

	@Override
	public Object getObject(String columnLabel) throws SQLException {
		logPrint();
		return getObject(this.mapColumnNamesToIndexes.get(columnLabel));
	}

	@Override
	public Object getObject(int columnIndex, Map<String, Class<?>> typeMap) throws SQLException {
		logPrint();
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public Object getObject(String columnLabel, Map<String, Class<?>> typeMap) throws SQLException {
		logPrint();
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public Ref getRef(int columnIndex) throws SQLException {
		logPrint();
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public Ref getRef(String columnLabel) throws SQLException {
		logPrint();
		throw new SQLFeatureNotSupportedException();
	}

	/**
	 * Counts rows across all messages: after 3 rows from one message and 2 from the next it
	 * returns 5.
	 */
	@Override
	public int getRow() throws SQLException {
		logPrint();
		return this.rowPositionInResultSet;
	}

	@Override
	public RowId getRowId(int columnIndex) throws SQLException {
		logPrint();
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public RowId getRowId(String columnLabel) throws SQLException {
		logPrint();
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public SQLXML getSQLXML(int columnIndex) throws SQLException {
		logPrint();
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public SQLXML getSQLXML(String columnLabel) throws SQLException {
		logPrint();
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public short getShort(int columnIndex) throws SQLException {
		logPrint();
		throw new SQLException("Not implemented");
	}

	@Override
	public short getShort(String columnLabel) throws SQLException {
		logPrint();
		throw new SQLException("Not implemented");
	}

	@Override
	public Statement getStatement() throws SQLException {
		logPrint();
		return this.statement;
	}

	/**
	 * Same lookup pattern as the numeric getters, but a NULL cell returns null instead of 0.
	 */
	@Override
	public String getString(int columnIndex) throws SQLException {
		if(!open) {
			throw new SQLException("ResultSet is closed");
		}

		try {
			if (currentMessage.res.getRows().getColumn(columnIndex-1).getIsNull(this.rowPositionInCurrentTupleSet-1)) {
				this.wasNull = true;
				return null;
			}

			this.wasNull = false;

			String val = currentMessage.res.getRows().getColumn(columnIndex-1).getValueString(this.rowPositionInCurrentTupleSet-1);
			return val;
		} catch (Exception e) {
			throw new SQLException("Illegal value",e);
		}
	}

	/**
	 * When logging is on, also writes the label; then it resolves the label through the map like
	 * the other by-label getters.
	 */
	@Override
	public String getString(String columnLabel) throws SQLException {
		logPrint();
		logPrint("ColumnName: " + columnLabel);
		return getString(this.mapColumnNamesToIndexes.get(columnLabel));
	}

	@Override
	public Time getTime(int columnIndex) throws SQLException {
		logPrint();
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public Time getTime(String columnLabel) throws SQLException {
		logPrint();
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public Time getTime(int columnIndex, Calendar cal) throws SQLException {
		logPrint();
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public Time getTime(String columnLabel, Calendar cal) throws SQLException {
		logPrint();
		throw new SQLFeatureNotSupportedException();
	}

	/**
	 * Decodes a packed 64-bit value: the high 32 bits are seconds since the epoch, and the low 32
	 * bits a sub-second count that is scaled by 1000 into nanoseconds.
	 */
	@Override
	public Timestamp getTimestamp(int columnIndex) throws SQLException {
		logPrint();

		if(!open) {
			throw new SQLException("ResultSet is closed");
		}
		
		try {
			if (currentMessage.res.getRows().getColumn(columnIndex-1).getIsNull(this.rowPositionInCurrentTupleSet-1)) {
				this.wasNull = true;
				return null;
			}

			this.wasNull = false;

			Long val = currentMessage.res.getRows().getColumn(columnIndex-1).getValue64(this.rowPositionInCurrentTupleSet-1);
			// The arithmetic shift keeps the sign, so a negative packed value gives negative
			// seconds.
			long timeSec = val >> 32;
			long timeMsec = timeSec*1000;
			// The Timestamp is built from whole seconds only; setNanos then supplies the fraction.
			Timestamp time = new Timestamp(timeMsec);
			// The int cast keeps the low 32 bits. Example: val = (5L << 32) | 250 gives 5 s, then
			// 5000 ms, and nanos of 250 * 1000 = 250000, which is 5.00025 s in all. setNanos
			// throws IllegalArgumentException for a result outside 0 to 999999999, and the catch
			// reports that as "Illegal value".
			int nano = 1000*((int) (val & 0xFFFFFFFF));
			time.setNanos(nano);
			return time;
		} catch (Exception e) {
			throw new SQLException("Illegal value",e);
		}
	}

	@Override
	public Timestamp getTimestamp(String columnLabel) throws SQLException {
		logPrint();
		return getTimestamp(this.mapColumnNamesToIndexes.get(columnLabel));
	}

	@Override
	public Timestamp getTimestamp(int columnIndex, Calendar cal) throws SQLException {
		logPrint();
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public Timestamp getTimestamp(String columnLabel, Calendar cal) throws SQLException {
		logPrint();
		throw new SQLFeatureNotSupportedException();
	}

	/**
	 * Matches the forward-only cursor: next() is the only way to move it, and the positioning
	 * methods throw.
	 */
	@Override
	public int getType() throws SQLException {
		logPrint();
		return ResultSet.TYPE_FORWARD_ONLY;
	}

	@Override
	public URL getURL(int columnIndex) throws SQLException {
		logPrint();
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public URL getURL(String columnLabel) throws SQLException {
		logPrint();
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public InputStream getUnicodeStream(int columnIndex) throws SQLException {
		logPrint();
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public InputStream getUnicodeStream(String columnLabel) throws SQLException {
		logPrint();
		throw new SQLFeatureNotSupportedException();
	}

	/**
	 * Throws instead of returning null, so callers that check warnings routinely get
	 * SQLFeatureNotSupportedException.
	 */
	@Override
	public SQLWarning getWarnings() throws SQLException {
		logPrint();
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void insertRow() throws SQLException {
		logPrint();
		throw new SQLFeatureNotSupportedException();
	}

	/**
	 * True when the current message is last and the position equals its row count. That holds on
	 * its final row, after next() has returned false there, and before any next() when the last
	 * message is empty. isLast uses the same test, so the two always agree.
	 */
	@Override
	public boolean isAfterLast() throws SQLException {
		logPrint();

		if (this.currentMessage.isLastMessage && this.rowPositionInCurrentTupleSet == this.currentMessage.res.getRows().getSize()) {
			return true;
		}
		return false;
	}

	/**
	 * Based on the overall row count, so it stays true for a result with no rows, even after
	 * next() has returned false.
	 */
	@Override
	public boolean isBeforeFirst() throws SQLException {
		logPrint();
		if (this.rowPositionInResultSet == 0) {
			return true;
		}
		return false;
	}

	@Override
	public boolean isClosed() throws SQLException {
		logPrint();
		return !open;
	}

	/**
	 * True only while the cursor is on the very first row of the whole result.
	 */
	@Override
	public boolean isFirst() throws SQLException {
		logPrint();
		if (this.rowPositionInResultSet == 1) {
			return true;
		}
		return false;
	}

	@Override
	public boolean isLast() throws SQLException {
		logPrint();

		if (this.currentMessage.isLastMessage && this.rowPositionInCurrentTupleSet == this.currentMessage.res.getRows().getSize()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean last() throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for TYPE_FORWARD_ONLY ResultSet");
	}

	@Override
	public void moveToCurrentRow() throws SQLException {
		logPrint();
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public void moveToInsertRow() throws SQLException {
		logPrint();
		throw new SQLFeatureNotSupportedException();
	}

	/**
	 * Moves to the next row, taking messages from the reader's queue when the current one is used
	 * up. Returns false at the end of a last-flagged message or on a STATUS SUCCESS; throws on a
	 * STATUS FAILURE, an unknown status, or a reader that stopped before the end.
	 */
	@Override
	public boolean next() throws SQLException {
		if(!open) {
			throw new SQLException("ResultSet is closed");
		}

		// Loops because a fetched message may hold no rows; such a message is used up at once and
		// the next one is fetched.
		while(true) {
			// No more rows in this message
			if (this.rowPositionInCurrentTupleSet == this.currentMessage.res.getRows().getSize()) {
				// Returns false, indicating that there are no more rows in this
				// ResultSet object. 
				if (this.currentMessage.isLastMessage) {
					return false;
				}

				// Block until the next message is received from the server
				try {
					Message message;
					// Polls in 10 ms slices instead of calling take(), so a reader that stopped
					// without queuing a last message is noticed rather than waited on forever.
					while ((message = queue.poll(10, TimeUnit.MILLISECONDS)) == null) {
						// The reader thread has stopped (cancel, or the server dropped the connection): nothing more will come
						if (threadDone && queue.isEmpty()) {
							throw new SQLException("The connection to the server was closed before the whole result was read");
						}
					}
					// The previous message is dropped here, and its rows can no longer be read.
					currentMessage = message;
				} catch (InterruptedException e) {
					e.printStackTrace();
					throw new SQLException("Exception caught in driver queue");
				}

				switch (currentMessage.res.getType()) {
				// A RESULT message restarts the in-message position at 0, and the loop then checks
				// whether the message has any rows.
				case RESULT:
					// Reset the row counter for the current message
					this.rowPositionInCurrentTupleSet = 0;
					break;
				// A STATUS message ends the result: SUCCESS as a normal end, FAILURE as an
				// SQLException carrying the server's message and error code.
				case STATUS:
					switch (currentMessage.res.getStatus()) {
					case SUCCESS:
						return false;
					case FAILURE:
						throw new SQLException(currentMessage.res.getError()
								.getErrorMessage(), null, currentMessage.res
								.getError().getErrorCode(), null);
					default:
						throw new SQLException("Unknown response code - "
								+ currentMessage.res.getStatus());
					}
				// Other response types keep the current position, and the loop checks it again
				// against the new message's row count.
				default:
					// NOP
					break;
				}
			} else 
				break;
		}
		
		// Advance the row counter for the current message
		++this.rowPositionInCurrentTupleSet;
		// Both counters move together; the getters read the in-message one.
		++this.rowPositionInResultSet;
		
		return true;
	}

	@Override
	public boolean previous() throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for TYPE_FORWARD_ONLY ResultSet");
	}

	@Override
	public void refreshRow() throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for TYPE_FORWARD_ONLY ResultSet");
	}

	@Override
	public boolean relative(int rows) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for TYPE_FORWARD_ONLY ResultSet");
	}

	@Override
	public boolean rowDeleted() throws SQLException {
		logPrint();
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public boolean rowInserted() throws SQLException {
		logPrint();
		throw new SQLFeatureNotSupportedException();
	}

	/**
	 * Always false, since rows can never be changed through this result.
	 */
	@Override
	public boolean rowUpdated() throws SQLException {
		logPrint();
		return false;
	}

	/**
	 * Any direction other than FETCH_FORWARD is rejected.
	 */
	@Override
	public void setFetchDirection(int direction) throws SQLException {
		logPrint();
		if (direction != ResultSet.FETCH_FORWARD) {
			throw new SQLException("TYPE_FORWARD_ONLY ResultSet");
		}
	}

	/**
	 * Accepted and ignored; nothing in this class uses a fetch size.
	 */
	@Override
	public void setFetchSize(int rows) throws SQLException {
		logPrint();
	}

	@Override
	public void updateArray(int columnIndex, Array x) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateArray(String columnLabel, Array x) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateAsciiStream(int columnIndex, InputStream inputStream) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateAsciiStream(String columnLabel, InputStream inputStream) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateAsciiStream(int columnIndex, InputStream inputStream, int length) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateAsciiStream(String columnLabel, InputStream inputStream, int length) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateAsciiStream(int columnIndex, InputStream inputStream, long length) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateAsciiStream(String columnLabel, InputStream inputStream, long length) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateBigDecimal(int columnIndex, BigDecimal x) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateBigDecimal(String columnLabel, BigDecimal x) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateBinaryStream(int columnIndex, InputStream inputStream) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateBinaryStream(String columnLabel, InputStream inputStream) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateBinaryStream(int columnIndex, InputStream inputStream, int length) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateBinaryStream(String columnLabel, InputStream inputStream, int length) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateBinaryStream(int columnIndex, InputStream inputStream, long length) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateBinaryStream(String columnLabel, InputStream inputStream, long length) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateBlob(int columnIndex, Blob blob) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateBlob(String columnLabel, Blob blob) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateBlob(int columnIndex, InputStream inputStream) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateBlob(String columnLabel, InputStream inputStream) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateBlob(int columnIndex, InputStream inputStream, long length) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateBlob(String columnLabel, InputStream inputStream, long length) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateBoolean(int columnIndex, boolean x) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateBoolean(String columnLabel, boolean x) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateByte(int columnIndex, byte x) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateByte(String columnLabel, byte x) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateBytes(int columnIndex, byte[] x) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateBytes(String columnLabel, byte[] x) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateCharacterStream(int columnIndex, Reader reader) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateCharacterStream(String columnLabel, Reader reader) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateCharacterStream(int columnIndex, Reader reader, int length) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateCharacterStream(String columnLabel, Reader reader, int length) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateCharacterStream(int columnIndex, Reader reader, long length) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateCharacterStream(String columnLabel, Reader reader, long length) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateClob(int columnIndex, Clob clob) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateClob(String columnLabel, Clob clob) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateClob(int columnIndex, Reader reader) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateClob(String columnLabel, Reader reader) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateClob(int columnIndex, Reader reader, long length) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateClob(String columnLabel, Reader reader, long length) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateDate(int columnIndex, Date x) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateDate(String columnLabel, Date x) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateDouble(int columnIndex, double x) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateDouble(String columnLabel, double x) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateFloat(int columnIndex, float x) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateFloat(String columnLabel, float x) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateInt(int columnIndex, int x) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateInt(String columnLabel, int x) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateLong(int columnIndex, long x) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateLong(String columnLabel, long x) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateNCharacterStream(int columnIndex, Reader reader) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateNCharacterStream(String columnLabel, Reader reader) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateNCharacterStream(int columnIndex, Reader reader, long length) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateNCharacterStream(String columnLabel, Reader reader, long length) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateNClob(int columnIndex, NClob nClob) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateNClob(String columnLabel, NClob nClob) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateNClob(int columnIndex, Reader reader) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateNClob(String columnLabel, Reader reader) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateNClob(int columnIndex, Reader reader, long length) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateNClob(String columnLabel, Reader reader, long length) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateNString(int columnIndex, String x) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateNString(String columnLabel, String x) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateNull(int columnIndex) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateNull(String columnLabel) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateObject(int columnIndex, Object x) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateObject(String columnLabel, Object x) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateObject(int columnIndex, Object x, int scaleOrLength) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateObject(String columnLabel, Object x, int scaleOrLength) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateRef(int columnIndex, Ref ref) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateRef(String columnLabel, Ref ref) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateRow() throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateRowId(int columnIndex, RowId rowId) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateRowId(String columnLabel, RowId rowId) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateSQLXML(int columnIndex, SQLXML xmlObject) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateSQLXML(String columnLabel, SQLXML xmlObject) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateShort(int columnIndex, short x) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateShort(String columnLabel, short x) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateString(int columnIndex, String x) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateString(String columnLabel, String x) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateTime(int columnIndex, Time x) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateTime(String columnLabel, Time x) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateTimestamp(int columnIndex, Timestamp x) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	@Override
	public void updateTimestamp(String columnLabel, Timestamp x) throws SQLException {
		logPrint();
		throw new SQLException("The method is not supported for CONCUR_READ_ONLY ResultSet");
	}

	/**
	 * Reflects only the last value getter call, whichever column it read, and is false before any
	 * getter has run.
	 */
	@Override
	public boolean wasNull() throws SQLException {
		if (!open) {
			throw new SQLException("Result set is closed");
		}

		return this.wasNull;
	}

	/**
	 * The typed getObject overloads throw; getObject(int) provides the type-driven mapping.
	 */
	@Override
	public <T> T getObject(int columnIndex, Class<T> type) throws SQLException {
		logPrint();
		throw new SQLFeatureNotSupportedException();
	}

	@Override
	public <T> T getObject(String columnLabel, Class<T> type) throws SQLException {
		logPrint();
		throw new SQLFeatureNotSupportedException();
	}

	/**
	 * Holds one response together with its frame flags. The reader builds one Message per frame;
	 * next() reads isLastMessage and res, while packageFlags is stored but not read in this class.
	 */
	class Message {
		int packageFlags;
		boolean isLastMessage;
		JethroMessages.Respond res;		
	}
}
