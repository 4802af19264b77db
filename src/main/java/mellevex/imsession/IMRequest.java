/*
 * Holds one list request: the context name, the context's last-modified time and the list
 * descriptor, all set once in the constructor; only the context is a public field.
 */
package mellevex.imsession;

import mellevex.lists.ListDescriptor;

public class IMRequest {
	/** The list's context. */
	public String m_context;
	private long m_contextLastModTime;
	private ListDescriptor m_listDescriptor;

	public IMRequest(String context, long contextLastModTime,
			ListDescriptor listDescriptor) {
		m_context = context;
		m_contextLastModTime = contextLastModTime;
		m_listDescriptor = listDescriptor;
	}

	public long getContextLastModTime() {
		return m_contextLastModTime;
	}

	public ListDescriptor getListDescriptor() {
		return m_listDescriptor;
	}
}
