package calsalio.quadbikespro.wrap;

import com.solsalor.shared.a30361f0bd404ed982d02e063c567de7;
import com.solsalor.shared.bbef51df33b347129b7e5078d33680b3;
import com.solsalor.shared.flow.bcaa30581df64aa3a814f6489d583b11;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Map;

/**
 * A message with an empty body. The constructor that takes a map ignores it.
 */
public class NoPayloadMessage extends bcaa30581df64aa3a814f6489d583b11 {

	public NoPayloadMessage() {
		
	}
	
	public NoPayloadMessage(Map map) {
		
	}
	
	public Integer a() {
		return bbef51df33b347129b7e5078d33680b3.bn;
	}
	
	public void a(DataInputStream input) {
		
	}
	
	public void a(DataOutputStream output) {
		
	}
	
	public a30361f0bd404ed982d02e063c567de7 b() {
		return a30361f0bd404ed982d02e063c567de7.a;
	}
}
