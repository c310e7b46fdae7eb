/*
 * Orders items by where their keys sit in the source list's current items, and puts keys not found
 * there after all found ones.
 */
package calsalio.quadbikespro.wrap;

import java.util.Comparator;
import java.util.List;

class ActivityOrderComparator implements Comparator {

	private final PagedList source;

	ActivityOrderComparator(PagedList source) {
		this.source = source;
	}

	/**
	 * Positions are looked up on each call, so the order follows the list as it is now. For
	 * example, a key at index 2 against a missing key gives 2 - Integer.MAX_VALUE, which is below
	 * zero, so the found key sorts first.
	 */
	public int compareByOrder(OrderedItem item1, OrderedItem item2) {
		List items = this.source.getItems();
		int i1, i2;

		i1 = items.indexOf(item1.getKey());
		if (i1 == -1) {
			i1 = Integer.MAX_VALUE;
		}
		i2 = items.indexOf(item2.getKey());
		if (i2 == -1) {
			i2 = Integer.MAX_VALUE;
		}

		return i1 - i2;
	}

	public int compare(Object a, Object b) {
		return compareByOrder((OrderedItem) a, (OrderedItem) b);
	}
}
