package calsalio.quadbikespro.wrap;

/**
 * The sizes, in pixels, that DialogLayoutBuilder lays a dialog out with.
 */
public interface DialogDimensions {

	int getWidth();

	int getHeight();

	/** The given percentage of the dialog's width. */
	int getWidthPercent(float percent);

	int getHeaderPadding();

	int getContentHeight();

	int getFooterPadding();

	/** Makes the dialog larger; every size read afterwards changes. */
	void expand();
}
