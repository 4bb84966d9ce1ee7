/*
 * Gives a JDBC Connection over a pool of Jethro servers. The constructor fills a JethroHostPool
 * from the host string and asks it to open a session for this connection; the session id lands in
 * the public sessionId field, which JethroClient.connect fills when a server takes the login. Only
 * createStatement() and prepareStatement(sql) give working statements, each handed this
 * connection, and close() shuts the pool and sets the closed flag. Every method first calls
 * JethroDriver.logPrint(), and the other Connection methods then do nothing or return null, false
 * or 0.
 */
package com.obtafen;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

public class JethroConnection implements Connection {
	// Session id of this connection, set by JethroClient when a server takes the login
	public String sessionId = null;
	/**
	 * Holds the servers, instance name and credentials that logins use; getHostPool hands out this
	 * same instance, the one close() shuts.
	 */
	private JethroHostPool hostPool;
	/**
	 * Only close() sets it, and only isClosed() reads it.
	 */
	private boolean closed = false;

	/**
	 * The order matters: hosts must be in the pool before createNewSession runs, and the pool gets
	 * this connection so the login can write sessionId; JethroClient.reconnect later reads that
	 * field back, so a reconnected server keeps the same session id. A false result, for example
	 * when no listed host answers, turns into an SQLException, so the caller never gets a
	 * connection without a session.
	 */
	public JethroConnection(String hosts, String instanceName, String url, String user, String password) throws SQLException {
		JethroDriver.logPrint();
		hostPool = new JethroHostPool(instanceName, user, password);
		hostPool.insertHosts(hosts);
		if (!hostPool.createNewSession(this)) {
			throw new SQLException("Can't connect to any server.");
		}
	}

	public JethroHostPool getHostPool() {
		return hostPool;
	}

	@Override
	public Statement createStatement() throws SQLException {
		JethroDriver.logPrint();
		return new JethroStatement(this);
	}

	@Override
	public PreparedStatement prepareStatement(String sql) throws SQLException {
		JethroDriver.logPrint();
		return new JethroPreparedStatement(sql, this);
	}

	@Override
	public void close() throws SQLException {
		JethroDriver.logPrint();
		hostPool.close();
		closed = true;
	}

	@Override
	public boolean isClosed() throws SQLException {
		JethroDriver.logPrint();
		return closed;
	}

	@Override
	public <T> T unwrap(Class<T> iface) throws SQLException {
		JethroDriver.logPrint();
		return null;
	}

