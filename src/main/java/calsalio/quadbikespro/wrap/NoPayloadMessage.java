/*
 * Message with no fields: both constructors ignore their input, and readFrom and writeTo read and
 * write nothing, so only the type id and header identify it.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.a30361f0bd404ed982d02e063c567de7;
import com.solsalor.shared.Version;
import com.solsalor.shared.bbef51df33b347129b7e5078d33680b3;
import com.solsalor.shared.flow.BaseAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Map;

public class NoPayloadMessage extends BaseAction {

	public NoPayloadMessage() {
		
	}
	
	/**
	 * The map argument is accepted but not read.
	 */
	public NoPayloadMessage(Map map) {
		
	}
	
	public Integer getId() {
		return bbef51df33b347129b7e5078d33680b3.bn;
	}
	
	public void readFrom(DataInputStream input) {
		
	}
	
	public void writeTo(DataOutputStream output) {
		
	}
	
	public Version getHeader() {
		return a30361f0bd404ed982d02e063c567de7.a;
	}
}
