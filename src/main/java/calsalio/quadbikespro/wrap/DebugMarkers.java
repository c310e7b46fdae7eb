/*
 * Shared text constants marking where a debug block starts and where it ends.
 */
package calsalio.quadbikespro.wrap;

public abstract interface DebugMarkers {
	public static final String DEBUG_BLOCK_START = "Start of debug block";
	public static final String DEBUG_BLOCK_END = "End of debug block";
}
