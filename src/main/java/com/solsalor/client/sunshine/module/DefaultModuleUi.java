/*
 * Holds a module UI's id, skin and attribute map as given to the constructor, with no copying or
 * null checks.
 */
package com.solsalor.client.sunshine.module;

import com.solsalor.shared.sunshine.ui.Skin;

import java.util.Map;

public class DefaultModuleUi implements ModuleUi {

	private final String id;
	private final Skin skin;
	private final Map attributes;

	public DefaultModuleUi(String moduleUiId, Skin skinResource, Map moduleUiAttributes) {
		this.id = moduleUiId;
		this.skin = skinResource;
		this.attributes = moduleUiAttributes;
	}

	@Override
	public Object getAttribute(String attributeId) {
		// Reads from the map passed to the constructor, so later changes to that map show here; a
		// missing key gives null.
		return attributes.get(attributeId);
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public Skin getSkin() {
		return skin;
	}
}
