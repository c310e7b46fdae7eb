/*
 * A coded string whose id and text are set only at construction, since readFrom always throws.
 * Equality and hashing both use the id and the text.
 */
package calsalio.quadbikespro.wrap;

import java.io.DataInputStream;

final class FixedCodedString extends CodedString {
	FixedCodedString(Integer id, String text) {
		super(id, text);
	}

	public void readFrom(DataInputStream reader) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Only other FixedCodedString instances can be equal, so a plain CodedString with the same id
	 * and text is not.
	 */
	public boolean equals(Object object) {
		boolean result = false;
		if ((object instanceof FixedCodedString)) {
			Integer thatId = ((FixedCodedString) object).getId();
			String thatText = ((FixedCodedString) object).getText();

			result = (getId().equals(thatId)) && (getText().equals(thatText));
		}

		return result;
	}

	/**
	 * Uses the usual 31-multiplier hash: id 5 with a text hash of 0 gives 31 * (31 + 5) + 0 =
	 * 1116.
	 */
	public int hashCode() {
		int result = 1;
		result = 31 * result + getId().intValue();
		result = 31 * result + getText().hashCode();

		return result;
	}
}
