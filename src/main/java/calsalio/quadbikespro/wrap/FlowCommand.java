/*
 * Enumerates pause and resume commands, each exposing its flow name as its id.
 */
package calsalio.quadbikespro.wrap;

public enum FlowCommand implements Identifiable {

	PAUSE("pauseFlow"),
	RESUME("resumeFlow");

	private String flowName;

	private FlowCommand(final String flowName) {
		this.flowName = flowName;
	}

	public static FlowCommand parse(String val) {
		// Matches the constant name such as PAUSE, not the flow name; an unknown name throws
		// IllegalArgumentException.
		return Enum.valueOf(FlowCommand.class, val);
	}

	public static FlowCommand[] getValues() {
		return FlowCommand.values().clone();
	}

	@Override
	public String getId() {
		return flowName;
	}
}
