/*
 * Wraps one table-params object of any type and returns it unchanged.
 */
package mellevex.tables;

public class TableDescriptor {
	private Object m_tableParams;

	public TableDescriptor(Object tableParams) {
		m_tableParams = tableParams;
	}

	public Object getTableParams() {
		return m_tableParams;
	}
}
