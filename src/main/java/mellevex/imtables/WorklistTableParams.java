package mellevex.imtables;

public class WorklistTableParams {
	/**
	 * Shown as the fixed owner when the form offers no owner chooser.
	 */
	private String m_listUser;

	/** Params of a list owned by listUser. */
	public WorklistTableParams(String listUser) {
		m_listUser = listUser;
	}

	public String getListUser() {
		return m_listUser;
	}
}
