/*
 * Query provider whose only effect is clearing the wrapper's notifications; queryAll forwards to
 * flushList, and both return null instead of a list.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Envelope;
import com.solsalor.wrapper3.WrapperComponent;

import java.util.List;

public class CacheFlushListProvider extends WrapperComponent {

	public List flushList(CacheFlushList arg) {
		wrapper.getNotifications().clear();
		return null;
	}

	@Override
	public List queryAll(Envelope arg) {
		// Throws ClassCastException unless the argument is a CacheFlushList.
		return flushList((CacheFlushList) arg);
	}

}
