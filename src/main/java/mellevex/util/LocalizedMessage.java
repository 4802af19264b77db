package mellevex.util;

import java.util.ResourceBundle;

public class LocalizedMessage {
	/** The text of key in the resource bundle "messages", default locale. */
	public static String getSimpleMessage(String key) {
		// Throws MissingResourceException when the bundle or the key is missing.
		return ResourceBundle.getBundle("messages").getString(key);
	}
}
