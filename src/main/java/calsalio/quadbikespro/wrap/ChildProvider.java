package calsalio.quadbikespro.wrap;

/**
 * Builder step after the bars: fills the first container with the bar layout.
 */
public interface ChildProvider {

	DataProvider getChild();
}
