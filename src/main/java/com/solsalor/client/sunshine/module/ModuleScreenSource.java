/*
 * Supplies a Map of screens for a given AppModule instance.
 */
package com.solsalor.client.sunshine.module;

import calsalio.quadbikespro.wrap.AppModule;

import java.util.Map;

public interface ModuleScreenSource {

	public Map getScreens(AppModule appModule);
}
