/*
 * An action naming a view container and a view inside it. It can be built from two integers, from
 * a string map, or read from a stream as two ints.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.MessageIds;
import com.solsalor.shared.Version;
import com.solsalor.shared.flow.BaseAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;

public class ViewTarget extends BaseAction {

	public Integer viewContainerId;
	public Integer viewId;

	public ViewTarget() {
	}

	public ViewTarget(Integer viewContainerId, Integer viewId) {
		this.viewContainerId = viewContainerId;
		this.viewId = viewId;
	}

	/**
	 * Both map values must be decimal strings. A missing key or non-numeric text makes
	 * Integer.valueOf throw NumberFormatException.
	 */
	public ViewTarget(Map map) {
		this.viewContainerId = Integer.valueOf((String) map.get("viewContainerId"));
		this.viewId = Integer.valueOf((String) map.get("viewId"));
	}

	public final Integer getId() {
		return MessageIds.VIEW_TARGET;
	}

	/**
	 * Reads in the same order writeTo writes: the container id first, then the view id.
	 */
	public void readFrom(DataInputStream in) throws IOException {
		this.viewContainerId = in.readInt();
		this.viewId = in.readInt();
	}

	/**
	 * The ids are unboxed here, so a null id makes this throw NullPointerException.
	 */
	public void writeTo(DataOutputStream out) throws IOException {
		out.writeInt(this.viewContainerId);
		out.writeInt(this.viewId);
	}

	public Version getHeader() {
		return Version.V3_0_0;
	}
}
