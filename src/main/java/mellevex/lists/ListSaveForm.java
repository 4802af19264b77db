/*
 * Builds the HTML for a "save list as" form that posts to /cases/lists.jsp, or returns an empty
 * string when saving is not offered. It reads the list state from the session's current request
 * and the list owner from the table's worklist parameters. The owner field is either a fixed
 * hidden value or, for admins on non-compound lists, a dropdown filled from the access and groups
 * tables. Which save types are offered depends on the list type code and on right letters in the
 * session's regRights. Hidden fields carry the request context, its last-modified time, the
 * session id and the list type back to the server.
 */
package mellevex.lists;

import mellevex.imsession.IMEnv;
import mellevex.imsession.IMEnvBase;
import mellevex.imsession.IMSession;
import mellevex.imtables.WorklistTableParams;
import mellevex.tables.TableDescriptor;
import mellevex.util.JSHelper;
import mellevex.util.LocalizedMessage;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashSet;
import java.util.Set;

public class ListSaveForm {
	/**
	 * List type codes that make the ".access" save option available to admins; type 1 and any code
	 * outside 0 and 2 to 10 are not in it.
	 */
	private static final Set<Integer> RESTRICTEDTYPES = new HashSet<Integer>();

	static {
		RESTRICTEDTYPES.add(new Integer(0));
		RESTRICTEDTYPES.add(new Integer(2));
		RESTRICTEDTYPES.add(new Integer(3));
		RESTRICTEDTYPES.add(new Integer(4));
		RESTRICTEDTYPES.add(new Integer(5));
		RESTRICTEDTYPES.add(new Integer(6));
		RESTRICTEDTYPES.add(new Integer(7));
		RESTRICTEDTYPES.add(new Integer(8));
		RESTRICTEDTYPES.add(new Integer(9));
		RESTRICTEDTYPES.add(new Integer(10));
	}

	public static final String CONTEXT_LASTMOD = "context_last_mod";
	public static final String CONTEXT_SID = "context_sessionid";

