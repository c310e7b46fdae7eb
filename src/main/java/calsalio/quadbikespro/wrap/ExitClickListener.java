/*
 * Click listener that runs the owning DialogLayoutBuilder's exit handler whenever its view is
 * clicked.
 */
package calsalio.quadbikespro.wrap;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
	final DialogLayoutBuilder owner;
	ExitClickListener(DialogLayoutBuilder owner) {
		this.owner = owner;
	}
	public void onClick(View v) {
		owner.exitHandler.execute();
	}
}
