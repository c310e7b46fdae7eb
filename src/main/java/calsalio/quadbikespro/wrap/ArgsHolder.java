/*
 * Holds the constructor's varargs array and hands back that same array from getValues.
 */
package calsalio.quadbikespro.wrap;

public class ArgsHolder implements ValueProvider {
	
	private final Object[] values;

	public ArgsHolder(Object ...values) {
		this.values = values;
	}

	@Override
	public Object[] getValues() {
		return values;
	}

}
