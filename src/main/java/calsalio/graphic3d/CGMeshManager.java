package calsalio.graphic3d;

import calsalio.quadbikespro.wrap.OpenGLRenderer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Mesh drawing set-up: meshes are drawn from vertex and texture coordinate arrays, with the
 * counter-clockwise faces to the front.
 */
public class CGMeshManager
{
	public static void Init()
	{
		OpenGLRenderer.GL.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		OpenGLRenderer.GL.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		OpenGLRenderer.GL.glFrontFace(GL10.GL_CCW);
	}
}
