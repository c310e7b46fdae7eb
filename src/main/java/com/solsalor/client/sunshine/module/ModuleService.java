/*
 * Contract for finding a module's flow, a screen by identifier source, a module's screen source,
 * the set of known module ids and the module queue.
 */
package com.solsalor.client.sunshine.module;

import calsalio.quadbikespro.wrap.FlowDefinition;
import calsalio.quadbikespro.wrap.IdentifierSource;
import calsalio.quadbikespro.wrap.ViewProvider;

import java.util.Queue;
import java.util.Set;

public interface ModuleService {

	public FlowDefinition getFlow(String moduleId);

	public ViewProvider getScreen(IdentifierSource screenid);
	
	public Set getModuleIds();

	public ModuleScreenSource getModuleScreenSource(String moduleId);
	
	public Queue getModuleQueue();
}
