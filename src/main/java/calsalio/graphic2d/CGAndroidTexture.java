package calsalio.graphic2d;

import calsalio.quadbikespro.wrap.OpenGLRenderer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A GL texture made from a PNG asset by TextureManager: its GL id, size in pixels and asset name.
 */
public class CGAndroidTexture
{
	protected String m_szName;
	protected int m_nWidth;
	protected int m_nHeight;
	protected int m_nTextureID;
	/** Kept through TextureManager.ClearAndroidTextures. */
	protected boolean m_bKeep;
	/** Holders of this texture; TextureManager frees it when the last one deletes it. */
	protected int m_nUsers;

	public CGAndroidTexture(String name, int width, int height)
	{
		m_szName = name;
		m_nWidth = width;
		m_nHeight = height;
	}

	/** Binds this texture for the following draws. */
	public void Activate()
	{
		OpenGLRenderer.GL.glBindTexture(GL10.GL_TEXTURE_2D, m_nTextureID);
	}

	public String GetName()
	{
		return m_szName;
	}

	public int GetWidth()
	{
		return m_nWidth;
	}

	public int GetHeight()
	{
		return m_nHeight;
	}
}
