package calsalio.graphic3d;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MatrixF44Test
{
	private static final float EPS = 1e-4f;

	/** A point p in the layout of MatrixF44: p' = p * M, translation included. */
	private static float[] transform(MatrixF44 m, float x, float y, float z)
	{
		VectorF3 out = new VectorF3();
		MatrixF44.MatrixF44_Mul_VectorF3(new VectorF3(x, y, z), m, out);
		return new float[] { out.x + m.a[12], out.y + m.a[13], out.z + m.a[14] };
	}

	@Test
	public void preOperationsComeBeforeAndPostOperationsAfter()
	{
		// as Bot.render builds a kart's matrix: yaw first, then scale, then the world position
		MatrixF44 m = new MatrixF44();
		m.preRotateY((float) Math.PI / 2);
		m.postScale(2, 2, 2);
		m.postTranslate(10, 0, 5);
		float[] p = transform(m, 1, 0, 0);
		assertEquals(10, p[0], EPS);
		assertEquals(0, p[1], EPS);
		assertEquals(3, p[2], EPS);

		// the rotation alone, without the translation
		VectorF3 dir = new VectorF3();
		MatrixF44.MatrixF44_Mul_VectorF3(new VectorF3(0, 0, 1), m, dir);
		assertEquals(2, dir.x, EPS);
		assertEquals(0, dir.z, EPS);

		// postRotate takes degrees about any axis and matches preRotateY on the identity
		MatrixF44 r = new MatrixF44();
		r.postRotate(90, 0, 1, 0);
		MatrixF44 y = new MatrixF44();
		y.preRotateY((float) Math.PI / 2);
		for (int i = 0; i < 16; ++i)
			assertEquals(y.a[i], r.a[i], EPS);

		// preRotateZ is applied before a translation already in the matrix
		MatrixF44 w = new MatrixF44();
		w.postTranslate(1, 2, 3);
		w.preRotateZ((float) Math.PI / 2);
		float[] q = transform(w, 1, 0, 0);
		assertEquals(1, q[0], EPS);
		assertEquals(3, q[1], EPS);
		assertEquals(3, q[2], EPS);
	}

	@Test
	public void invertUndoesTheTransform()
	{
		MatrixF44 m = new MatrixF44();
		m.postRotate(30, 1, 1, 0);
		m.postScale(2, 3, 4);
		m.postTranslate(5, -6, 7);
		MatrixF44 inverse = new MatrixF44();
		inverse.set(m);
		inverse.invert();
		m.postMultiply(inverse);
		MatrixF44 identity = new MatrixF44();
		for (int i = 0; i < 16; ++i)
			assertEquals(identity.a[i], m.a[i], EPS);
	}
}
