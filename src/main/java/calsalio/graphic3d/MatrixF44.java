package calsalio.graphic3d;

/**
 * 4x4 float matrix in the layout glLoadMatrixf takes: the translation is in a[12], a[13], a[14].
 * Read as rows, a point is a row vector multiplied from the left (p' = p * M), so "post"
 * operations are applied after this matrix (this = this * X) and "pre" operations before it
 * (this = X * this).
 */
public class MatrixF44
{
	public float[] a = new float[16];

	private final float[] m_Temp = new float[16];

	public MatrixF44()
	{
		setIdentity();
	}

	public void setIdentity()
	{
		for (int i = 0; i < 16; ++i)
			a[i] = (i % 5 == 0) ? 1.0f : 0.0f;
	}

	public void set(float[] src)
	{
		CopyMatrix(src, a);
	}

	public void set(MatrixF44 src)
	{
		CopyMatrix(src.a, a);
	}

	public float[] get()
	{
		float[] out = new float[16];
		CopyMatrix(a, out);
		return out;
	}

	public static void CopyMatrix(float[] src, float[] dst)
	{
		System.arraycopy(src, 0, dst, 0, 16);
	}

	/** out = left * right; out may be either input. */
	public static void Multiply(float[] left, float[] right, float[] out)
	{
		float[] r = new float[16];
		for (int row = 0; row < 4; ++row)
			for (int col = 0; col < 4; ++col)
				r[row * 4 + col] = left[row * 4] * right[col] + left[row * 4 + 1] * right[4 + col]
						+ left[row * 4 + 2] * right[8 + col] + left[row * 4 + 3] * right[12 + col];
		CopyMatrix(r, out);
	}

	public void postMultiply(MatrixF44 m)
	{
		Multiply(a, m.a, a);
	}

	public void postTranslate(float x, float y, float z)
	{
		setTemp(1, 1, 1);
		m_Temp[12] = x;
		m_Temp[13] = y;
		m_Temp[14] = z;
		Multiply(a, m_Temp, a);
	}

	public void postScale(float x, float y, float z)
	{
		setTemp(x, y, z);
		Multiply(a, m_Temp, a);
	}

	/** Rotation by angle degrees about the axis (x, y, z). */
	public void postRotate(float angle, float x, float y, float z)
	{
		float len = (float) Math.sqrt(x * x + y * y + z * z);
		x /= len;
		y /= len;
		z /= len;
		double rad = Math.toRadians(angle);
		float c = (float) Math.cos(rad);
		float s = (float) Math.sin(rad);
		float t = 1.0f - c;
		setTemp(1, 1, 1);
		m_Temp[0] = t * x * x + c;
		m_Temp[1] = t * x * y + s * z;
		m_Temp[2] = t * x * z - s * y;
		m_Temp[4] = t * x * y - s * z;
		m_Temp[5] = t * y * y + c;
		m_Temp[6] = t * y * z + s * x;
		m_Temp[8] = t * x * z + s * y;
		m_Temp[9] = t * y * z - s * x;
		m_Temp[10] = t * z * z + c;
		Multiply(a, m_Temp, a);
	}

	/** Rotation by angle radians about Y, applied before this matrix. */
	public void preRotateY(float angle)
	{
		float c = (float) Math.cos(angle);
		float s = (float) Math.sin(angle);
		setTemp(c, 1, c);
		m_Temp[2] = -s;
		m_Temp[8] = s;
		Multiply(m_Temp, a, a);
	}

	/** Rotation by angle radians about Z, applied before this matrix. */
	public void preRotateZ(float angle)
	{
		float c = (float) Math.cos(angle);
		float s = (float) Math.sin(angle);
		setTemp(c, c, 1);
		m_Temp[1] = s;
		m_Temp[4] = -s;
		Multiply(m_Temp, a, a);
	}

