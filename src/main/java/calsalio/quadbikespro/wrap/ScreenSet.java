package calsalio.quadbikespro.wrap;

/**
 * Builder step that fills the next container with a layout id or the default content.
 */
public interface ScreenSet {

	ItemProvider getItem2(Integer item);

	ItemProvider getDefault();
}
