/*
 * Base action holding an int progress value and a completed flag, exposed through the
 * IntValueHolder and Flaggable accessors; each setter and getter reads or writes one of these two
 * fields with no checks.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.IntValueHolder;
import com.solsalor.shared.flow.BaseAction;

public abstract class AbstractProgressTracker extends BaseAction
		implements Flaggable, IntValueHolder {

    protected int progress = 0;
    protected boolean completed = false;

	/**
	 * Takes the first element of a String array or the String itself; anything else, including
	 * null, yields the empty string.
	 */
	static protected final String extractString(Object value) {
		return value instanceof String[] ?
				((String[]) value)[0] :
				value instanceof String ?
						(String) value
						: "";
	}

    @Override
    public void setValue(int value) {
        progress = value;
    }

    @Override
    public void setEnabled(boolean flag) {
        completed = flag;
    }

    @Override
    public int getValue() {
        return progress;
    }

    @Override
    public boolean isEnabled() {
        return completed;
    }
}