	/** General inverse by cofactors. */
	public void invert()
	{
		float[] m = a;
		float[] inv = new float[16];
		inv[0] = m[5] * m[10] * m[15] - m[5] * m[11] * m[14] - m[9] * m[6] * m[15] + m[9] * m[7] * m[14] + m[13] * m[6] * m[11] - m[13] * m[7] * m[10];
		inv[4] = -m[4] * m[10] * m[15] + m[4] * m[11] * m[14] + m[8] * m[6] * m[15] - m[8] * m[7] * m[14] - m[12] * m[6] * m[11] + m[12] * m[7] * m[10];
		inv[8] = m[4] * m[9] * m[15] - m[4] * m[11] * m[13] - m[8] * m[5] * m[15] + m[8] * m[7] * m[13] + m[12] * m[5] * m[11] - m[12] * m[7] * m[9];
		inv[12] = -m[4] * m[9] * m[14] + m[4] * m[10] * m[13] + m[8] * m[5] * m[14] - m[8] * m[6] * m[13] - m[12] * m[5] * m[10] + m[12] * m[6] * m[9];
		inv[1] = -m[1] * m[10] * m[15] + m[1] * m[11] * m[14] + m[9] * m[2] * m[15] - m[9] * m[3] * m[14] - m[13] * m[2] * m[11] + m[13] * m[3] * m[10];
		inv[5] = m[0] * m[10] * m[15] - m[0] * m[11] * m[14] - m[8] * m[2] * m[15] + m[8] * m[3] * m[14] + m[12] * m[2] * m[11] - m[12] * m[3] * m[10];
		inv[9] = -m[0] * m[9] * m[15] + m[0] * m[11] * m[13] + m[8] * m[1] * m[15] - m[8] * m[3] * m[13] - m[12] * m[1] * m[11] + m[12] * m[3] * m[9];
		inv[13] = m[0] * m[9] * m[14] - m[0] * m[10] * m[13] - m[8] * m[1] * m[14] + m[8] * m[2] * m[13] + m[12] * m[1] * m[10] - m[12] * m[2] * m[9];
		inv[2] = m[1] * m[6] * m[15] - m[1] * m[7] * m[14] - m[5] * m[2] * m[15] + m[5] * m[3] * m[14] + m[13] * m[2] * m[7] - m[13] * m[3] * m[6];
		inv[6] = -m[0] * m[6] * m[15] + m[0] * m[7] * m[14] + m[4] * m[2] * m[15] - m[4] * m[3] * m[14] - m[12] * m[2] * m[7] + m[12] * m[3] * m[6];
		inv[10] = m[0] * m[5] * m[15] - m[0] * m[7] * m[13] - m[4] * m[1] * m[15] + m[4] * m[3] * m[13] + m[12] * m[1] * m[7] - m[12] * m[3] * m[5];
		inv[14] = -m[0] * m[5] * m[14] + m[0] * m[6] * m[13] + m[4] * m[1] * m[14] - m[4] * m[2] * m[13] - m[12] * m[1] * m[6] + m[12] * m[2] * m[5];
		inv[3] = -m[1] * m[6] * m[11] + m[1] * m[7] * m[10] + m[5] * m[2] * m[11] - m[5] * m[3] * m[10] - m[9] * m[2] * m[7] + m[9] * m[3] * m[6];
		inv[7] = m[0] * m[6] * m[11] - m[0] * m[7] * m[10] - m[4] * m[2] * m[11] + m[4] * m[3] * m[10] + m[8] * m[2] * m[7] - m[8] * m[3] * m[6];
		inv[11] = -m[0] * m[5] * m[11] + m[0] * m[7] * m[9] + m[4] * m[1] * m[11] - m[4] * m[3] * m[9] - m[8] * m[1] * m[7] + m[8] * m[3] * m[5];
		inv[15] = m[0] * m[5] * m[10] - m[0] * m[6] * m[9] - m[4] * m[1] * m[10] + m[4] * m[2] * m[9] + m[8] * m[1] * m[6] - m[8] * m[2] * m[5];
		float det = m[0] * inv[0] + m[1] * inv[4] + m[2] * inv[8] + m[3] * inv[12];
		for (int i = 0; i < 16; ++i)
			a[i] = inv[i] / det;
	}

	/**
	 * out = in * m without the translation: only the 3x3 rotation and scale part is applied.
	 */
	public static void MatrixF44_Mul_VectorF3(VectorF3 in, MatrixF44 m, VectorF3 out)
	{
		float x = in.x * m.a[0] + in.y * m.a[4] + in.z * m.a[8];
		float y = in.x * m.a[1] + in.y * m.a[5] + in.z * m.a[9];
		float z = in.x * m.a[2] + in.y * m.a[6] + in.z * m.a[10];
		out.x = x;
		out.y = y;
		out.z = z;
	}

	private void setTemp(float sx, float sy, float sz)
	{
		for (int i = 0; i < 16; ++i)
			m_Temp[i] = 0.0f;
		m_Temp[0] = sx;
		m_Temp[5] = sy;
		m_Temp[10] = sz;
		m_Temp[15] = 1.0f;
	}
}
