package calsalio.quadbikespro.wrap;

/**
 * Fill style
 */
public enum FillStyle {

	SOLID,
	TRANSPARENT;
	
	/**
	 * Parse constant name
	 * 
	 * @param value string to be parsed
	 * @return the result
	 */ 
	public static FillStyle parse(String value) {
		// Throws IllegalArgumentException for unknown names and NullPointerException for null.
		return Enum.valueOf(FillStyle.class, value);
	}
	
	/**
	 * Get copy of values.
	 * 
	 * @return the copy
	 */
	public static FillStyle[] copyValues() {
		// Returns a copy, so callers cannot change the shared array.
		return values().clone();
	}

}
