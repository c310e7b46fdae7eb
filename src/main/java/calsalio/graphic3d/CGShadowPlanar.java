package calsalio.graphic3d;

import calsalio.graphic2d.CGAndroidTexture;
import calsalio.quadbikespro.wrap.OpenGLRenderer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A flat textured blob shadow: one quad in the XZ plane, drawn blended under a kart's matrix.
 */
public class CGShadowPlanar
{
	static FloatBuffer m_VertexBuffer;
	static FloatBuffer m_TexCoordBuffer;

	public static void Init()
	{
		m_TexCoordBuffer = NewFloatBuffer(new float[] { 0, 0, 1, 0, 0, 1, 1, 1 });
		m_VertexBuffer = null;
	}

	/** A quad width wide along X and length long along Z, centred on the origin. */
	public static void Create(float width, float length)
	{
		float x = width / 2.0f;
		float z = length / 2.0f;
		m_VertexBuffer = NewFloatBuffer(new float[] { -x, 0, -z, x, 0, -z, -x, 0, z, x, 0, z });
	}

	public static void Render(CGAndroidTexture texture, float[] matrix)
	{
		GL10 gl = OpenGLRenderer.GL;
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadMatrixf(matrix, 0);
		texture.Activate();
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, m_VertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, m_TexCoordBuffer);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		gl.glDisable(GL10.GL_BLEND);
	}

	static FloatBuffer NewFloatBuffer(float[] values)
	{
		FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		buffer.put(values);
		buffer.position(0);
		return buffer;
	}
}
