/*
 * Billing report named request that measures the time from construction or start until stop, and
 * reports it with the configured timeout, a numbered list of actions and a result string.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimedRequest extends AbstractBillingReport {

	private long startTime;
	private long endTime;
	private int timeout;
	private String result;
	private List actions;
	
	public TimedRequest() {
		actions = new ArrayList();
		startTime = System.currentTimeMillis();
	}
	
	/**
	 * Elapsed time stays 0 until stop has been called, because endTime starts at 0; for example,
	 * start at 1000 and stop at 1250 give 250.
	 */
	private long elapsedTime() {
		long elapsed = 0;
		if (startTime != 0 && endTime != 0) {
			elapsed = endTime - startTime;
		}
		return elapsed;
	}
	
	@Override
	Map buildParams() {
		final String elapsedTime = String.valueOf(elapsedTime());
		final String configuredTimeout = String.valueOf(timeout);
		final Map map = new HashMap();
		map.put("timeTakenInMilliseconds", elapsedTime);
		map.put("configuredTimeout", configuredTimeout);
		// Actions are numbered from 1, so the list [3, 7] yields action-1=3 and action-2=7; each
		// element must be an Integer.
		for (int i = 0; i < actions.size(); i++) {
			Integer action = (Integer) actions.get(i);
			map.put("action-" + (i + 1), String.valueOf(action));
		}
		// A null result is reported as an empty string.
		map.put("result", StringUtil.coerceToEmptyIfNull(result));
		return map;
	}

	public String getReportName() {
		return "request";
	}

	public void setTimeout(int timeoutInMilliseconds) {
		timeout = timeoutInMilliseconds;
	}
	
	/**
	 * The given list replaces the default empty one, so a null list makes buildParams throw.
	 */
	public void setActions(List actionList) {
		actions = actionList;
	}

	public void setResult(String resultCode) {
		this.result = resultCode;
	}

	public void start() {
		startTime = System.currentTimeMillis();
	}

	public void stop() {
		endTime = System.currentTimeMillis();
	}
}
