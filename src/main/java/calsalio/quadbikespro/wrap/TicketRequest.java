/*
 * Command carrying four integers (protocol version, ticket id, message index and max index), which
 * TokenizedCommand turns to and from a string argument array. getArgs emits them as decimal
 * strings in that fixed order and setArgs parses them back in the same order, so the two
 * round-trip.
 */
package calsalio.quadbikespro.wrap;

public class TicketRequest extends TokenizedCommand {
	private Integer maxIndex;
	private Integer messageIndex;
	private Integer protocolVersion;
	private Integer ticketId;

	public Integer getMaxIndex() {
		return this.maxIndex;
	}

	public Integer getMessageIndex() {
		return this.messageIndex;
	}

	public Integer getProtocolVersion() {
		return this.protocolVersion;
	}

	public Integer getTicketId() {
		return this.ticketId;
	}

	@Override
	protected String[] getArgs() {
		String[] args;
		// Fields are checked in order and the first null one stops with a message naming it; the
		// catch rethrows that unchecked through sneakyThrow, so getArgs needs no throws clause.
		try {
			if(this.protocolVersion == null) {
				throw new Exception("protocolVersion is null");
			}

			if(this.ticketId == null) {
				throw new Exception("ticketId is null");
			}

			if(this.messageIndex == null) {
				throw new Exception("messageIndex is null");
			}

			if(this.maxIndex == null) {
				throw new Exception("maxIndex is null");
			}

			args = new String[]{String.valueOf(this.protocolVersion), String.valueOf(this.ticketId), String.valueOf(this.messageIndex), String.valueOf(this.maxIndex)};
		} catch (Throwable thrown) {
			// The leading throw lets the compiler treat this path as ending, since sneakyThrow
			// itself never returns.
			throw sneakyThrow(thrown);
		}

		return args;
	}

	public void setMaxIndex(Integer maxIndex) {
		this.maxIndex = maxIndex;
	}

	public void setMessageIndex(Integer messageIndex) {
		this.messageIndex = messageIndex;
	}

	public void setProtocolVersion(Integer protocolVersion) {
		this.protocolVersion = protocolVersion;
	}

	public void setTicketId(Integer ticketId) {
		this.ticketId = ticketId;
	}

	@Override
	protected void setArgs(String[] args) {
		// Exactly four entries are required. Example: {"2","17","0","5"} sets protocolVersion 2,
		// ticketId 17, messageIndex 0, maxIndex 5. A non-numeric entry makes Integer.valueOf throw
		// NumberFormatException, and fields parsed before it keep their new values.
		if(args != null && args.length == 4) {
			this.protocolVersion = Integer.valueOf(args[0]);
			this.ticketId = Integer.valueOf(args[1]);
			this.messageIndex = Integer.valueOf(args[2]);
			this.maxIndex = Integer.valueOf(args[3]);
		} else {
			throw new IllegalArgumentException("invalid number of parameters");
		}
	}

	// Rethrows a checked exception without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T)thrown;
	}
}
