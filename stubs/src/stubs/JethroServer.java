/*
 * Stand-in for the Jethro server, which is proprietary and served by no registry. Test code only, never part of
 * the driver jar. It speaks the driver's wire protocol (PROTOCOL.md) on 127.0.0.1 and hands the SQL to H2 in
 * memory, one database per instance name, so that stand-ins of one instance in one JVM share their data as the
 * hosts of a Jethro cluster do.
 *
 * Command line: JethroServer [port instance user password], by default 9111 demo jethro jethro.
 */
package stubs;

import ObtaFenMessage.JethroMessages.Column;
import ObtaFenMessage.JethroMessages.ColumnMetaData;
import ObtaFenMessage.JethroMessages.Error;
import ObtaFenMessage.JethroMessages.MetaData;
import ObtaFenMessage.JethroMessages.Request;
import ObtaFenMessage.JethroMessages.Respond;
import ObtaFenMessage.JethroMessages.Rows;
import com.obtafen.PackageFlags;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Objects;
import java.util.UUID;

import org.h2.api.ErrorCode;

public class JethroServer implements AutoCloseable {
	private static final int FRAME_ROWS = 100;

	private final ServerSocket serverSocket;
	private final Thread acceptThread;
	private final String instanceName;
	private final String user;
	private final String password;

	// Listens on 127.0.0.1:port (0 for a free port) until close()
	public JethroServer(int port, String instanceName, String user, String password) throws IOException {
		this.instanceName = instanceName;
		this.user = user;
		this.password = password;
		serverSocket = new ServerSocket();
		serverSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
		acceptThread = new Thread(this::acceptLoop, "JethroServer-" + getPort());
		acceptThread.start();
	}

	public static void main(String[] args) throws IOException {
		String[] a = args.length == 4 ? args : new String[] { "9111", "demo", "jethro", "jethro" };
		JethroServer server = new JethroServer(Integer.parseInt(a[0]), a[1], a[2], a[3]);
		System.out.println("Jethro stand-in server: instance " + a[1] + " on 127.0.0.1:" + server.getPort());
	}

	public int getPort() {
		return serverSocket.getLocalPort();
	}

	// Stops listening: a connection made after this returns is refused
	@Override
	public void close() throws IOException, InterruptedException {
		serverSocket.close();
		acceptThread.join(); // until the accept thread has left accept(), it may still take a connection
	}

	private void acceptLoop() {
		while (true) {
			Socket socket;
			try {
				socket = serverSocket.accept();
			} catch (IOException e) {
				return; // closed
			}
			Thread exchange = new Thread(() -> exchange(socket));
			exchange.setDaemon(true);
			exchange.start();
		}
	}

	// One request and its reply on one socket
	private void exchange(Socket socket) {
		try (socket) {
			DataInputStream input = new DataInputStream(socket.getInputStream());
			DataOutputStream output = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
			int size = input.readInt();
			input.readInt(); // flags
			input.readInt(); // reserved
			byte[] payload = new byte[size];
			input.readFully(payload);
			Request request = Request.parseFrom(payload);
			if (request.getType() == Request.Type.CONNECT) {
				login(request, output);
			} else {
				query(request.getQuery(), output);
			}
		} catch (IOException e) {
			// the client went away (closed its result set or cancelled): the exchange ends
		}
	}

	private void login(Request request, DataOutputStream output) throws IOException {
		if (!request.getInstanceName().equals(instanceName)) {
			writeFrame(output, failure(ErrorCode.DATABASE_NOT_FOUND_1, "Unknown instance: " + request.getInstanceName()), true);
		} else if (!request.getUser().equals(user) || !request.getPassword().equals(password)) {
			writeFrame(output, failure(ErrorCode.WRONG_USER_OR_PASSWORD, "Wrong user or password"), true);
		} else {
			writeFrame(output, Respond.newBuilder().setType(Respond.Type.STATUS).setStatus(Respond.Status.SUCCESS)
					.setSessionId(UUID.randomUUID().toString()).build(), true);
		}
	}

