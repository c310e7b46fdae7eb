package com.solsalor.shared.ui;

import android.view.View;

import calsalio.quadbikespro.wrap.DialogBuilder2;

/**
 * Fluent builder of a dialog's body; reset returns it for reuse. This is the contract that
 * DialogLayoutBuilder implements under the name LayoutBuilder (it imports this type, since the
 * wrap package has a class of that name).
 */
public interface LayoutBuilder {
	DialogBuilder2 asDialog();

	LayoutBuilder reset();

	LayoutBuilder withName(String name);

	LayoutBuilder withView(View resolvedView);
}
