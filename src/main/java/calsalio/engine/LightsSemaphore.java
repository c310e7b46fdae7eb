package calsalio.engine;

import calsalio.core.ApplicationData;
import calsalio.graphic2d.CGAndroidTexture;
import calsalio.graphic2d.Graphic2D;

/**
 * The start lights over the track: up to four red lights during the countdown, then all five
 * green for the start.
 */
public class LightsSemaphore
{
	public static final int NUM_LIGHTS = 5;

	private static int light = 0;

	public static void setLight(int count)
	{
		light = count;
	}

	public static void draw()
	{
		boolean go = light >= NUM_LIGHTS;
		CGAndroidTexture texture = go ? EngineObjectsCache.greenLights : EngineObjectsCache.redLights;
		int count = go ? NUM_LIGHTS : light;
		int width = texture.GetWidth();
		int x = (ApplicationData.screenWidth - NUM_LIGHTS * width) / 2;
		for (int i = 0; i < count; i++)
		{
			Graphic2D.DrawImage(texture, x + i * width, ApplicationData.screenHeight / 8, Graphic2D.TOP | Graphic2D.LEFT);
		}
	}
}
