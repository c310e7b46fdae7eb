package calsalio.gui;

/**
 * Value class for Integer iems inside the list.
 */
class ListInt {

	/**
	 * -1 is the default before a value is assigned.
	 */
	public int	nValue = -1;

}
