/*
 * Pairs a target with its argument array, both stored as given and left mutable.
 */
package calsalio.quadbikespro.wrap;

class Invocation {
	
	Identifiable target;
	Object[] args;
	
	Invocation(Identifiable target, Object[] args) {
		this.target = target;
		this.args = args;
	}
	
}
