/*
 * Implements a JDBC driver that registers itself with DriverManager when the class loads and
 * accepts only URLs starting with the fixed prefix. On connect it splits the rest of the URL into
 * a host part and an instance name, then passes them, the full URL, and the user and password from
 * the properties to a new JethroConnection. Every driver method first calls the debug log, which
 * appends to a local file only when the flag is on.
 */
package com.obtafen;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public class JethroDriver implements Driver {
	/**
	 * Because this is false, both logPrint methods return at once; setting it true makes every
	 * driver call append a line to the log file.
	 */
	private static final Boolean useLog=false; // enables debug logging to a file
	private static final String BASE = "jdbc:ObtaFen://";
	 
	/* Register ourself with the DriverManager */
	static {
		try {
			// Runs once when the class loads, so DriverManager.getConnection can find this driver
			// by URL without explicit setup.
			DriverManager.registerDriver(new JethroDriver());
		} 
		catch (SQLException E) {
			// Turns the checked failure into an unchecked one, so loading the class fails.
			throw new RuntimeException("Can't register driver!");
		}		
	}
	
	public static void logPrint() {	
		if ( !useLog ) return;
		// log point with file name and line number for debug!
		try {
	       	  	  // Opened in append mode and closed on each call, so entries from separate calls
	       	  	  // accumulate.
	       	  	  FileWriter fstream = new FileWriter("c:\\out-jethrodatalog.txt",true);
	       	  	  BufferedWriter out = new BufferedWriter(fstream);  
	       	  	 
		       	  	StackTraceElement [] elements = Thread.currentThread().getStackTrace();	
		       	  	for ( int i = 0 ; i < 1 ; i++ ) {
		       	  		// The loop runs once with i = 0; index 0 is getStackTrace, 1 is logPrint,
		       	  		// and 2 is the driver method that called it.
		       	  		StackTraceElement e = elements[2-i];	       	  			
		       	  		String fileName = e.getFileName();	       	  			
		       	  		out.write(fileName);	       	  		
		       	  		out.write(":");	       	  			
		       	  	out.write(String.valueOf(e.getLineNumber()));
		       	  		out.write(":");	       	  			       	  	
		       	  		out.write(e.getMethodName());	       	  		
		       	  		out.write(", ");
		       	  	}
		       	  	out.newLine();		            			                  
		            out.close();
		            
	        } catch (IOException e) {
	       	  	  e.printStackTrace();
	        }
		
	}
	
	public static void logPrint(String logString) {	
		if ( !useLog ) return;
		// log point with user string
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
	
	public boolean acceptsURL(String url) throws SQLException {
		logPrint();
		// A null URL yields false instead of an exception.
		return url != null && url.startsWith(BASE);
	}

	public Connection connect(String url, Properties info) throws SQLException {
		logPrint();
		logPrint(url);
		String instanceName = "";
		// info must be non-null; a missing key gives a null user or password.
		String user = info.getProperty("user");
		String password = info.getProperty("password");
		
		if ( url == null || url.startsWith(BASE) == false ) {
			throw new SQLException("missing jdbc:ObtaFen://");
		} 
		String name = url.substring(BASE.length());
		
		// For example, "h1:9111/demo" gives hosts "h1:9111" and instance "demo"; the host part is
		// passed on without being parsed here.
		String[] part1 = name.split("/");
			
		String hosts = part1[0];  // format is <host>:<port>		
		
		// "h1:9111/" splits to one element, because trailing empty strings are dropped, and
		// "h1:9111//x" gives an empty second part; both are rejected.
		if ( part1.length > 1  && part1[1].length() > 0) {
			instanceName = part1[1];
		} else {			
			throw new SQLException("URL isn't correct - should be jdbc:ObtaFen://<host>:<port>/<instanceName>",null,0,null);
		}		
		try {
			return new JethroConnection(hosts, instanceName, url,user,password);
		} catch ( SQLException e ) {
			// Rethrows with only the message, so the SQL state is null and the vendor code is 0.
			throw new SQLException(e.getMessage(),null,0,null);
		}
	}

	public int getMajorVersion() {
		logPrint();
		return 0;
	}

	public int getMinorVersion() {
		logPrint();
		return 0;
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException {
		logPrint();
		return null;
	}

	public boolean jdbcCompliant() {
		logPrint();
		return true;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		logPrint();
		return null;
	}
}
