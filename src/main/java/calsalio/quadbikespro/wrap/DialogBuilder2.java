/*
 * Fluent builder contract for a two-button dialog view: each setter returns the builder so calls
 * can chain, and each button gets an action tag and a Callback2.
 */
package calsalio.quadbikespro.wrap;

import android.view.View;
import android.widget.Button;

public interface DialogBuilder2 {
	
	DialogBuilder2 setPositiveButton(Button positive);
	
	DialogBuilder2 setPositiveAction(String actionTag, Callback2 callback);

	DialogBuilder2 setNegativeButton(Button negative);

	DialogBuilder2 setNegativeAction(String actionTag, Callback2 callback);
	
	View getView();
	
}
