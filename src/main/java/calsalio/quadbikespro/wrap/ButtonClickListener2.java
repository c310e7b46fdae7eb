package calsalio.quadbikespro.wrap;

import android.view.View;

/**
 * Runs the gift dialog's button callback, read from the builder when the button is clicked.
 */
class ButtonClickListener2 implements View.OnClickListener {
	final GiftDialogBuilder owner;

	ButtonClickListener2(GiftDialogBuilder owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.buttonListener.execute();
	}
}
