package calsalio.quadbikespro.wrap;

/**
 * An item that {@link ActivityOrderComparator} orders by the position of its key.
 */
public interface OrderedItem {

	Object getKey();
}
