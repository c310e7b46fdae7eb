/*
 * Serves module lookups from in-memory maps keyed by module id: flows, per-module screen maps and
 * screen sources, plus a queue of module ids. The constructor puts one id into both the queue and
 * the flow map, so getFlow succeeds for that id from the start. getScreen resolves in two steps,
 * first the module's inner map and then the screen inside it, and throws IllegalArgumentException
 * when either is absent.
 */
package com.solsalor.client.sunshine.module;

import calsalio.quadbikespro.wrap.FlowDefinition;
import calsalio.quadbikespro.wrap.IdentifierSource;
import calsalio.quadbikespro.wrap.ViewProvider;

import com.solsalor.wrapper3.flow.PremiumWrapperFlow;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

public class DefaultClientModuleService implements ModuleService {

	/**
	 * Module ids in insertion order; getModuleQueue returns this same instance, so changes made by
	 * callers show up here.
	 */
	private final Queue moduleQueue = new LinkedList();
	private final Set moduleIds = new HashSet();

	private final Map moduleScreenSources = new HashMap();
	private final Map flows = new HashMap();
	
	/**
	 * Maps each module id to an inner Map from screen id to ViewProvider, as the casts in
	 * getScreen expect.
	 */
	private final Map screens = new HashMap();

	public DefaultClientModuleService() {
		moduleQueue.add("premium-wrapper");
		flows.put("premium-wrapper", new PremiumWrapperFlow());
	}

	@Override
	public FlowDefinition getFlow(String moduleId) {
		if (!flows.containsKey(moduleId)) {
			throw new IllegalArgumentException("Flow is not defined for module with id '" + moduleId + "'!");
		}
		return ((FlowDefinition)flows.get(moduleId));
	}
	
	@Override
	public ViewProvider getScreen(IdentifierSource serializableScreen) {
		String moduleId = serializableScreen.getIdentifier();
		if (!screens.containsKey(moduleId)) {
			throw new IllegalArgumentException("Screens are not defined for module with id '" + moduleId + "'!");
		}
		String screenId = serializableScreen.getSecret();
		if (!((Map)screens.get(moduleId)).containsKey(screenId)) {
			throw new IllegalArgumentException("Screen with id '" + screenId + "' does not exist!");
		}
		return ((ViewProvider)((Map)screens.get(moduleId)).get(screenId));
	}

	@Override
	public Set getModuleIds() {
		// Union of queued and registered ids; the HashSet drops duplicates and does not keep queue
		// order.
		Set result = new HashSet(moduleQueue);
        result.addAll(moduleIds);
        return result;
	}

	@Override
	public ModuleScreenSource getModuleScreenSource(String moduleId) {
		// Returns null for an unknown id instead of throwing, unlike getFlow.
		return (ModuleScreenSource)moduleScreenSources.get(moduleId);
	}

	@Override
	public Queue getModuleQueue() {
		return moduleQueue;
	}
}
