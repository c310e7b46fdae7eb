/*
 * Chain node that gives its handler and the next link.
 */
package calsalio.quadbikespro.wrap;

public interface ChainLink {
	ChainLink getNext();
	RequestBuilder2 getHandler();
}
