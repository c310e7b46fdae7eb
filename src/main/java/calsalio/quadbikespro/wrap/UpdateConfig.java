/*
 * Serializable update notice holding a download URL and an InterstitialEvent, read and written as
 * modified UTF-8 strings in that order.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.ITranscodable;
import com.solsalor.shared.sunshine.interstitial.InterstitialEvent;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class UpdateConfig implements ITranscodable {

	public String updateUrl;

	public InterstitialEvent event;

	public UpdateConfig() {

	}

	public String getUpdateUrl() {
		return this.updateUrl;
	}

	@Override
	public void readFrom(DataInputStream stream) throws IOException {
		this.updateUrl = stream.readUTF();
		// The event is stored by enum name; an unknown name makes valueOf throw
		// IllegalArgumentException.
		this.event = InterstitialEvent.valueOf(InterstitialEvent.class, stream.readUTF());
	}

	@Override
	public void writeTo(DataOutputStream stream) throws IOException {
		stream.writeUTF(this.updateUrl);
		// A null event writes only the URL.
		if (this.event != null) {
			stream.writeUTF(this.event.name());
		}
	}

	@Override
	public String toString() {
		return "UpdateConfig [updateUrl=" + this.updateUrl + "]";
	}	

}
