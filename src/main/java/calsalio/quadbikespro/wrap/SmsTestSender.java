/*
 * Handles SMS test requests given a key and a value, and reports the outcome through a
 * ResultListener as a pair of equal ResultCode values, 1 or -1. Marker strings in the value
 * short-circuit the result. Otherwise the phone number and message taken from the value are
 * POSTed, together with the key, to a test endpoint derived from a configured content path. The
 * final code then depends on whether the value contains CLEAR.
 */
package calsalio.quadbikespro.wrap;

import static com.solsalor.shared.Constants.CONTENT_PATH_ID;


import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class SmsTestSender implements KeyValueListener {

	private static final String	CLEAR_STATUS			= "CLEAR";
	private static final String	CANNOT_SEND_STATUS		= "CANNOT_SEND";
	private static final String	NETWORK_DELAY_STATUS	= "NETWORK_DELAY";

	/**
	 * The two-argument form ignores its input.
	 */
	@Override
	public void storeValue(String key, String value) {

	}

	@Override
	@SuppressWarnings("boxing")
	public void storeValue(String key, String value, ResultListener callback) {
		// CANNOT_SEND anywhere in the value is checked first and reports 1 at once. NETWORK_DELAY
		// counts only as a prefix and reports -1. Neither case touches the network.
		if (value.contains(CANNOT_SEND_STATUS)) {
			callback.onResult(new ResultCode(1), new ResultCode(1));
			return;
		} else if (value.startsWith(NETWORK_DELAY_STATUS)) {
			callback.onResult(new ResultCode(-1), new ResultCode(-1));
			return;
		} else {

			// Keeps the part of the content path text before /asc/a3 and appends /testapi/smsTest,
			// so base/asc/a3/x becomes base/testapi/smsTest.
			String path = ClientContext.requireInstance().getLayoutFactory().getLog(CONTENT_PATH_ID).getText().split("/asc/a3")[0] + "/testapi/smsTest";
			try {
				URL url;
				// create a data buffer for writing the data
				// parse the arguments and store them in the buffer
				// create a urlconnection object and use it to create a stream
				ByteArrayOutputStream buffer = new ByteArrayOutputStream();
				DataOutputStream outputStream = new DataOutputStream(buffer);

				// Expects phone=message; a value without = makes args[1] throw, and the catch
				// below reports that as 1.
				String[] args = value.split("=");

				// store the arguments in the buffer

				String phoneNumber = args[0];
				String message = args[1];

				outputStream.writeUTF(phoneNumber);
				outputStream.writeUTF(message);
				outputStream.writeUTF(key);

				outputStream.flush();
				byte[] data = buffer.toByteArray();

				url = new URL(path);

				HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
				urlConnection.setDoOutput(true);
				urlConnection.setDoInput(true);
				urlConnection.setInstanceFollowRedirects(false);
				urlConnection.setRequestMethod("POST");
				urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				urlConnection.setRequestProperty("Content-Length", Integer.toString(data.length));
				urlConnection.setUseCaches(false);
				DataOutputStream out = new DataOutputStream(urlConnection.getOutputStream());
				out.write(data);
				out.flush();

				// Any status other than 200 is turned into an exception, so it takes the same
				// failure path as I/O errors.
				int status = urlConnection.getResponseCode();
				if (status != 200) {
					throw new RuntimeException("Server returned response code " + status);
				}

				urlConnection.disconnect();


			} catch (Exception e) {
				callback.onResult(new ResultCode(1), new ResultCode(1));
				return;
			}

			// After a successful post, CLEAR in the value reports 1 and anything else reports -1.
			if (value.contains(CLEAR_STATUS)) {
				callback.onResult(new ResultCode(1), new ResultCode(1));
			} else {
				callback.onResult(new ResultCode(-1), new ResultCode(-1));
			}

		}
	}
}
