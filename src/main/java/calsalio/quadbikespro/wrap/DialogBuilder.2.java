package calsalio.quadbikespro.wrap;

import android.view.View;

/**
 * Fluent builder; reset returns it for reuse.
 */
public interface DialogBuilder {
	DialogBuilder2 create();

	DialogBuilder reset();

	DialogBuilder withName(String name);

	DialogBuilder withView(View resolvedView);
}
