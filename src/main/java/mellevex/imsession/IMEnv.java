package mellevex.imsession;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class IMEnv extends IMEnvBase {
	private static Connection m_db;

	/** The program's one connection, opened from setting DBURL on the first call. */
	public static synchronized Connection getDB() throws SQLException {
		// Only null triggers a new connection, so a connection once closed is handed out again as
		// it is.
		if (m_db == null)
			m_db = DriverManager.getConnection(getEnv("DBURL"));
		return m_db;
	}
}
