/*
 * Keeps a list's state as a bit set of five power-of-two flags and answers one yes/no question per
 * flag.
 */
package mellevex.lists;

public class ListDescriptor {
	public static final int STATE_FOLDER = 1;
	public static final int STATE_DEFAULT = 2;
	public static final int STATE_SAVED = 4;
	public static final int STATE_COMPOUND = 8;
	public static final int STATE_NEW_COMPOUND = 16;

	/**
	 * Any OR of the flags is valid: state 12 is SAVED|COMPOUND, so isStateSaved and
	 * isStateCompound return true and the other three return false.
	 */
	private int m_state;

	/** The list's state, an OR of the STATE_ flags. */
	public ListDescriptor(int state) {
		m_state = state;
	}

	public boolean isStateFolder() {
		return (m_state & STATE_FOLDER) != 0;
	}

	public boolean isStateDefault() {
		return (m_state & STATE_DEFAULT) != 0;
	}

	public boolean isStateSaved() {
		return (m_state & STATE_SAVED) != 0;
	}

	public boolean isStateCompound() {
		return (m_state & STATE_COMPOUND) != 0;
	}

	public boolean isStateNewCompound() {
		return (m_state & STATE_NEW_COMPOUND) != 0;
	}
}
