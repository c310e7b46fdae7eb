/*
 * Chainable dialog builder: setAction attaches a labelled handler, and getView renders the result.
 */
package calsalio.quadbikespro.wrap;

import android.view.View;

public interface DialogBuilder {

	DialogBuilder setAction(String labelRid, Callback2 handler);

	View getView();

}
