/*
 * Store of strings with bulk get and set, add, and membership test.
 */
package calsalio.quadbikespro.wrap;

import java.util.Set;

public interface StringSetStore {
	public Set getItems();
	public void setItems(Set items);
	public void addItem(String i);
	public boolean containsItem(String i);
}
