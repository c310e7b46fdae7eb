package calsalio.graphic2d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import calsalio.quadbikespro.wrap.AppActivity;
import calsalio.quadbikespro.wrap.OpenGLRenderer;
import calsalio.stubs.StandInGL;

@RunWith(RobolectricTestRunner.class)
public class TextureManagerTest
{
	private StandInGL gl;

	@Before
	public void setUp()
	{
		AppActivity.context = RuntimeEnvironment.getApplication();
		OpenGLRenderer.GL = gl = new StandInGL();
		TextureManager.m_Textures.clear();
	}

	@Test
	public void texturesAreSharedKeptAndFreed()
	{
		// a menu texture, as ObjectsCache loads it, and a screen's own texture loaded twice
		CGAndroidTexture menu = TextureManager.CreateAndroidTexture("/menu_bg.png", true);
		CGAndroidTexture splash = TextureManager.CreateAndroidTexture("/splash_1.png");
		assertSame(splash, TextureManager.CreateAndroidTexture("/splash_1.png"));
		assertEquals(256, splash.GetWidth());
		assertEquals(128, splash.GetHeight());
		assertTrue(gl.glIsTexture(menu.m_nTextureID));

		// the last holder frees it; a null texture is let through
		TextureManager.DeleteAndroidTexture(splash);
		assertTrue(gl.glIsTexture(splash.m_nTextureID));
		TextureManager.DeleteAndroidTexture(splash);
		assertFalse(gl.glIsTexture(splash.m_nTextureID));
		TextureManager.DeleteAndroidTexture(null);

		// clearing frees all but the kept ones; a texture deleted after that frees nothing new
		CGAndroidTexture lock = TextureManager.CreateAndroidTexture("/lock.png");
		TextureManager.ClearAndroidTextures();
		assertFalse(gl.glIsTexture(lock.m_nTextureID));
		assertTrue(gl.glIsTexture(menu.m_nTextureID));
		CGAndroidTexture lockAgain = TextureManager.CreateAndroidTexture("/lock.png");
		TextureManager.DeleteAndroidTexture(lock);
		assertTrue(gl.glIsTexture(lockAgain.m_nTextureID));

		// a new GL context: Init loads every held texture into it
		OpenGLRenderer.GL = gl = new StandInGL();
		TextureManager.Init();
		assertTrue(gl.glIsTexture(menu.m_nTextureID));
		assertTrue(gl.glIsTexture(lockAgain.m_nTextureID));

		assertNull(TextureManager.CreateAndroidTexture("/no_such_image.png"));
	}
}
