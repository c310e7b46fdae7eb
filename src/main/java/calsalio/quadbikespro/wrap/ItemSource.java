package calsalio.quadbikespro.wrap;

/**
 * Where items come from; UNDEFINED covers an unset source.
 */
public enum ItemSource {
    EXTERNAL_STORE, 
    FLEXION_MANAGED_ITEMS, 
    UNDEFINED;
			
	/**
	 * Parse constant name
	 * 
	 * @param value string to be parsed
	 * @return the result
	 */
	public static ItemSource parse(String value) {
		// Matches the exact constant name and throws on unknown or null input.
		return Enum.valueOf(ItemSource.class, value);
	}
	
	/**
	 * Get copy of values.
	 * 
	 * @return the copy
	 */
	public static ItemSource[] copyValues() {
		return values().clone();
	}
}
