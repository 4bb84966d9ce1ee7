// A short application of the ObtaFen driver: DriverManager finds the driver by itself, through
// META-INF/services/java.sql.Driver. Arguments: [url [user [password]]], by default the stand-in server of stubs/.
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

public class ObtaFenExample {

	public static void main(String[] args) throws SQLException {
		// Each argument is optional by position: with one argument only the URL changes, and user
		// and password keep their defaults.
		String url = args.length > 0 ? args[0] : "jdbc:ObtaFen://127.0.0.1:9111/demo";
		String user = args.length > 1 ? args[1] : "jethro";
		String password = args.length > 2 ? args[2] : "jethro";

		Connection conn = DriverManager.getConnection(url, user, password);
		Statement stmt = conn.createStatement();
		// Dropping first lets the example run again without CREATE failing on an existing table.
		stmt.execute("DROP TABLE IF EXISTS CITY");
		stmt.execute("CREATE TABLE CITY (ID INTEGER, NAME VARCHAR(30), POPULATION BIGINT)");
		stmt.execute("INSERT INTO CITY VALUES (1, 'Haifa', 290000), (2, 'Lyon', 520000), (3, 'Porto', 230000)");

		ResultSet rs = stmt.executeQuery("SELECT ID, NAME, POPULATION FROM CITY ORDER BY POPULATION DESC");
		ResultSetMetaData meta = rs.getMetaData();
		StringBuilder line = new StringBuilder();
		// JDBC column indexes start at 1; the header line uses the column labels.
		for (int i = 1; i <= meta.getColumnCount(); i++) {
			line.append(i > 1 ? "\t" : "").append(meta.getColumnLabel(i));
		}
		System.out.println(line);
		while (rs.next()) {
			// Clearing the builder reuses it for each row instead of allocating a new one.
			line.setLength(0);
			for (int i = 1; i <= meta.getColumnCount(); i++) {
				// A tab goes before every column but the first; a null value prints as "null".
				line.append(i > 1 ? "\t" : "").append(rs.getObject(i));
			}
			System.out.println(line);
		}
		rs.close();
		stmt.close();
		conn.close();
	}
}
