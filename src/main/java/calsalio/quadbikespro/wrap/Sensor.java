/*
 * Picks the device's first accelerometer and keeps the latest X and Y readings in the static
 * fields XAcc and YAcc, for other code to poll. Call init first; it registers this listener at
 * game-rate delivery. pause and resume then unregister and re-register the listener, and both do
 * nothing when init found no sensor.
 */
package calsalio.quadbikespro.wrap;

import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import calsalio.core.Log;

import java.util.List;

public class Sensor implements SensorEventListener
{
	public static boolean enable = false;
	/**
	 * Only the most recent reading is kept; each sensor event overwrites both fields.
	 */
	public static float XAcc = 0;
	public static float YAcc = 0;
	public static double XMin = 0;
	public static double YMin = 0;
	public static double XMax = 0;
	public static double YMax = 0;
	public static float XYScale = 0;
	
	private SensorManager manager;
	private android.hardware.Sensor orientationSensor;
		
	
	public boolean init() 
	{
	    // AppActivity.context must already be set before init is called, because it is used here
	    // without a check.
	    manager = (SensorManager)AppActivity.context.getSystemService(android.content.Context.SENSOR_SERVICE);
	    if (manager != null)
	    {
			List<android.hardware.Sensor> accelerationSensors = manager.getSensorList(android.hardware.Sensor.TYPE_ACCELEROMETER);
			// With no accelerometer, init returns false and orientationSensor stays null, which
			// turns pause and resume into no-ops.
			if (accelerationSensors.size() > 0)
			{
				orientationSensor = accelerationSensors.get(0);
				
				Log.DEBUG_LOG(16, "MaximumRange:" + orientationSensor.getMaximumRange());
				Log.DEBUG_LOG(16, "Name:" + orientationSensor.getName());
				Log.DEBUG_LOG(16, "Power:" + orientationSensor.getPower());
				Log.DEBUG_LOG(16, "Resolution:" + orientationSensor.getResolution());
				Log.DEBUG_LOG(16, "Type:" + orientationSensor.getType());
				Log.DEBUG_LOG(16, "Vendor:" + orientationSensor.getVendor());
				Log.DEBUG_LOG(16, "Version:" + orientationSensor.getVersion());
				
		    	// Events now arrive on the main thread until the listener is unregistered. pause()
		    	// unregisters it and resume() registers it again.
		    	manager.registerListener(this, orientationSensor, android.hardware.SensorManager.SENSOR_DELAY_GAME);
				return true;
			}
	    }
		
		return false;
	}
	
	public void reInit() 
	{		
	}
	
	@Override
	public void onSensorChanged(SensorEvent event) 
	{
		if (event.sensor.getType() == android.hardware.Sensor.TYPE_ORIENTATION)
		{
			// Readings from an orientation-type sensor are scaled by the registered sensor's
			// maximum range rather than by gravity.
			float x = event.values[0] / orientationSensor.getMaximumRange();
			float y = event.values[1] / orientationSensor.getMaximumRange();
			XAcc = x;
			YAcc = y;
		}
		else if (event.sensor.getType() == android.hardware.Sensor.TYPE_ACCELEROMETER)
		{
			// normalize to units of gravity
			float x = event.values[0] / 9.81f;
			float y = event.values[1] / 9.81f;
			// For example, an x reading of 4.905 gives XAcc 0.5. The third axis, values[2], is
			// never read.
			XAcc = x;
			YAcc = y;
		}
	}

	@Override
	public void onAccuracyChanged(android.hardware.Sensor sensor, int accuracy) 
	{
	}


	public void pause() 
	{
		if (manager != null && orientationSensor != null)
			manager.unregisterListener(this);
	}

	public void resume() 
	{
		if (manager != null && orientationSensor != null)
			manager.registerListener(this, orientationSensor, android.hardware.SensorManager.SENSOR_DELAY_GAME);
	}

	public void run() {
	}

}
