package calsalio.graphic2d;

import android.graphics.Canvas;

import calsalio.quadbikespro.wrap.OpenGLRenderer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * 2D drawing on GL in the manner of the MIDP Graphics API: pixel coordinates from the top left
 * corner, y down; colours 0xAARRGGBB; images placed by an anchor made of one horizontal
 * (LEFT, HCENTER, RIGHT) and one vertical (TOP, VCENTER, BOTTOM) value, where 0 means TOP | LEFT.
 */
public class Graphic2D
{
	public static final int HCENTER = 1;
	public static final int VCENTER = 2;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int TOP = 16;
	public static final int BOTTOM = 32;

	protected static int m_nViewWidth;
	protected static int m_nViewHeight;
	protected static int m_nColor = 0xFF000000;
	protected static int m_nClipX;
	protected static int m_nClipY;
	protected static int m_nClipWidth;
	protected static int m_nClipHeight;
	protected static Canvas m_DrawContext;

	private static final FloatBuffer m_Vertices = NewFloatBuffer(8);
	private static final FloatBuffer m_TexCoords = NewFloatBuffer(8);
	/** The quad made by Create and drawn by Render: x, y pairs and u, v pairs. */
	private static final float[] m_QuadVertices = new float[8];
	private static final float[] m_QuadTexCoords = new float[8];

	/** A pixel view of width x height with the origin at the top left; the clip is the whole view. */
	public static void Prepare2DView(int width, int height)
	{
		GL10 gl = OpenGLRenderer.GL;
		m_nViewWidth = width;
		m_nViewHeight = height;
		gl.glViewport(0, 0, width, height);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glOrthof(0, width, height, 0, -1, 1);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		gl.glDisable(GL10.GL_DEPTH_TEST);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		SetClip(0, 0, width, height);
	}

	public static void SetDrawContext(Canvas canvas)
	{
		m_DrawContext = canvas;
	}

	/** 0xAARRGGBB; a zero alpha byte counts as opaque, as MIDP's setColor(0xRRGGBB) is. */
	public static void SetColor(int color)
	{
		m_nColor = ((color >>> 24) == 0) ? (color | 0xFF000000) : color;
	}

	public static void SetClip(int x, int y, int width, int height)
	{
		m_nClipX = x;
		m_nClipY = y;
		m_nClipWidth = width;
		m_nClipHeight = height;
		OpenGLRenderer.GL.glEnable(GL10.GL_SCISSOR_TEST);
		OpenGLRenderer.GL.glScissor(x, m_nViewHeight - y - height, width, height);
	}

	public static int GetClipX()
	{
		return m_nClipX;
	}

	public static int GetClipY()
	{
		return m_nClipY;
	}

	public static int GetClipWidth()
	{
		return m_nClipWidth;
	}

	public static int GetClipHeight()
	{
		return m_nClipHeight;
	}

	public static void FillRect(int x, int y, int width, int height)
	{
		DrawColored(GL10.GL_TRIANGLE_STRIP, new float[] { x, y, x + width, y, x, y + height, x + width, y + height });
	}

	public static void DrawLine(int x1, int y1, int x2, int y2)
	{
		DrawColored(GL10.GL_LINES, new float[] { x1, y1, x2, y2 });
	}

	public static void DrawImage(CGAndroidTexture texture, int x, int y, int anchor)
	{
		DrawImage(texture, x, y, texture.GetWidth(), texture.GetHeight(), anchor);
	}

	/** The image scaled by scale in both directions. */
	public static void DrawImage(CGAndroidTexture texture, int x, int y, int anchor, float scale)
	{
		DrawImage(texture, x, y, (int) (texture.GetWidth() * scale), (int) (texture.GetHeight() * scale), anchor);
	}

	/** The image stretched to width x height, its top left corner at (x, y). */
	public static void DrawImage(CGAndroidTexture texture, int x, int y, int width, int height)
	{
		DrawImage(texture, x, y, width, height, TOP | LEFT);
	}

	public static void DrawImage(CGAndroidTexture texture, int x, int y, int width, int height, int anchor)
	{
		if ((anchor & HCENTER) != 0)
			x -= width / 2;
		else if ((anchor & RIGHT) != 0)
			x -= width;
		if ((anchor & VCENTER) != 0)
			y -= height / 2;
		else if ((anchor & BOTTOM) != 0)
			y -= height;
		DrawTextured(texture, new float[] { x, y, x + width, y, x, y + height, x + width, y + height },
				new float[] { 0, 0, 1, 0, 0, 1, 1, 1 });
	}

	/**
	 * Makes the quad that Render draws: corner (x1, y1) with texture coordinate (u1, v1) to corner
	 * (x2, y2) with (u2, v2).
	 */
	public static void Create(float x1, float y1, float u1, float v1, float x2, float y2, float u2, float v2)
	{
		float[] vertices = { x1, y1, x2, y1, x1, y2, x2, y2 };
		float[] texCoords = { u1, v1, u2, v1, u1, v2, u2, v2 };
		System.arraycopy(vertices, 0, m_QuadVertices, 0, 8);
		System.arraycopy(texCoords, 0, m_QuadTexCoords, 0, 8);
	}

	public static void Render(CGAndroidTexture texture)
	{
		DrawTextured(texture, m_QuadVertices, m_QuadTexCoords);
	}

	public static void FlushGraphics()
	{
		OpenGLRenderer.GL.glFlush();
	}

	private static void DrawTextured(CGAndroidTexture texture, float[] vertices, float[] texCoords)
	{
		GL10 gl = OpenGLRenderer.GL;
		texture.Activate();
		gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, Fill(m_Vertices, vertices));
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, Fill(m_TexCoords, texCoords));
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}

	private static void DrawColored(int mode, float[] vertices)
	{
		GL10 gl = OpenGLRenderer.GL;
		float alpha = (m_nColor >>> 24) / 255.0f;
		// premultiplied, as the blend function and the uploaded textures are
		gl.glColor4f(((m_nColor >> 16) & 0xFF) / 255.0f * alpha, ((m_nColor >> 8) & 0xFF) / 255.0f * alpha,
				(m_nColor & 0xFF) / 255.0f * alpha, alpha);
		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, Fill(m_Vertices, vertices));
		gl.glDrawArrays(mode, 0, vertices.length / 2);
		gl.glEnable(GL10.GL_TEXTURE_2D);
	}

	private static FloatBuffer Fill(FloatBuffer buffer, float[] values)
	{
		buffer.clear();
		buffer.put(values);
		buffer.position(0);
		return buffer;
	}

	private static FloatBuffer NewFloatBuffer(int floats)
	{
		return ByteBuffer.allocateDirect(floats * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
	}
}
