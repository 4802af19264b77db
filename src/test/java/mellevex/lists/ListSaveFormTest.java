/*
 * Checks the markup from getListSaveForm through substring assertions, each case built by the form
 * helper from a list type, a rights string, a ListDescriptor state and a list owner. All tests
 * share one static database connection, so the owner-chooser test removes its rows in a finally
 * block.
 */
package mellevex.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import mellevex.imsession.IMEnv;
import mellevex.imsession.IMRequest;
import mellevex.imsession.IMSession;
import mellevex.imtables.WorklistTableParams;
import mellevex.tables.TableDescriptor;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

import org.junit.Test;

public class ListSaveFormTest {
	private static String form(int listType, String rights, int state,
			String owner) throws SQLException {
		// The context holds <, " and & so fixedOwner can check that they come back HTML-escaped;
		// 42 is the value expected in context_last_mod.
		IMRequest request = new IMRequest("c<\"&", 42L, new ListDescriptor(state));
		// regID "reg" makes the LEGALUSERS.reg setting apply, and profile user bert is the entry
		// expected to be preselected in the owner chooser.
		IMSession session = new IMSession("S1", "reg", rights, "bert", request);
		return ListSaveForm.getListSaveForm(listType, session,
				new TableDescriptor(new WorklistTableParams(owner)));
	}

	private static void insert(String table, String id) throws SQLException {
		PreparedStatement ps = IMEnv.getDB().prepareStatement(
				"INSERT INTO " + table + " (ID) VALUES (?)");
		ps.setString(1, id);
		ps.executeUpdate();
		ps.close();
	}

	@Test
	public void fixedOwner() throws SQLException {
		String html = form(1, "I", 0, "anna");
		assertTrue(html.contains("name=\"cListUser\" value=\"anna\""));
		assertTrue(html.contains("<B>anna</b>"));
		assertTrue(html.contains("name=\"cContext\" value=\"c&lt;&quot;&amp;\""));
		assertTrue(html.contains("name=\"context_last_mod\" value=\"42\""));
		assertTrue(html.contains("name=\"context_sessionid\" value=\"S1\""));
		assertTrue(html.contains("Save list as"));
		assertTrue(html.contains("<OPTION value=\"new\" SELECTED>New list"));
		assertTrue(html.contains("name=\"cListName\""));
		assertTrue(html.contains("name=\"cOper\""));
		assertTrue(html.contains("this.form.cOper.value=\"Save\""));
		assertTrue(html.contains("name=\"cListType\" value=\"1\""));
		// An admin gets no chooser on a compound list.
		assertTrue(form(0, "IA", ListDescriptor.STATE_COMPOUND, "anna")
				.contains("<B>anna</b>"));
	}

	@Test
	public void ownerChooserForAdmins() throws SQLException {
		insert("IMACCESS", "bert");
		insert("IMACCESS", "anna");
		insert("IMGROUPS", "staff");
		try {
			String html = form(1, "IA", 0, "anna");
			int anna = html.indexOf("<OPTION value=\"anna\">anna");
			int bert = html.indexOf("<OPTION value=\"bert\" selected>bert");
			int staff = html.indexOf("<OPTION value=\"&#35;staff\">#staff");
			int system = html.indexOf("<OPTION value=\"@system\">@system");
			// Rows went in as bert then anna, yet the expected order is anna, bert, the group
			// staff shown with a # prefix (&#35; in the value), then @system.
			assertTrue(anna > -1 && anna < bert && bert < staff && staff < system);

			// getEnv checks system properties before the properties file, so this condition limits
			// the chooser to IDs starting with b.
			System.setProperty("LEGALUSERS.reg", "ID LIKE 'b%'");
			html = form(1, "IA", 0, "anna");
			assertFalse(html.contains("\"anna\""));
			assertTrue(html.contains("\"bert\""));
		}
		finally {
			// Runs even on failure, so later tests see no user filter and no seeded rows.
			System.clearProperty("LEGALUSERS.reg");
			Statement st = IMEnv.getDB().createStatement();
			st.executeUpdate("DELETE FROM IMACCESS");
			st.executeUpdate("DELETE FROM IMGROUPS");
			st.close();
		}
	}

	@Test
	public void saveTypes() throws SQLException {
		String all = form(0, "IAO@", 0, "anna");
		assertTrue(all.contains("\"prefetch\""));
		assertTrue(all.contains("\"prefetch-lite\""));
		assertTrue(all.contains("\".access\""));
		assertTrue(all.contains("\".archive\""));

		String typeOne = form(1, "IAO@", 0, "anna");
		assertFalse(typeOne.contains("prefetch"));
		assertFalse(typeOne.contains(".access"));
		assertFalse(typeOne.contains(".archive"));

		// Without right A: no .access, and .archive only for a fixed owner of @system
		assertFalse(form(2, "I", 0, "anna").contains(".access"));
		assertFalse(form(0, "I@", 0, "anna").contains(".archive"));
		assertTrue(form(0, "I@", 0, "@system").contains(".archive"));
		assertFalse(form(0, "IA@", 0, "anna").contains("prefetch"));
	}

	@Test
	public void noForm() throws SQLException {
		assertEquals("", form(0, "AO@", 0, "anna"));
		assertEquals("", form(0, "I", ListDescriptor.STATE_FOLDER, "anna"));
		assertEquals("", form(0, "I", ListDescriptor.STATE_DEFAULT, "anna"));
		assertEquals("", form(0, "I", ListDescriptor.STATE_SAVED, "anna"));
		assertTrue(form(0, "I", ListDescriptor.STATE_SAVED
				| ListDescriptor.STATE_NEW_COMPOUND, "anna").contains("<FORM"));
	}
}
