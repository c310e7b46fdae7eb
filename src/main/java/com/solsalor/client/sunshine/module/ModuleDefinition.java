/*
 * Describes one module by its id, flow definition and UI settings.
 */
package com.solsalor.client.sunshine.module;

import calsalio.quadbikespro.wrap.FlowDefinition;

public interface ModuleDefinition {

	public String getId();

	public FlowDefinition getFlow();

	public ModuleUi getUi();
}
