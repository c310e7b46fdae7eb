package calsalio.graphic3d;

import calsalio.graphic2d.CGAndroidTexture;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * One textured part of a CGMeshNode: its vertices, the three vertex indexes of each face, its
 * texture and material values, and the arrays drawn from them.
 */
public class CGSubMeshNode
{
	public CUSTOMVERTEX[] m_arrVert;
	public int m_iVertNr;
	public int m_iFaceNr;
	public short[] m_pIndexes;
	public CGAndroidTexture m_pTexture1;

	public float m_fBumpScale;
	public float m_fGlossyScale;
	public float m_fSpecularScale;
	public float m_fSpecularExpon;
	public float m_fLightScale;
	public float m_fSpecularColorR;
	public float m_fSpecularColorG;
	public float m_fSpecularColorB;

	/** Positions, 9 floats a face: the face's three vertices in index order, x y z each. */
	public FloatBuffer m_fVertexBuffer;
	/** Texture coordinates, 6 floats a face, in the same order. */
	public FloatBuffer m_fTexCoordBuffer;

	/**
	 * Builds the arrays that are drawn unindexed, three vertices a face. The buffers are sized
	 * from the face count, so the size hint the loader passes is not needed.
	 */
	public void CreateBuffers(int sizeHint)
	{
		int faces = m_iFaceNr;
		m_fVertexBuffer = newFloatBuffer(faces * 9);
		m_fTexCoordBuffer = newFloatBuffer(faces * 6);
		for (int i = 0; i < faces * 3; ++i)
		{
			CUSTOMVERTEX v = m_arrVert[m_pIndexes[i]];
			m_fVertexBuffer.put(v.position);
			m_fTexCoordBuffer.put(v.tu);
			m_fTexCoordBuffer.put(v.tv);
		}
		m_fVertexBuffer.position(0);
		m_fTexCoordBuffer.position(0);
	}

	private static FloatBuffer newFloatBuffer(int floats)
	{
		return ByteBuffer.allocateDirect(floats * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
	}
}
