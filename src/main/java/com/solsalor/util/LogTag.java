/*
 * Log tag prefixes, each joined with a class's simple name by getTag, while toString gives the
 * bare prefix.
 */
package com.solsalor.util;

public enum LogTag {

	SDK("FlexionSDK-"), 
	MEDIATOR("FlexionMED-"), 
	ANALYTICS("FlexionAN-"), 
	ADS("FlexionADS-"), 
	COMMON("FlexionCOM-"),
    FLOW("FlexionFLOW-");

	private final String tag;

	private LogTag(String tag) {
		this.tag = tag;
	}

	public String getTag(Class<?> clazz) {
		return tag + clazz.getSimpleName();
	}

	public String getTag(Object obj) {
		// Uses the runtime class, so an instance of a subclass is tagged with the subclass's
		// simple name.
		return tag + obj.getClass().getSimpleName();
	}

	@Override
	public String toString() {
		return tag;
	}
}
