package calsalio.graphic3d;

import calsalio.graphic2d.CGAndroidTexture;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * A node of a mesh tree read from a mesh file: CGMeshNode (type 1) holds geometry, CGMeshSlot
 * (type 3) only marks a named place. Each node has its initial matrix, optional animation keys
 * (one matrix per frame) and children. m_CurrentMatrix is the node's world matrix for the frame
 * last set with SetPosition: local * parent's current matrix, and for the top node local * the
 * root's m_GlobalMatrix (see MatrixF44 for the order).
 */
public abstract class CGMesh
{
	/** One animation key: the node's local matrix for one frame. */
	public static class SAnimation
	{
		public float[] matrix = new float[16];
	}

	public String m_szName = "";
	public int m_dwFlags;
	public float[] m_InitMatrix = new MatrixF44().a;
	public float[] m_CurrentMatrix = new MatrixF44().a;
	public float m_fAlfa = 1.0f;
	public int m_nMeshType;
	public CGMesh m_pParentMesh;
	public Vector<CGMesh> m_arrChildMeshes = new Vector<CGMesh>();
	public Vector<SAnimation> m_arrAnimation = new Vector<SAnimation>();
	protected CGMeshRoot m_pMeshRoot;

	public abstract int LoadObject(DataInputStream dis, CGMesh parent, CGMesh root) throws IOException;

	public abstract int QuickRender(boolean useTexture);

	public abstract void SetMainTexture(CGAndroidTexture mainTexture);

	public void Destroy()
	{
		for (int i = 0; i < m_arrChildMeshes.size(); ++i)
			m_arrChildMeshes.elementAt(i).Destroy();
		m_arrChildMeshes.removeAllElements();
		m_arrAnimation.removeAllElements();
	}

	public CGMeshRoot GetMeshRoot()
	{
		return m_pMeshRoot;
	}

	public void SetMeshRoot(CGMeshRoot root)
	{
		m_pMeshRoot = root;
	}

	public int GetAnimationSize()
	{
		return m_arrAnimation.size();
	}

	/** This node or the first node below it, depth first, with the given name; null if none. */
	public CGMesh FindInsideByName(String name, int depth)
	{
		if (name.equals(m_szName))
			return this;
		for (int i = 0; i < m_arrChildMeshes.size(); ++i)
		{
			CGMesh found = m_arrChildMeshes.elementAt(i).FindInsideByName(name, depth + 1);
			if (found != null)
				return found;
		}
		return null;
	}

	/**
	 * Sets m_CurrentMatrix of this node and all below it for animation frame `frame`. A node
	 * without a key for that frame uses its initial matrix.
	 */
	public void SetPosition(int frame)
	{
		float[] local = (frame >= 0 && frame < m_arrAnimation.size())
				? m_arrAnimation.elementAt(frame).matrix : m_InitMatrix;
		float[] parent = (m_pParentMesh != null) ? m_pParentMesh.m_CurrentMatrix : m_pMeshRoot.m_GlobalMatrix;
		MatrixF44.Multiply(local, parent, m_CurrentMatrix);
		for (int i = 0; i < m_arrChildMeshes.size(); ++i)
			m_arrChildMeshes.elementAt(i).SetPosition(frame);
	}
}
