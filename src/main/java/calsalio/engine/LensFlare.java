package calsalio.engine;

import calsalio.core.ApplicationData;
import calsalio.graphic2d.CGAndroidTexture;
import calsalio.graphic2d.Graphic2D;
import calsalio.graphic2d.TextureManager;
import calsalio.graphic3d.CGCamera;

/**
 * Lens flare of a low sun: when the camera looks towards the sun, flare spots are drawn on the
 * line from the sun's place on the screen through the screen centre.
 */
public class LensFlare
{
	/** Direction of the sun in the xz plane, in degrees from +x towards +z. */
	private static final float SUN_ANGLE = 200.0f;
	private static final float HALF_FOV = 45.0f;
	private static final float[] SPOTS = { 0.0f, 0.6f, 1.3f, 1.9f };

	private static CGAndroidTexture flare;

	public static void init()
	{
		flare = TextureManager.CreateAndroidTexture("/lens_flare.png", true);
	}

	public static void draw()
	{
		float view = (float) Math.toDegrees(Math.atan2(CGCamera.m_fTargetZ - CGCamera.m_fCameraZ, CGCamera.m_fTargetX - CGCamera.m_fCameraX));
		float delta = SUN_ANGLE - view;
		delta -= 360.0f * (float) Math.floor((delta + 180.0f) / 360.0f);
		if (Math.abs(delta) >= HALF_FOV)
			return;
		int cx = ApplicationData.screenWidth / 2;
		int cy = ApplicationData.screenHeight / 2;
		float sunX = cx + cx * (float) Math.tan(Math.toRadians(delta));
		float sunY = ApplicationData.screenHeight / 6;
		for (int i = 0; i < SPOTS.length; i++)
		{
			Graphic2D.DrawImage(flare, (int) (sunX + (cx - sunX) * SPOTS[i]), (int) (sunY + (cy - sunY) * SPOTS[i]), 3);
		}
	}
}
