package calsalio.graphic3d;

import java.io.IOException;

/**
 * A mesh loaded from a mesh file and placed in the world by m_GlobalMatrix. The matrix is set
 * whole with SetMatrix, or piecewise with SetAngleAxisY and SetPosition(x, y, z); SetPosition()
 * then moves the mesh tree to it, and Render draws it there.
 */
public class CGObject
{
	public float[] m_GlobalMatrix = new MatrixF44().a;
	protected CGMeshRoot m_pMesh;

	/** Loads the mesh file; null when it can't be read. */
	public static CGObject CreateObject(String szFilename)
	{
		CGMeshRoot mesh;
		try
		{
			mesh = CGMeshRoot.CreateFromBinary(szFilename);
		}
		catch (IOException e)
		{
			System.out.println("ERROR: COULD NOT READ MESH " + szFilename + ": " + e.getMessage());
			return null;
		}
		if (mesh == null)
			return null;
		CGObject object = new CGObject();
		object.m_pMesh = mesh;
		return object;
	}

	public CGMeshRoot GetMesh()
	{
		return m_pMesh;
	}

	public void SetMatrix(float[] matrix)
	{
		MatrixF44.CopyMatrix(matrix, m_GlobalMatrix);
	}

	/** Replaces the rotation part by a rotation of angle degrees about Y; the position stays. */
	public void SetAngleAxisY(float angle)
	{
		MatrixF44 rotation = new MatrixF44();
		rotation.postRotate(angle, 0.0f, 1.0f, 0.0f);
		for (int i = 0; i < 12; ++i)
			m_GlobalMatrix[i] = rotation.a[i];
	}

	public void SetPosition(float x, float y, float z)
	{
		m_GlobalMatrix[12] = x;
		m_GlobalMatrix[13] = y;
		m_GlobalMatrix[14] = z;
	}

	/** Moves the mesh tree to m_GlobalMatrix: every node's m_CurrentMatrix is brought up to date. */
	public void SetPosition()
	{
		MatrixF44.CopyMatrix(m_GlobalMatrix, m_pMesh.m_GlobalMatrix);
		if (m_pMesh.GetMainMesh() != null)
			m_pMesh.GetMainMesh().SetPosition(0);
	}

	public void Render()
	{
		MatrixF44.CopyMatrix(m_GlobalMatrix, m_pMesh.m_GlobalMatrix);
		m_pMesh.Render(0);
	}
}
