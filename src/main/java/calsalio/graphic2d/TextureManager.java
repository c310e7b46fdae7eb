package calsalio.graphic2d;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import calsalio.quadbikespro.wrap.FileManager;
import calsalio.quadbikespro.wrap.OpenGLRenderer;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.khronos.opengles.GL10;

/**
 * Loads PNG assets into GL textures, one texture per asset name shared by all who ask for it.
 * Textures asked for with keep = true (the menu and HUD caches) stay through
 * ClearAndroidTextures; the others go there or when their last holder deletes them.
 */
public class TextureManager
{
	protected static Hashtable<String, CGAndroidTexture> m_Textures = new Hashtable<String, CGAndroidTexture>();
	protected static Hashtable<String, Bitmap> m_DrawnBitmaps = new Hashtable<String, Bitmap>();

	/**
	 * Called on every surface change: a new GL context has lost all textures, so each one held is
	 * loaded again under a new id.
	 */
	public static void Init()
	{
		for (Enumeration<CGAndroidTexture> e = m_Textures.elements(); e.hasMoreElements();)
		{
			CGAndroidTexture texture = e.nextElement();
			Bitmap bitmap = LoadBitmap(texture.m_szName);
			if (bitmap != null)
				Upload(texture, bitmap);
		}
	}

	/**
	 * A texture drawn by the program (a CustomFont glyph) under name. Its bitmap is kept so that
	 * Init can upload it again; it stays through ClearAndroidTextures.
	 */
	public static CGAndroidTexture CreateAndroidTexture(String name, Bitmap bitmap)
	{
		m_DrawnBitmaps.put(name, bitmap);
		return CreateAndroidTexture(name, true);
	}

	public static CGAndroidTexture CreateAndroidTexture(String path)
	{
		return CreateAndroidTexture(path, false);
	}

	/** The texture of the PNG asset at path; null when the asset can't be read. */
	public static CGAndroidTexture CreateAndroidTexture(String path, boolean keep)
	{
		CGAndroidTexture texture = m_Textures.get(path);
		if (texture == null)
		{
			Bitmap bitmap = LoadBitmap(path);
			if (bitmap == null)
			{
				System.out.println("ERROR: COULD NOT LOAD TEXTURE " + path);
				return null;
			}
			texture = new CGAndroidTexture(path, bitmap.getWidth(), bitmap.getHeight());
			Upload(texture, bitmap);
			m_Textures.put(path, texture);
		}
		texture.m_nUsers++;
		texture.m_bKeep |= keep;
		return texture;
	}

	/** One holder lets go of the texture; the last one frees it. Null is ignored. */
	public static void DeleteAndroidTexture(CGAndroidTexture texture)
	{
		if (texture == null || m_Textures.get(texture.m_szName) != texture)
			return;
		if (--texture.m_nUsers <= 0)
			Free(texture);
	}

	/** Frees every texture that is not kept. */
	public static void ClearAndroidTextures()
	{
		for (CGAndroidTexture texture : m_Textures.values().toArray(new CGAndroidTexture[0]))
		{
			if (!texture.m_bKeep)
				Free(texture);
		}
	}

	private static void Free(CGAndroidTexture texture)
	{
		OpenGLRenderer.GL.glDeleteTextures(1, new int[] { texture.m_nTextureID }, 0);
		texture.m_nUsers = 0;
		m_Textures.remove(texture.m_szName);
	}

	private static Bitmap LoadBitmap(String path)
	{
		if (m_DrawnBitmaps.containsKey(path))
			return m_DrawnBitmaps.get(path).copy(Bitmap.Config.ARGB_8888, false);
		InputStream is = FileManager.OpenFile(path);
		if (is == null)
			return null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		return BitmapFactory.decodeStream(is, null, options);
	}

	/** Gives the texture a new GL id and uploads the bitmap's RGBA pixels to it. */
	private static void Upload(CGAndroidTexture texture, Bitmap bitmap)
	{
		GL10 gl = OpenGLRenderer.GL;
		int[] ids = new int[1];
		gl.glGenTextures(1, ids, 0);
		texture.m_nTextureID = ids[0];
		gl.glBindTexture(GL10.GL_TEXTURE_2D, ids[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);
		ByteBuffer pixels = ByteBuffer.allocateDirect(bitmap.getWidth() * bitmap.getHeight() * 4).order(ByteOrder.nativeOrder());
		bitmap.copyPixelsToBuffer(pixels);
		pixels.position(0);
		gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, bitmap.getWidth(), bitmap.getHeight(), 0,
				GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pixels);
		bitmap.recycle();
	}
}
