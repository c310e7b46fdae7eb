/*
 * Maps an integer send result to a success flag and a text label. Only -1 counts as success, codes
 * 0 to 4 get named labels, and every other code, -1 included, gets UNKNOWN.
 */
package calsalio.quadbikespro.wrap;

public class ResultCode {
	public final boolean success;
	public final int code;
	public final String description;

	public ResultCode(int code) {
		this.success = (code == -1);
		this.code = code;
		switch (this.code) {
		case 0:
			this.description = "Activity.RESULT_CANCELED (not enough money to send sms??)";
			break;
		case 1:
			this.description = "RESULT_ERROR_GENERIC_FAILURE";
			break;
		case 2:
			this.description = "RESULT_ERROR_RADIO_OFF";
			break;
		case 3:
			this.description = "RESULT_ERROR_NULL_PDU";
			break;
		case 4:
			this.description = "RESULT_ERROR_NO_SERVICE";
			break;
		default:
			this.description = "UNKNOWN";
		}
	}
}
