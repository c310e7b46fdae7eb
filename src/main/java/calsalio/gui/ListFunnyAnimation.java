/*
 * A MainListAnimated list with both top and bottom drawing enabled.
 */
package calsalio.gui;

public class ListFunnyAnimation extends MainListAnimated {

	public ListFunnyAnimation() {
		setDrawTop(true);
		setDrawBottom(true);
	}

	public void drawWindowBackground() {
		super.drawWindowBackground();
	}

}
