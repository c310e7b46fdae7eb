package calsalio.quadbikespro.wrap;

import java.util.List;

/**
 * Source of items; the list's element type is not fixed.
 */
public interface ItemProvider {

	List getItems();

}