	/**
	 * Replaces the five HTML-special characters with entities, so a value can sit in element text
	 * or a single- or double-quoted attribute; a null value becomes the text "null" through
	 * String.valueOf.
	 */
	private static String escapeHtml(Object value) {
		String s = String.valueOf(value);
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	@SuppressWarnings("boxing")
	public static String getListSaveForm(int listType, IMSession session,
			TableDescriptor tDescriptor) throws SQLException {
		ListDescriptor lDescriptor = session.imRequest.getListDescriptor();
		// Because && binds tighter than ||, the saved state blocks the form only when the list is
		// not a new compound; a saved new compound list still gets the form, while a folder or
		// default list never does.
		if (!session.hasRight("I") || lDescriptor.isStateFolder()
				|| lDescriptor.isStateDefault() || lDescriptor.isStateSaved()
				&& !lDescriptor.isStateNewCompound())
			return "";

		WorklistTableParams wlParm = (WorklistTableParams) tDescriptor
				.getTableParams();

		StringBuffer retVal = new StringBuffer();
		retVal
				.append("<TABLE border=1 cellpadding=0 cellspacing=0 width=100%>\n");
		retVal.append("<TR class=BgShadow>\n");
		retVal.append("<TD valign=\"bottom\" width=\"100%\"><NOBR>\n");
		retVal.append("<FONT size=\"4\">\n");
		retVal
				.append("<FORM name=\"savForm\" action=\"/cases/lists.jsp\" method=\"post\">\n");
		retVal.append("<input type=hidden name=\"cContext\" value=\""
				+ escapeHtml(session.imRequest.m_context) + "\">\n");
		retVal.append("<input type=hidden name=\"" + CONTEXT_LASTMOD
				+ "\" value=\"" + escapeHtml(session.imRequest.getContextLastModTime())
				+ "\">\n");
		retVal.append("<input type=hidden name=\"" + CONTEXT_SID
				+ "\" value=\"" + session._sid + "\">\n");
		retVal.append("<BR><B>&nbsp; "
				+ LocalizedMessage.getSimpleMessage("LIST_SAVE_FORM_SAVEAS")
				+ "</b>\n");
		retVal.append("</font>\n");
		// Type 0 counts both as the default list and as restricted, so it can get the prefetch,
		// archive and access options together.
		boolean isDefaultList = listType == 0;
		boolean isRestrictedList = RESTRICTEDTYPES.contains(new Integer(
				listType));
		boolean isAdmin = session.regRights.indexOf('A') > -1;
		// Only admins may pick the owner, and not for compound lists
		boolean lockUser = !isAdmin || lDescriptor.isStateCompound();
		if (lockUser) {

			retVal.append("<input type=\"hidden\" name=\"cListUser\" value=\""
					+ escapeHtml(wlParm.getListUser()) + "\">\n");
			retVal.append("<B>" + escapeHtml(wlParm.getListUser()) + "</b>\n");

		}
		else {
			retVal.append("<SELECT name=cListUser size=1 "
					+ "onChange='updateSavForm(\"user\");'>\n");

			// With an empty filter from getQueryPartForLegalUsers no WHERE clause is added, so
			// every ID in the access table is listed.
			String cSQL = "SELECT ID FROM " + IMEnvBase.getEnv("ACCESSTBL");

			String queryPart = IMSession.getQueryPartForLegalUsers(session.regID);

			if (!"".equals(queryPart))
				cSQL += " WHERE " + queryPart;

			cSQL += " ORDER BY ID";

			Statement accessStmt = IMEnv.getDB().createStatement();
			ResultSet userSet = accessStmt.executeQuery(cSQL);

			Statement groupStmt = IMEnv.getDB().createStatement();
			ResultSet groupSet = groupStmt.executeQuery("SELECT ID FROM "
					+ IMEnvBase.getEnv("GROUPSTBL") + " ORDER BY ID");

			// The option matching the profile user is preselected; every other user is listed
			// unselected, in ID order.
			while (userSet.next()) {
				String user = userSet.getString("ID");
				if (user.equals(session.getProfileUser())) {
					retVal.append("<OPTION value=\"" + escapeHtml(user) + "\" selected>"
							+ escapeHtml(user) + "\n");
				}
				else {
					retVal.append("<OPTION value=\"" + escapeHtml(user) + "\">" + escapeHtml(user)
							+ "\n");
				}
			}
			userSet.close();

			while (groupSet.next()) {
				String group = groupSet.getString("ID");
				// Group IDs are sent with a leading "#", written as &#35; in the attribute, so the
				// server can tell groups from users.
				retVal.append("<OPTION value=\"&#35;" + escapeHtml(group) + "\">" + "#"
						+ escapeHtml(group) + "\n");

			}
			groupSet.close();
			// "@system" is always the last option and is preselected only when it is the profile
			// user, so the list then starts on it rather than on a user.
			String systemSelected = "@system".equals(session.getProfileUser()) ? " selected"
					: "";
			retVal.append("<OPTION value=\"@system\"" + systemSelected
					+ ">@system\n");
			retVal.append("</select>\n");
		}
		retVal.append("<SELECT name=\"savetype\" "
				+ "onChange='updateSavForm(\"type\");'>\n");

		retVal.append("<OPTION value=\"default\">"
				+ LocalizedMessage.getSimpleMessage("LIST_SAVE_FORM_DEFAULT")
				+ "\n");

		// Both prefetch choices need type 0 and the 'O' right; either one missing drops both.
		if (isDefaultList && session.regRights.indexOf('O') > -1) {
			retVal.append("<OPTION value=\"prefetch\">"
					+ LocalizedMessage
							.getSimpleMessage("LIST_SAVE_FORM_PREFETCH")
					+ "\n");
			retVal.append("<OPTION value=\"prefetch-lite\">"
					+ LocalizedMessage
							.getSimpleMessage("LIST_SAVE_FORM_PREFETCH_THUMBNAILS")
					+ "\n");
		}

		// Offered only to admins ('A' right) for a type in RESTRICTEDTYPES, for example type 3,
		// but never type 1.
		if (isRestrictedList && isAdmin)
			retVal.append("<OPTION value=\".access\">"
					+ LocalizedMessage
							.getSimpleMessage("LIST_SAVE_FORM_GLOBAL_RESTRICTION")
					+ "\n");

		// Needs type 0 and the '@' right, plus either a selectable owner (admin on a non-compound
		// list) or a fixed owner that is "@system".
		if (isDefaultList
				&& session.regRights.indexOf('@') > -1
				&& (!lockUser || "@system".equals(wlParm.getListUser())))
			retVal.append("<OPTION value=\".archive\">"
					+ LocalizedMessage
							.getSimpleMessage("LIST_SAVE_FORM_ARCHIVE_FILTER")
					+ "\n");

		// "new" is preselected, so by default the save uses the name typed into cListName.
		retVal.append("<OPTION value=\"new\" SELECTED>"
				+ LocalizedMessage.getSimpleMessage("LIST_SAVE_FORM_NEW")
				+ "\n");

		retVal.append("</select>:\n");
		retVal.append("<INPUT type=\"text\" name=\"cListName\" "
				+ "value=\"\" size=12 onChange='updateSavForm(\"name\");'>\n");
		retVal.append("&nbsp; &nbsp;\n");
		retVal.append(JSHelper.getJsInputLocalizedButton(session,
				"BUTTON_SAVE", "cOper", "Save"));
		retVal.append("<INPUT type=hidden name=cEnter value=\"\">\n");
		// The list type is echoed back so the posted request knows which kind of list is being
		// saved.
		retVal.append("<input type=hidden name=\"cListType\" "
				+ "value=\"" + listType + "\">\n");
		retVal.append("</form>\n");
		retVal.append("</td>\n");
		retVal.append("</tr>\n");
		retVal.append("</TABLE>\n");

		return retVal.toString();
	}
}
