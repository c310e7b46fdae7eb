package calsalio.quadbikespro.wrap;

/**
 * Receives three separate strings.
 */
public abstract interface TextSink {
	public abstract void acceptPrimary(String s);
	public abstract void acceptSecondary(String s);
	public abstract void acceptTertiary(String s);
}