	@Override
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		JethroDriver.logPrint();
		return false;
	}

	@Override
	public CallableStatement prepareCall(String sql) throws SQLException {
		JethroDriver.logPrint();
		return null;
	}

	@Override
	public String nativeSQL(String sql) throws SQLException {
		JethroDriver.logPrint();
		return null;
	}

	@Override
	public void setAutoCommit(boolean autoCommit) throws SQLException {
		JethroDriver.logPrint();
	}

	@Override
	public boolean getAutoCommit() throws SQLException {
		JethroDriver.logPrint();
		return false;
	}

	@Override
	public void commit() throws SQLException {
		JethroDriver.logPrint();
	}

	@Override
	public void rollback() throws SQLException {
		JethroDriver.logPrint();
	}

	@Override
	public DatabaseMetaData getMetaData() throws SQLException {
		JethroDriver.logPrint();
		return null;
	}

	@Override
	public void setReadOnly(boolean readOnly) throws SQLException {
		JethroDriver.logPrint();
	}

	@Override
	public boolean isReadOnly() throws SQLException {
		JethroDriver.logPrint();
		return false;
	}

	@Override
	public void setCatalog(String catalog) throws SQLException {
		JethroDriver.logPrint();
	}

	@Override
	public String getCatalog() throws SQLException {
		JethroDriver.logPrint();
		return null;
	}

	@Override
	public void setTransactionIsolation(int level) throws SQLException {
		JethroDriver.logPrint();
	}

	@Override
	public int getTransactionIsolation() throws SQLException {
		JethroDriver.logPrint();
		return 0;
	}

	@Override
	public SQLWarning getWarnings() throws SQLException {
		JethroDriver.logPrint();
		return null;
	}

	@Override
	public void clearWarnings() throws SQLException {
		JethroDriver.logPrint();
	}

	@Override
	public Statement createStatement(int resultSetType, int resultSetConcurrency) throws SQLException {
		JethroDriver.logPrint();
		return null;
	}

	@Override
	public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
		JethroDriver.logPrint();
		return null;
	}

	@Override
	public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
		JethroDriver.logPrint();
		return null;
	}

	@Override
	public Map<String, Class<?>> getTypeMap() throws SQLException {
		JethroDriver.logPrint();
		return null;
	}

	@Override
	public void setTypeMap(Map<String, Class<?>> map) throws SQLException {
		JethroDriver.logPrint();
	}

	@Override
	public void setHoldability(int holdability) throws SQLException {
		JethroDriver.logPrint();
	}

	@Override
	public int getHoldability() throws SQLException {
		JethroDriver.logPrint();
		return 0;
	}

	@Override
	public Savepoint setSavepoint() throws SQLException {
		JethroDriver.logPrint();
		return null;
	}

	@Override
	public Savepoint setSavepoint(String name) throws SQLException {
		JethroDriver.logPrint();
		return null;
	}

	@Override
	public void rollback(Savepoint savepoint) throws SQLException {
		JethroDriver.logPrint();
	}

	@Override
	public void releaseSavepoint(Savepoint savepoint) throws SQLException {
		JethroDriver.logPrint();
	}

	@Override
	public Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
		JethroDriver.logPrint();
		return null;
	}

	@Override
	public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
		JethroDriver.logPrint();
		return null;
	}

	@Override
	public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
		JethroDriver.logPrint();
		return null;
	}

	@Override
	public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys) throws SQLException {
		JethroDriver.logPrint();
		return null;
	}

	@Override
	public PreparedStatement prepareStatement(String sql, int[] columnIndexes) throws SQLException {
		JethroDriver.logPrint();
		return null;
	}

	@Override
	public PreparedStatement prepareStatement(String sql, String[] columnNames) throws SQLException {
		JethroDriver.logPrint();
		return null;
	}

	@Override
	public Clob createClob() throws SQLException {
		JethroDriver.logPrint();
		return null;
	}

	@Override
	public Blob createBlob() throws SQLException {
		JethroDriver.logPrint();
		return null;
	}

	@Override
	public NClob createNClob() throws SQLException {
		JethroDriver.logPrint();
		return null;
	}

	@Override
	public SQLXML createSQLXML() throws SQLException {
		JethroDriver.logPrint();
		return null;
	}

	@Override
	public boolean isValid(int timeout) throws SQLException {
		JethroDriver.logPrint();
		return false;
	}

	@Override
	public void setClientInfo(String name, String value) throws SQLClientInfoException {
		JethroDriver.logPrint();
	}

	@Override
	public void setClientInfo(Properties properties) throws SQLClientInfoException {
		JethroDriver.logPrint();
	}

	@Override
	public String getClientInfo(String name) throws SQLException {
		JethroDriver.logPrint();
		return null;
	}

	@Override
	public Properties getClientInfo() throws SQLException {
		JethroDriver.logPrint();
		return null;
	}

	@Override
	public Array createArrayOf(String typeName, Object[] elements) throws SQLException {
		JethroDriver.logPrint();
		return null;
	}

	@Override
	public Struct createStruct(String typeName, Object[] attributes) throws SQLException {
		JethroDriver.logPrint();
		return null;
	}

	@Override
	public void setSchema(String schema) throws SQLException {
		JethroDriver.logPrint();
	}

	@Override
	public String getSchema() throws SQLException {
		JethroDriver.logPrint();
		return null;
	}

	@Override
	public void abort(Executor executor) throws SQLException {
		JethroDriver.logPrint();
	}

	@Override
	public void setNetworkTimeout(Executor executor, int milliseconds) throws SQLException {
		JethroDriver.logPrint();
	}

	@Override
	public int getNetworkTimeout() throws SQLException {
		JethroDriver.logPrint();
		return 0;
	}
}
