package com.obtafen;

import ObtaFenMessage.JethroMessages;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.sql.SQLException;
import java.sql.Statement;

// Talks to one Jethro server: each login and each query is one exchange on its own TCP connection
public class JethroClient {

	public enum Status {
		SUCCESS, CONNECT_FAILED
	}

	public class SendQueryResult {
		public Status m_status;
		public JethroResultSet m_resultSet = null;

		public SendQueryResult(Status xi_status) {
			m_status = xi_status;
		}
	}

	private String m_serverAddress;
	private Integer m_port;
	private String m_instanceName;
	private String m_sessionID = null;

	public JethroClient(String address, Integer port, String instanceName) {
		JethroDriver.logPrint();
		m_serverAddress = address;
		m_port = port;
		m_instanceName = instanceName;
	}

	public void setSessionID(String sessionID) {
		m_sessionID = sessionID;
	}

	// Log in with the given session id; false when the server can't be reached
	public boolean connect(JethroConnection connection, String sessionID, String user, String password) throws SQLException {
		JethroDriver.logPrint();
		JethroMessages.Respond res = login(sessionID, user, password);
		if (res == null) return false;
		connection.sessionId = res.getSessionId();
		m_sessionID = connection.sessionId;
		return true;
	}

	// Log in again to a server that was dead, keeping the connection's session id
	public boolean reconnect(JethroConnection connection, String user, String password) throws SQLException {
		JethroDriver.logPrint();
		if (login(connection.sessionId, user, password) == null) return false;
		m_sessionID = connection.sessionId;
		return true;
	}

	private JethroMessages.Respond login(String sessionID, String user, String password) throws SQLException {
		JethroMessages.Request request = JethroMessages.Request.newBuilder()
				.setType(JethroMessages.Request.Type.CONNECT)
				.setSessionId(sessionID)
				.setInstanceName(m_instanceName)
				.setUser(user)
				.setPassword(password)
				.build();
		JethroMessages.Respond res;
		try (Socket socket = new Socket(m_serverAddress, m_port)) {
			writeRequest(socket, request);
			DataInputStream input = new DataInputStream(socket.getInputStream());
			int size = input.readInt();
			input.readInt(); // flags: the reply to a login is a single frame
			res = readRespond(input, size);
		} catch (IOException e) {
			JethroDriver.logPrint(String.valueOf(e.getMessage()));
			return null;
		}
		throwOnFailure(res);
		return res;
	}

	// Send a query; the socket is handed to the statement, so that cancel() can close it
	public SendQueryResult sendQuery(String query, Statement statement) throws SQLException {
		JethroDriver.logPrint();
		Socket socket;
		try {
			socket = new Socket(m_serverAddress, m_port);
		} catch (IOException e) {
			return new SendQueryResult(Status.CONNECT_FAILED);
		}
		if (statement instanceof JethroPreparedStatement) {
			((JethroPreparedStatement) statement).socket = socket;
		} else {
			((JethroStatement) statement).socket = socket;
		}

		JethroMessages.Respond res;
		boolean isLast;
		DataInputStream input;
		try {
			writeRequest(socket, JethroMessages.Request.newBuilder()
					.setType(JethroMessages.Request.Type.QUERY)
					.setSessionId(m_sessionID)
					.setQuery(query)
					.build());
			input = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
			int size = input.readInt();
			isLast = (input.readInt() & PackageFlags.LAST_MESSAGE) != 0;
			res = readRespond(input, size);
		} catch (IOException e) {
			if (socket.isClosed()) {
				// cancel() closed the socket: the query ends here, on no other server
				throw new SQLException("Query was cancelled", e);
			}
			close(socket);
			return new SendQueryResult(Status.CONNECT_FAILED);
		}

		if (isLast) close(socket); // the whole reply has been read
		throwOnFailure(res);
		SendQueryResult result = new SendQueryResult(Status.SUCCESS);
		result.m_resultSet = new JethroResultSet(res, socket, input, isLast, statement);
		return result;
	}

	// A FAILURE reply ends in an SQLException with the server's message and error code
	private static void throwOnFailure(JethroMessages.Respond res) throws SQLException {
		if (res.getType() == JethroMessages.Respond.Type.STATUS && res.getStatus() == JethroMessages.Respond.Status.FAILURE) {
			throw new SQLException(res.getError().getErrorMessage(), null, res.getError().getErrorCode(), null);
		}
	}

	// A frame: payload size, flags, a reserved int, then the message
	private static void writeRequest(Socket socket, JethroMessages.Request request) throws IOException {
		byte[] payload = request.toByteArray();
		DataOutputStream output = new DataOutputStream(socket.getOutputStream());
		output.writeInt(payload.length);
		output.writeInt(PackageFlags.LAST_MESSAGE);
		output.writeInt(0);
		output.write(payload);
		output.flush();
	}

	// Reads the rest of a frame whose size and flags were read: the reserved int and the message
	private static JethroMessages.Respond readRespond(DataInputStream input, int size) throws IOException {
		input.readInt();
		byte[] payload = new byte[size];
		input.readFully(payload);
		return JethroMessages.Respond.parseFrom(payload);
	}

	private static void close(Socket socket) {
		try {
			socket.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
