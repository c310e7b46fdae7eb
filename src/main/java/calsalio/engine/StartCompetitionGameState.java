package calsalio.engine;

import calsalio.core.ApplicationData;
import calsalio.graphic2d.Graphic2D;
import calsalio.graphic3d.CGCamera;

/**
 * The start of a race: the karts wait on the grid while the camera circles the player's kart and
 * the start lights come on one by one; with the last light the race begins.
 */
public class StartCompetitionGameState implements IGameState
{
	/** Seconds between two start lights. */
	private static final float LIGHT_INTERVAL = 0.8f;

	private final int trackID;
	private float time;
	private int lights;

	public StartCompetitionGameState(int trackID)
	{
		this.trackID = trackID;
	}

	public void OnEnter()
	{
		time = 0.0f;
		lights = 0;
		HUD.reset();
		LightsSemaphore.setLight(0);
		CameraManager.setActiveCamera(CameraManager.CAMERA_ID_ROT);
		ApplicationData.soundEngine.onGameEvent(3, null);
	}

	public void OnLeave()
	{
	}

	public void OnUpdate(float dt)
	{
		HUD.update(dt);
		time += dt;
		int light = (int) (time / LIGHT_INTERVAL);
		if (light > lights)
		{
			lights = light;
			LightsSemaphore.setLight(lights);
			if (lights >= LightsSemaphore.NUM_LIGHTS)
			{
				ApplicationData.soundEngine.onGameEvent(4, null);
				CameraManager.setDefaultCamera();
				Engine.m_Engine.EnterState(new RaceGameState(trackID));
			}
			else
			{
				ApplicationData.soundEngine.onGameEvent(3, null);
			}
		}
	}

	public void OnDraw()
	{
		if (!ApplicationData.getGame().isGamePaused())
		{
			Graphic2D.Prepare2DView(CGCamera.m_nViewDX, CGCamera.m_nViewDY);
			HUD.draw();
			LightsSemaphore.draw();
		}
	}

	public void OnKeyPressed(int keyCode)
	{
	}

	public void OnKeyReleased(int keyCode)
	{
	}
}
