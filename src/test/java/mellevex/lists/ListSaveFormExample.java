/*
 * Seeds the database with two users and one group, then builds a session for anna with the given
 * rights on a list with no state flags and prints the form markup to standard output.
 */
package mellevex.lists;

import mellevex.imsession.IMEnv;
import mellevex.imsession.IMEnvBase;
import mellevex.imsession.IMRequest;
import mellevex.imsession.IMSession;
import mellevex.imtables.WorklistTableParams;
import mellevex.tables.TableDescriptor;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/** Does the host page's part: prints the form for list type and rights (defaults 0 and IAO@). */
public class ListSaveFormExample {
	public static void main(String[] args) throws SQLException {
		int listType = args.length > 0 ? Integer.parseInt(args[0]) : 0;
		String rights = args.length > 1 ? args[1] : "IAO@";

		String[][] rows = { { "ACCESSTBL", "anna" }, { "ACCESSTBL", "bert" },
				{ "GROUPSTBL", "staff" } };
		for (String[] row : rows) {
			// The table name comes from the ACCESSTBL or GROUPSTBL setting and is joined into the
			// SQL text, while the ID is bound as a parameter; each row gets its own statement.
			PreparedStatement ps = IMEnv.getDB().prepareStatement("INSERT INTO "
					+ IMEnvBase.getEnv(row[0]) + " (ID) VALUES (?)");
			ps.setString(1, row[1]);
			ps.executeUpdate();
			ps.close();
		}

		IMRequest request = new IMRequest("cases", System.currentTimeMillis(),
				new ListDescriptor(0));
		IMSession session = new IMSession("sid1", "anna", rights, "anna", request);
		System.out.println(ListSaveForm.getListSaveForm(listType, session,
				new TableDescriptor(new WorklistTableParams("anna"))));
	}
}
