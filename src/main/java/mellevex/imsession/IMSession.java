package mellevex.imsession;

public class IMSession {
	public IMRequest imRequest;
	public String _sid;
	public String regID;
	/** The user's rights, one letter each, such as "IAO@". */
	public String regRights;
	private String m_profileUser;

	public IMSession(String sid, String regID, String regRights,
			String profileUser, IMRequest imRequest) {
		_sid = sid;
		this.regID = regID;
		this.regRights = regRights;
		m_profileUser = profileUser;
		this.imRequest = imRequest;
	}

	/** True when regRights holds the given right letter. */
	public boolean hasRight(String right) {
		// A substring match: a right of several letters passes only when they stand together in
		// that order, and "" always passes.
		return regRights.indexOf(right) > -1;
	}

	public String getProfileUser() {
		return m_profileUser;
	}

	/**
	 * The SQL condition on the access table that limits the users regID may pick, from the
	 * setting LEGALUSERS.&lt;regID&gt;; "" where none is set.
	 */
	public static String getQueryPartForLegalUsers(String regID) {
		return IMEnvBase.getEnv("LEGALUSERS." + regID);
	}
}
