package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Version;
import com.solsalor.shared.a30361f0bd404ed982d02e063c567de7;
import com.solsalor.shared.bbef51df33b347129b7e5078d33680b3;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * A message with no body, bound by Flow.registerModules under TYPE_PURCHASE_CHECK. Reading and
 * writing touch no bytes, so the serialized payload is empty; its handler takes it as an
 * EmptyMessage.
 */
public class PurchaseCheckMessage extends EmptyMessage {

	@Override
	public void readFrom(DataInputStream input) {
		
	}
	
	@Override
	public Integer getId() {
		return bbef51df33b347129b7e5078d33680b3.bC;
	}
	
	@Override
	public void writeTo(DataOutputStream output) {
		
	}
	
	@Override
	public Version getHeader() {
		return a30361f0bd404ed982d02e063c567de7.b;
	}
}
