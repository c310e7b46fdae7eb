package calsalio.graphic3d;

import calsalio.graphic2d.CGAndroidTexture;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Mesh type 3: a named place in a mesh (wheel and band slots) with no geometry. Its record is a
 * CGMeshNode record without the submesh block: 5-byte tag, name, flags, 16-float initial matrix,
 * animation keys, then children.
 */
public class CGMeshSlot extends CGMesh
{
	public CGMeshSlot()
	{
		m_nMeshType = 3;
	}

	public int LoadObject(DataInputStream dis, CGMesh parent, CGMesh root) throws IOException
	{
		m_pParentMesh = parent;
		SetMeshRoot(root.GetMeshRoot());

		for (int i = 0; i < 5; ++i)
			dis.readByte();

		int nLength = CGDIS.readInt(dis);
		char[] chBuffer = new char[nLength];
		for (int i = 0; i < nLength; ++i)
			chBuffer[i] = (char) dis.readByte();
		m_szName = new String(chBuffer);

		m_dwFlags = CGDIS.readInt(dis);

		m_InitMatrix = new float[16];
		for (int i = 0; i < 16; ++i)
			m_InitMatrix[i] = CGDIS.readFloat(dis);

		int iCount = CGDIS.readInt(dis);
		for (int k = 0; k < iCount; ++k)
		{
			SAnimation sAnim = new SAnimation();
			for (int m = 0; m < 16; ++m)
				sAnim.matrix[m] = CGDIS.readFloat(dis);
			m_arrAnimation.addElement(sAnim);
		}

		iCount = CGDIS.readInt(dis);
		for (int i = 0; i < iCount; ++i)
		{
			int iMeshType = CGDIS.readInt(dis);
			// as in CGMeshNode: type 1 is a node, 3 a slot, and any other type throws below
			CGMesh child = null;
			if (iMeshType == 1)
				child = new CGMeshNode();
			else if (iMeshType == 3)
				child = new CGMeshSlot();
			child.LoadObject(dis, this, root);
			m_arrChildMeshes.addElement(child);
		}
		return 1;
	}

	/** A slot draws nothing. */
	public int QuickRender(boolean useTexture)
	{
		return 1;
	}

	public void SetMainTexture(CGAndroidTexture mainTexture)
	{
		for (int i = 0; i < m_arrChildMeshes.size(); ++i)
			m_arrChildMeshes.elementAt(i).SetMainTexture(mainTexture);
	}

	public float getXPosition()
	{
		return m_CurrentMatrix[12];
	}

	public float getYPosition()
	{
		return m_CurrentMatrix[13];
	}

	public float getZPosition()
	{
		return m_CurrentMatrix[14];
	}
}
