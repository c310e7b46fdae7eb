/*
 * Mutable pair of string key and value, tagged with the fixed type "text" shared by every
 * instance; toString shows both fields, and null fields print as null.
 */
package calsalio.quadbikespro.wrap;

public class WrappedText {
	private static final String TYPE = "text";

	private String key;
	private String value;

	public WrappedText(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public static String getType() {
		return TYPE;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return "WrappedText [key=" + key + ", value=" + value + "]";
	}

}
