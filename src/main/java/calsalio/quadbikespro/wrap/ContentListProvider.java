/*
 * Query provider that rolls back the layout factory's transaction and returns null; queryAll casts
 * its envelope and forwards to loadItems.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Envelope;

import java.util.List;

public class ContentListProvider extends BaseDataQuery {

	public List loadItems(EmptyMessage2 arg) {
		try {
			responseHandler.getLayoutFactory().rollbackTransaction();
		} catch (ClientException e) {}
		return null;
	}

	@Override
	public List queryAll(Envelope arg) {
		return loadItems((EmptyMessage2) arg);
	}

}
