/*
 * Holds a module's id, flow definition and UI description, each set once in the constructor and
 * returned exactly as passed, with no null checks.
 */
package com.solsalor.client.sunshine.module;

import calsalio.quadbikespro.wrap.FlowDefinition;

public class DefaultModuleDefinition implements ModuleDefinition {

	private final String id;
	private final FlowDefinition flow;
	private final ModuleUi ui;

	public DefaultModuleDefinition(String moduleId, FlowDefinition flow, ModuleUi moduleUi) {
		this.id = moduleId;
		this.flow = flow;
		this.ui = moduleUi;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public FlowDefinition getFlow() {
		return flow;
	}

	@Override
	public ModuleUi getUi() {
		return ui;
	}
}
