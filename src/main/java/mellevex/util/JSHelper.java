package mellevex.util;

import mellevex.imsession.IMSession;

public class JSHelper {
	/**
	 * A hidden field name and a button labelled with the message of key that sets the field to
	 * value and submits the form, so the server gets the same value in any language.
	 */
	public static String getJsInputLocalizedButton(IMSession session,
			String key, String name, String value) {
		// The hidden field starts empty, so the server gets value only when this button was
		// clicked.
		return "<INPUT type=hidden name=\"" + name + "\" value=\"\">\n"
				+ "<INPUT type=\"button\" value=\""
				+ LocalizedMessage.getSimpleMessage(key) + "\" onClick='this.form."
				+ name + ".value=\"" + value + "\"; this.form.submit();'>\n";
	}
}
