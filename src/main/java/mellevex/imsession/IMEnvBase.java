package mellevex.imsession;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class IMEnvBase {
	private static Properties m_settings;

	/**
	 * The program's setting name: a system property of that name first, then imenv.properties
	 * on the class path, read once; "" for a setting that is not set.
	 */
	public static synchronized String getEnv(String name) {
		if (m_settings == null) {
			Properties settings = new Properties();
			try (InputStream in = IMEnvBase.class
					.getResourceAsStream("/imenv.properties")) {
				settings.load(in);
			}
			catch (IOException e) {
				throw new IllegalStateException(e);
			}
			// Set only after a successful load, so a failed load is tried again on the next call.
			m_settings = settings;
		}
		// System properties are read on every call, so one set later overrides the file, which is
		// read only once.
		return System.getProperty(name, m_settings.getProperty(name, ""));
	}
}
