package calsalio.quadbikespro.wrap;

import com.solsalor.shared.a30361f0bd404ed982d02e063c567de7;
import com.solsalor.shared.bbef51df33b347129b7e5078d33680b3;
import com.solsalor.shared.flow.bcaa30581df64aa3a814f6489d583b11;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * A message with no body. Reading and writing touch no bytes, so the serialized payload is empty.
 */
public class EmptyMessage extends bcaa30581df64aa3a814f6489d583b11 {

	@Override
	public void a(DataInputStream input) {
		
	}
	
	public Integer a() {
		return bbef51df33b347129b7e5078d33680b3.bC;
	}
	
	public void a(DataOutputStream output) {
		
	}
	
	public a30361f0bd404ed982d02e063c567de7 b() {
		return a30361f0bd404ed982d02e063c567de7.b;
	}
}
