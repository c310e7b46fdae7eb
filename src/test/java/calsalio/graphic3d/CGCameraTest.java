package calsalio.graphic3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import calsalio.stubs.StandInGL;

public class CGCameraTest
{
	/** Clip coordinates x, y, z, w of a world point. */
	private static float[] project(float x, float y, float z)
	{
		float[] vp = new float[16];
		MatrixF44.Multiply(CGCamera.m_ViewMatrix, CGCamera.m_ProjectionMatrix, vp);
		float[] p = { x, y, z, 1 };
		float[] out = new float[4];
		for (int c = 0; c < 4; ++c)
			for (int k = 0; k < 4; ++k)
				out[c] += p[k] * vp[k * 4 + c];
		return out;
	}

	@Test
	public void setupCameraLooksFromTheEyeAtTheTarget()
	{
		// as OpenGLRenderer.onSurfaceChanged sets it up
		CGCamera.m_nViewDX = 800;
		CGCamera.m_nViewDY = 480;
		CGCamera.m_fCameraX = 0;
		CGCamera.m_fCameraY = 50;
		CGCamera.m_fCameraZ = 50;
		CGCamera.m_fTargetX = 0;
		CGCamera.m_fTargetY = 0;
		CGCamera.m_fTargetZ = 0;
		CGCamera.SetFOV(60);
		CGCamera.SetNearPlane(10);
		CGCamera.SetFarPlane(1000);
		CGCamera.SetAspect(2);
		CGCamera.SetupCamera(new StandInGL());

		// the target is in the middle of the screen, in front of the eye
		float[] t = project(0, 0, 0);
		assertEquals(0, t[0] / t[3], 1e-4f);
		assertEquals(0, t[1] / t[3], 1e-4f);
		assertEquals(Math.sqrt(5000), t[3], 1e-2);

		// +X shows to the right, +Y upwards; the aspect narrows x
		float[] right = project(1, 0, 0);
		float[] up = project(0, 1, 0);
		assertTrue(right[0] > 0);
		assertTrue(up[1] > 0);
		assertEquals(Math.sqrt(3) / 2, right[0], 1e-4);

		// the near plane maps to depth -1 and the far plane to +1
		float d = (float) (10 / Math.sqrt(2));
		float[] near = project(0, 50 - d, 50 - d);
		assertEquals(-1, near[2] / near[3], 1e-3f);
		d = (float) (1000 / Math.sqrt(2));
		float[] far = project(0, 50 - d, 50 - d);
		assertEquals(1, far[2] / far[3], 1e-3f);
	}
}
