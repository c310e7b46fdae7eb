/*
 * Exposes a module UI's id, skin and named attribute values.
 */
package com.solsalor.client.sunshine.module;

import com.solsalor.shared.sunshine.ui.Skin;

public interface ModuleUi {

	public Object getAttribute(String attributeId);

	public String getId();

	public Skin getSkin();
}
