/*
 * Reads and writes a single string preference under the STORED_PREFERENCE key of a RecordStore.
 */
package calsalio.quadbikespro.wrap;

public class StringPreference {

	// store to save the preference to
	private final RecordStore store;

	public StringPreference(final RecordStore store) {
		this.store = store;
	}

	public String getValue() {
		final CodedString codedPreference = store.put(com.solsalor.shared.Keys.STORED_PREFERENCE, CodedString.EMPTY);
		// Null is returned only when put itself returns null.
		return codedPreference != null ? codedPreference.getText() : null;
	}

	public void setValue(final String type) {
		store.register(new CodedString(com.solsalor.shared.Keys.STORED_PREFERENCE, type));
	}
}
