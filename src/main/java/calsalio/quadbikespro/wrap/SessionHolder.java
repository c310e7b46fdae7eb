package calsalio.quadbikespro.wrap;

/**
 * Holds the current NetworkType for a session.
 */
public interface SessionHolder {

	public abstract void setSession(NetworkType networktype);

	public abstract NetworkType getSession();

}
