package com.obtafen;

import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * Hosts of one connection. Queries go round-robin to alive hosts, and a background thread retries
 * dead ones.
 */
public class JethroHostPool {

   public static Integer HOST_RETRY_CONNECTON_TIMEOUT = 20; //  in seconds 
   
	// One host structure
	public class Host {
		public String m_serverAddress;
		public Integer m_port; 
		public Boolean m_isServerAlive = false;
		public JethroClient m_client = null;
		
		public Host(String xi_serverAddress, Integer xi_port, JethroClient xi_client) {
			m_serverAddress = xi_serverAddress; m_port = xi_port; m_isServerAlive = false; m_client = xi_client;				
		}
	};
   
	private Vector<Host> m_hostPool = null;
	private String m_instanceName = null;
	private int m_hostIdx;
	private String m_user = null;
	private String m_password = null;
	private JethroConnection m_connection = null;
	  		
	public JethroHostPool(String instanceName, String user, String password ) {
   	  m_instanceName = instanceName;
   	  m_user = user;
   	  m_password = password;
    }	
	
	boolean insertHosts(String xi_hosts) throws SQLException {
		m_hostPool = new Vector<Host>();
		
		String hostPort[] = xi_hosts.split(";");
		for (int i = 0 ; i  < hostPort.length ; i++) {
			// Each ';'-separated entry must be "address:port". A missing port or a non-numeric one
			// throws a runtime exception, not SQLException.
			String[] parts = hostPort[i].split(":");
			String address = parts[0];
			String sport = parts[1];
			Integer port = Integer.parseInt(sport);
			
			// The port range have to be between 1K and 64K
			if ( port < 1024 || port > 65536 ) {
				throw new SQLException("Illegal port. Port number should be between 1024 and 65536.");
			}
			
			JethroClient jethroClient = new JethroClient(address,port,m_instanceName);   
			
			Host host = new Host(address,port,jethroClient);
			
			m_hostPool.addElement(host);
		}	
		return true;
	}
	
	  // Create new session in at least one of the servers
	  public Boolean createNewSession(JethroConnection connection) throws SQLException {
		  String sessionID =  "1";
		  Boolean connect = false;
		  m_connection = connection;
		  
		  // An empty pool returns false without starting the reconnect thread.
		  if ( m_hostPool.size() == 0 ) return false;
		  
		  for ( Integer hostIdx =0 ; hostIdx < m_hostPool.size() ; hostIdx ++ ) {
			  if ( m_hostPool.get(hostIdx).m_client.connect(connection,sessionID,m_user,m_password) ) {
				  m_hostPool.get(hostIdx).m_isServerAlive = true;
				  connect = true;
			  } else {
				  // There is some problem to connect to server 
				  m_hostPool.get(hostIdx).m_isServerAlive = false;				  
			  }
		  }
		  
		  if ( connect == false ) return false; // There is no active server in the host pool
		  
		  // Share the connection's session id with all hosts
		  for ( Integer hostIdx =0 ; hostIdx < m_hostPool.size() ; hostIdx ++ ) {
			  m_hostPool.get(hostIdx).m_client.setSessionID(connection.sessionId);
		  }
		  
		  // Thread which tries to reconnect dead servers once in HOST_RETRY_CONNECTON_TIMEOUT seconds
	 	  reconnectedThread = new Runnable() {
				public void run() {
					while ( endReconnectThread == false ) {
						for ( Integer i = 0 ; i < HOST_RETRY_CONNECTON_TIMEOUT && endReconnectThread == false ; i++ ) {
							try {
								Thread.sleep(1000);
							} catch (Exception e) {
								e.printStackTrace();
							}   						
					    }
						tryReconnect(false);
					}
					threadDone = true;
				} 
			};	 	    	  	  		
	 	  	new Thread(reconnectedThread).start();    

		  return true;
	  }
	  
	  // state of the reconnect thread
	  private boolean threadDone = false;
	  private boolean endReconnectThread = false;
	  
	  private Runnable reconnectedThread; 
	  
	  // Stop the reconnect thread
	  public void close() {		 
		  endReconnectThread = true;
	  }
	  
	  public void randomHost() {		
	  }

	  
	  	// send new query to server
	  	public JethroResultSet do_query(String xi_query, Statement statement) throws SQLException { 
	  		
	  		// The index advances before every query, so queries rotate. With 3 alive hosts and
	  		// m_hostIdx starting at 0, they go to 1, 2, 0, ...
	  		nextValidhostIdx();
	  		// Returns null when no host is alive.
	  		if ( m_hostIdx == -1 ) return null;  // we don't have an active server in our host pool
	  		
	  		// Each CONNECT_FAILED marks that host dead, so the loop ends once nextValidhostIdx
	  		// finds none and sets -1.
	  		do {
				JethroClient.SendQueryResult sendQueryResult = m_hostPool.get(m_hostIdx).m_client.sendQuery(xi_query,statement);
				// In case of connection socket fail - mark the server as non active, and try to recconect once in HOST_RETRY_CONNECTON_TIMEOUT
				if ( sendQueryResult.m_status == JethroClient.Status.CONNECT_FAILED  ) {
					m_hostPool.get(m_hostIdx).m_isServerAlive = false;
					nextValidhostIdx();
					continue;
				}
				
				// some other reason than socket connection - let's return result set 
				return sendQueryResult.m_resultSet;
				} while ( m_hostIdx != -1 );// check valid index - to prevent infinite loop
			  
			return null;
	  	}
	  
	  // insert valid host index to m_hostIdx
	  private Boolean nextValidhostIdx() {
		  // Scans the following hosts and wraps around, with the current host checked last.
		  // Example: size 3 and index 2 checks 0, 1, 2. From -1 it starts at 0.
		  Integer newHostIdx = m_hostIdx;
		  for ( Integer i = 0 ; i < m_hostPool.size() ; i++ ) {
			  newHostIdx++;
			  if ( newHostIdx == m_hostPool.size() ) newHostIdx = 0;// Roll around
			  if ( m_hostPool.get(newHostIdx).m_isServerAlive  ) {
				  m_hostIdx = newHostIdx;
				  return true;
			  }
		  }
		  m_hostIdx = -1;
		  return false;
	  }
	  
	  // try to reconnect to the servers which are not alive
	  public void tryReconnect(Boolean xi_endflag ) {
		  // A true flag skips the scan entirely.
		  for ( Integer hostIdx = 0 ; hostIdx < m_hostPool.size()  && xi_endflag == false; hostIdx++) {
			  if ( m_hostPool.get(hostIdx).m_isServerAlive == false  ) {
				  try {
					if (m_hostPool.get(hostIdx).m_client.reconnect(m_connection,m_user,m_password ) ) {
						m_hostPool.get(hostIdx).m_isServerAlive = true;
					 }
				} catch (SQLException e) {
					e.printStackTrace();
				}
			  }
		  }
		  
	  }

}
