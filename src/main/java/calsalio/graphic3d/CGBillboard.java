package calsalio.graphic3d;

import java.nio.FloatBuffer;

/**
 * Camera-facing sprites. Init builds the unit quad, centred on the origin, that a sprite is drawn
 * with.
 */
public class CGBillboard
{
	static FloatBuffer m_VertexBuffer;
	static FloatBuffer m_TexCoordBuffer;

	public static void Init()
	{
		m_VertexBuffer = CGShadowPlanar.NewFloatBuffer(new float[] { -0.5f, -0.5f, 0, 0.5f, -0.5f, 0, -0.5f, 0.5f, 0, 0.5f, 0.5f, 0 });
		m_TexCoordBuffer = CGShadowPlanar.NewFloatBuffer(new float[] { 0, 1, 1, 1, 0, 0, 1, 0 });
	}
}
