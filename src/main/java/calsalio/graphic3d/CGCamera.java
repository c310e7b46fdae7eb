package calsalio.graphic3d;

import javax.microedition.khronos.opengles.GL10;

/**
 * The camera: viewport size, eye, target, vertical field of view in degrees, near and far planes
 * and aspect. SetupCamera puts view * projection into GL's projection matrix, since meshes load
 * their world matrix straight into the modelview matrix (CGMeshNode.QuickRender).
 */
public class CGCamera
{
	public static int m_nViewDX;
	public static int m_nViewDY;

	public static float m_fCameraX;
	public static float m_fCameraY;
	public static float m_fCameraZ;
	public static float m_fTargetX;
	public static float m_fTargetY;
	public static float m_fTargetZ;

	public static float m_fFOV = 60.0f;
	public static float m_fNearPlane = 1.0f;
	public static float m_fFarPlane = 1000.0f;
	public static float m_fAspect = 1.0f;

	/** World to eye space, then eye space to clip space; both in MatrixF44 layout. */
	public static float[] m_ViewMatrix = new float[16];
	public static float[] m_ProjectionMatrix = new float[16];

	public static void SetFOV(float fov)
	{
		m_fFOV = fov;
	}

	public static void SetNearPlane(float near)
	{
		m_fNearPlane = near;
	}

	public static void SetFarPlane(float far)
	{
		m_fFarPlane = far;
	}

	public static void SetAspect(float aspect)
	{
		m_fAspect = aspect;
	}

	public static void SetupCamera(GL10 gl)
	{
		BuildMatrices();
		float[] viewProjection = new float[16];
		MatrixF44.Multiply(m_ViewMatrix, m_ProjectionMatrix, viewProjection);

		gl.glViewport(0, 0, m_nViewDX, m_nViewDY);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadMatrixf(viewProjection, 0);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		gl.glEnable(GL10.GL_DEPTH_TEST);
	}

	/** Fills m_ViewMatrix (look from the eye at the target, Y up) and m_ProjectionMatrix. */
	static void BuildMatrices()
	{
		float fx = m_fTargetX - m_fCameraX;
		float fy = m_fTargetY - m_fCameraY;
		float fz = m_fTargetZ - m_fCameraZ;
		float len = (float) Math.sqrt(fx * fx + fy * fy + fz * fz);
		fx /= len;
		fy /= len;
		fz /= len;
		// side = forward x up, with up = (0, 1, 0)
		float sx = -fz;
		float sy = 0.0f;
		float sz = fx;
		len = (float) Math.sqrt(sx * sx + sz * sz);
		sx /= len;
		sz /= len;
		// true up = side x forward
		float ux = sy * fz - sz * fy;
		float uy = sz * fx - sx * fz;
		float uz = sx * fy - sy * fx;

		float[] v = m_ViewMatrix;
		v[0] = sx; v[4] = sy; v[8] = sz;
		v[1] = ux; v[5] = uy; v[9] = uz;
		v[2] = -fx; v[6] = -fy; v[10] = -fz;
		v[3] = 0.0f; v[7] = 0.0f; v[11] = 0.0f;
		v[12] = -(sx * m_fCameraX + sy * m_fCameraY + sz * m_fCameraZ);
		v[13] = -(ux * m_fCameraX + uy * m_fCameraY + uz * m_fCameraZ);
		v[14] = fx * m_fCameraX + fy * m_fCameraY + fz * m_fCameraZ;
		v[15] = 1.0f;

		float f = 1.0f / (float) Math.tan(Math.toRadians(m_fFOV) / 2.0);
		float[] p = m_ProjectionMatrix;
		for (int i = 0; i < 16; ++i)
			p[i] = 0.0f;
		p[0] = f / m_fAspect;
		p[5] = f;
		p[10] = (m_fFarPlane + m_fNearPlane) / (m_fNearPlane - m_fFarPlane);
		p[11] = -1.0f;
		p[14] = 2.0f * m_fFarPlane * m_fNearPlane / (m_fNearPlane - m_fFarPlane);
	}
}
