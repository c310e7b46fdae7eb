package calsalio.graphic3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import calsalio.quadbikespro.wrap.AppActivity;
import calsalio.quadbikespro.wrap.OpenGLRenderer;
import calsalio.stubs.StandInGL;

@RunWith(RobolectricTestRunner.class)
public class CGMeshRootTest
{
	@Before
	public void setUp()
	{
		AppActivity.context = RuntimeEnvironment.getApplication();
		OpenGLRenderer.GL = new StandInGL();
	}

	@Test
	public void kartMeshLoadsFromItsAssetAndIsPlacedByItsObject() throws Exception
	{
		// as EngineObjectsCache.init loads it
		CGObject kart = CGObject.CreateObject("AA_QUAD_B_DRIVE.G");
		CGMeshNode body = (CGMeshNode) kart.GetMesh().GetMainMesh();
		assertTrue(body.GetFacesCount() > 0);
		assertEquals("/quad_b.png", body.GetSubMesh(0).m_pTexture1.GetName());

		// as HumanMotor.renderBike: place it, then find the wheel slot in the world
		kart.SetPosition(10, 2, -4);
		kart.SetPosition();
		CGMesh slot = body.FindInsideByName("AA_SLOT_WHEELS", 0);
		float[] local = new float[16];
		MatrixF44.Multiply(slot.m_InitMatrix, body.m_InitMatrix, local);
		assertEquals(local[12] + 10, slot.m_CurrentMatrix[12], 1e-4f);
		assertEquals(local[13] + 2, slot.m_CurrentMatrix[13], 1e-4f);
		assertEquals(local[14] - 4, slot.m_CurrentMatrix[14], 1e-4f);
		kart.Render();

		assertNull(CGObject.CreateObject("NO_SUCH_MESH.G"));
	}

	@Test
	public void meshRecordIsReadLittleEndianWithSlotsAndAnimationKeys() throws Exception
	{
		Out out = new Out();
		// node: tag, name, flags, matrix moved up by 1
		out.bytes("CGMO\0").string("BODY").i(0).matrix(0, 1, 0);
		// one submesh: name, texture, four unused strings, 8 material floats, 2 skipped bytes
		out.i(1).string("s").string("QUAD_B.BMP").string("").string("").string("").string("");
		for (int k = 0; k < 8; ++k)
			out.f(0.5f);
		out.i(2).bytes("xy");
		// three vertices with x = 10, 20, 30 and tu = 1, 2, 3; one face with indexes 2, 0, 1
		out.i(3);
		for (int v = 1; v <= 3; ++v)
		{
			out.f(10 * v).f(0).f(-v).f(0).f(1).f(0).f(v).f(0);
			for (int k = 0; k < 10; ++k)
				out.f(0);
		}
		out.i(1).i(2).i(0).i(1);
		// no animation keys, one child: a slot 2 forward with 2 keys
		out.i(0).i(1).i(3).bytes("CGMO\0").string("AA_SLOT_WHEELS").i(0).matrix(0, 0, 2);
		out.i(2).matrix(5, 0, 0).matrix(0, 0, 7).i(0);

		DataInputStream dis = new DataInputStream(new ByteArrayInputStream(out.buffer.toByteArray()));
		CGMeshRoot root = new CGMeshRoot();
		CGMeshNode body = new CGMeshNode();
		root.m_pMainMesh = body;
		body.SetMeshRoot(root);
		body.LoadObject(dis, null, body);
		assertEquals(0, dis.available());

		assertEquals("BODY", body.m_szName);
		CGSubMeshNode sub = body.GetSubMesh(0);
		assertEquals("/quad_b.png", sub.m_pTexture1.GetName());
		assertEquals(0.5f, sub.m_fSpecularColorB, 0);
		// the face is unrolled in index order: vertex 3, 1, 2
		assertEquals(30, sub.m_fVertexBuffer.get(0), 0);
		assertEquals(-3, sub.m_fVertexBuffer.get(2), 0);
		assertEquals(10, sub.m_fVertexBuffer.get(3), 0);
		assertEquals(20, sub.m_fVertexBuffer.get(6), 0);
		assertEquals(3, sub.m_fTexCoordBuffer.get(0), 0);
		assertEquals(1, sub.m_fTexCoordBuffer.get(2), 0);

		CGMeshSlot slot = (CGMeshSlot) body.FindInsideByName("AA_SLOT_WHEELS", 0);
		assertEquals(2, slot.GetAnimationSize());
		// the object is turned 90 degrees about Y and moved 100 along X
		MatrixF44 global = new MatrixF44();
		global.postRotate(90, 0, 1, 0);
		global.postTranslate(100, 0, 0);
		MatrixF44.CopyMatrix(global.a, root.m_GlobalMatrix);
		// frame 1 takes the slot's second key (0, 0, 7) under the body's (0, 1, 0)
		body.SetPosition(1);
		assertEquals(107, slot.getXPosition(), 1e-4f);
		assertEquals(1, slot.getYPosition(), 1e-4f);
		assertEquals(0, slot.getZPosition(), 1e-4f);
		// a frame without keys takes the slot's own matrix (0, 0, 2)
		body.SetPosition(5);
		assertEquals(102, slot.getXPosition(), 1e-4f);
		root.Render(0);
	}

	/** Writes numbers little-endian, as the mesh files hold them. */
	private static class Out
	{
		final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

		Out i(int value)
		{
			buffer.writeBytes(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array());
			return this;
		}

		Out f(float value)
		{
			return i(Float.floatToIntBits(value));
		}

		Out bytes(String s)
		{
			buffer.writeBytes(s.getBytes());
			return this;
		}

		Out string(String s)
		{
			return i(s.length()).bytes(s);
		}

		Out matrix(float x, float y, float z)
		{
			MatrixF44 m = new MatrixF44();
			m.postTranslate(x, y, z);
			for (float v : m.a)
				f(v);
			return this;
		}
	}
}
