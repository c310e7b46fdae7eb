package calsalio.quadbikespro.wrap;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;


import java.util.Timer;

/**
 * Collects the SMS sent result and, when needed, the delivery result, then reports to the listener
 * once.
 */
public class SmsStatusReceiver extends BroadcastReceiver
{

	private SmsStatusReceiver(ResultListener listener)
	{
		finished = false;
		sentResult = null;
		deliveredResult = null;
		immediate = false;
		this.listener = listener;
		// listener is dereferenced here, before the null check below.
		immediate = listener.isEnabled();
		if (listener != null)
		{
			getContext().registerReceiver(this, buildFilter());
			// The retry limit is treated as seconds; for example 30 gives a 30000 ms timeout.
			int timeout = listener.getRetryLimit() * 1000;
			if (!immediate && timeout > 0)
			{
				// Daemon timer, so it does not keep the process alive.
				timeoutTimer = new Timer(true);
				timeoutTimer.schedule(new TimerTickTask(this), timeout);
			}
		}
	}

	public static PendingIntent sentPendingIntent()
	{
		// Both pending intents use request code 0 with FLAG_UPDATE_CURRENT, so each action has one
		// shared intent.
		return PendingIntent.getBroadcast(getContext(), 0, new Intent("F_SMS_SEND"), PendingIntent.FLAG_UPDATE_CURRENT);
	}

	public static void start(ResultListener listener)
	{
		new SmsStatusReceiver(listener);
	}

	public static PendingIntent deliveredPendingIntent()
	{
		return PendingIntent.getBroadcast(getContext(), 0, new Intent("F_SMS_DELIVERED"),
				PendingIntent.FLAG_UPDATE_CURRENT);
	}

	private IntentFilter buildFilter()
	{
		IntentFilter filter = new IntentFilter();
		filter.addAction("F_SMS_SEND");
		// When the listener is enabled only the sent result is awaited, so delivery broadcasts are
		// not registered.
		if (!listener.isEnabled())
		{
			filter.addAction("F_SMS_DELIVERED");
		}
		return filter;
	}

	final synchronized void forceComplete()
	{
		// Makes the delivery result optional so the sent result alone can complete.
		immediate = true;
		tryComplete();
	}

	// reports once the sent result and, unless immediate, the delivery result are known
	private synchronized void tryComplete()
	{
		// finished guards against reporting and unregistering twice.
		if (finished || sentResult == null || !immediate && deliveredResult == null)
			return;
		// On the main thread the result is passed to ParamTask rather than to the listener
		// directly.
		if (Looper.getMainLooper().getThread() == Thread.currentThread())
		{
			(new ParamTask(this)).execute(new ResultCode[] { sentResult, deliveredResult });
		} else
		{
			listener.onResult(sentResult, deliveredResult);
		}
		// Unregisters before setting finished; a second call would throw, which finished prevents.
		getContext().unregisterReceiver(this);
		finished = true;
		if (timeoutTimer != null)
		{
			timeoutTimer.cancel();
		}
	}

	private static Context getContext()
	{
		return ClientContext.requireInstance().getContext();
	}

	public synchronized void onReceive(Context context, Intent intent)
	{
		if (listener == null)
			return;
		if ("F_SMS_SEND".equals(intent.getAction()))
		{
			sentResult = new ResultCode(getResultCode());
		} else if ("F_SMS_DELIVERED".equals(intent.getAction()))
		{
			deliveredResult = new ResultCode(getResultCode());
		}
		tryComplete();
	}

	public static final String ACTION_SEND = "F_SMS_SEND";
	public static final String ACTION_DELIVERED = "F_SMS_DELIVERED";
	final ResultListener listener;
	private boolean finished;
	private ResultCode sentResult;
	private ResultCode deliveredResult;
	private boolean immediate;
	private Timer timeoutTimer;

}