	private void query(String sql, DataOutputStream output) throws IOException {
		try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:" + instanceName + ";DB_CLOSE_DELAY=-1");
				Statement statement = connection.createStatement()) {
			if (!statement.execute(sql)) {
				writeFrame(output, Respond.newBuilder().setType(Respond.Type.STATUS).setStatus(Respond.Status.SUCCESS).build(), true);
				return;
			}
			ResultSet rs = statement.getResultSet();
			ResultSetMetaData h2MetaData = rs.getMetaData();
			int count = h2MetaData.getColumnCount();
			ColumnMetaData.Type[] types = new ColumnMetaData.Type[count];
			MetaData.Builder metaData = MetaData.newBuilder();
			for (int i = 0; i < count; i++) {
				types[i] = typeOf(h2MetaData.getColumnType(i + 1));
				metaData.addColumnMetaData(ColumnMetaData.newBuilder().setType(types[i])
						.setLabel(h2MetaData.getColumnLabel(i + 1))
						.setName(h2MetaData.getColumnName(i + 1))
						.setSchemaName(Objects.toString(h2MetaData.getSchemaName(i + 1), ""))
						.setTableName(Objects.toString(h2MetaData.getTableName(i + 1), "")));
			}

			// RESULT frames of at most FRAME_ROWS rows, the first with the metadata, the last flagged
			Respond.Builder frame = Respond.newBuilder().setType(Respond.Type.RESULT).setMetaData(metaData);
			boolean more = rs.next();
			do {
				Column.Builder[] columns = new Column.Builder[count];
				for (int i = 0; i < count; i++) {
					columns[i] = Column.newBuilder();
				}
				int size = 0;
				for (; more && size < FRAME_ROWS; size++, more = rs.next()) {
					for (int i = 0; i < count; i++) {
						addValue(columns[i], types[i], rs, i + 1);
					}
				}
				Rows.Builder rows = Rows.newBuilder().setSize(size);
				for (Column.Builder column : columns) {
					rows.addColumn(column);
				}
				writeFrame(output, frame.setRows(rows).build(), !more);
				frame = Respond.newBuilder().setType(Respond.Type.RESULT);
			} while (more);
		} catch (SQLException e) {
			writeFrame(output, failure(e.getErrorCode(), e.getMessage()), true);
		}
	}

	private static ColumnMetaData.Type typeOf(int sqlType) {
		switch (sqlType) {
		case Types.INTEGER:
			return ColumnMetaData.Type.INTEGER;
		case Types.SMALLINT:
		case Types.TINYINT:
			return ColumnMetaData.Type.SMALLINT;
		case Types.BIGINT:
			return ColumnMetaData.Type.BIGINT;
		case Types.REAL:
			return ColumnMetaData.Type.REAL;
		case Types.DOUBLE:
		case Types.FLOAT:
			return ColumnMetaData.Type.DOUBLE;
		case Types.DECIMAL:
		case Types.NUMERIC:
			return ColumnMetaData.Type.DECIMAL;
		case Types.CHAR:
			return ColumnMetaData.Type.CHAR;
		case Types.TIMESTAMP:
			return ColumnMetaData.Type.TIMESTAMP;
		case Types.DATE:
			return ColumnMetaData.Type.DATE;
		default:
			return ColumnMetaData.Type.VARCHAR; // sent as its text
		}
	}

	// The row's value in the list of its column's type (a placeholder where null), and its isNull entry
	private static void addValue(Column.Builder column, ColumnMetaData.Type type, ResultSet rs, int index) throws SQLException {
		switch (type) {
		case INTEGER:
		case SMALLINT:
			column.addValue32(rs.getInt(index));
			break;
		case BIGINT:
			column.addValue64(rs.getLong(index));
			break;
		case REAL:
			column.addValueFloat(rs.getFloat(index));
			break;
		case DOUBLE:
		case DECIMAL:
			column.addValueDouble(rs.getDouble(index));
			break;
		case TIMESTAMP:
		case DATE:
			// seconds since 1970-01-01 UTC in the high 32 bits, microseconds in the low ones
			Timestamp time = rs.getTimestamp(index);
			column.addValue64(time == null ? 0 : Math.floorDiv(time.getTime(), 1000) << 32 | time.getNanos() / 1000);
			break;
		default:
			column.addValueString(Objects.toString(rs.getString(index), ""));
		}
		column.addIsNull(rs.wasNull());
	}

	private static Respond failure(int errorCode, String errorMessage) {
		return Respond.newBuilder().setType(Respond.Type.STATUS).setStatus(Respond.Status.FAILURE)
				.setError(Error.newBuilder().setErrorCode(errorCode).setErrorMessage(errorMessage)).build();
	}

	// A frame: payload size, flags, a reserved int, then the message
	private static void writeFrame(DataOutputStream output, Respond respond, boolean last) throws IOException {
		byte[] payload = respond.toByteArray();
		output.writeInt(payload.length);
		output.writeInt(last ? PackageFlags.LAST_MESSAGE : 0);
		output.writeInt(0);
		output.write(payload);
		output.flush();
	}
}
