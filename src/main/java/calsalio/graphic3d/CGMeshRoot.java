/*
 * Holds a mesh tree loaded from a binary file, plus two lists that nodes add themselves to during
 * loading. Rendering first positions the main mesh for a frame index. It then draws the normal
 * list with blending off, then the alpha list with blending on. Because the passes run in that
 * order, transparent meshes are blended over opaque ones already drawn.
 */
package calsalio.graphic3d;

import calsalio.graphic2d.CGAndroidTexture;
import calsalio.quadbikespro.wrap.FileManager;
import calsalio.quadbikespro.wrap.OpenGLRenderer;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.khronos.opengles.GL11;

public class CGMeshRoot 
{
	protected String m_szName;
	public float[] m_GlobalMatrix = null;
	protected CGMesh m_pMainMesh = null;

	/**
	 * Filled by CGMeshNode.LoadObject through AddToNormal and AddToAlpha, and emptied by the Clear
	 * methods.
	 */
	protected Vector<CGMesh> m_arrNormalMeshes = new Vector<CGMesh>();
	protected Vector<CGMesh> m_arrAlphaMeshes = new Vector<CGMesh>();

	public CGMeshRoot()
	{
		m_GlobalMatrix = new float[16];
	}

	/**
	 * The file's first int is the main mesh type code, 1 for a node or 3 for a slot. Failures
	 * while opening the file or reading that int print the message and return null, while errors
	 * during the tree load propagate as IOException.
	 */
	public static CGMeshRoot CreateFromBinary(String szFilename) throws IOException
	{
		DataInputStream fp;
		CGMeshRoot pMeshRoot;
		int iMesh;

		try
		{
			

			InputStream is = FileManager.OpenFileUpper(szFilename);
		
			fp = new DataInputStream(is);

			pMeshRoot =  new CGMeshRoot();
			pMeshRoot.SetName(szFilename);
			pMeshRoot.m_pMainMesh = null;
			
			iMesh = CGDIS.readInt(fp);
		}
		catch (Exception e)
		{
			e.getMessage();
			java.lang.System.out.println(e.getMessage());
			return null;
			
		}

		if (iMesh == 1)
			pMeshRoot.m_pMainMesh = new CGMeshNode();
		else if (iMesh == 3)
			pMeshRoot.m_pMainMesh = new CGMeshSlot();
			
		// The root must be set before LoadObject, because the main mesh is passed as its own root
		// argument and nodes call GetMeshRoot on it.
		pMeshRoot.m_pMainMesh.SetMeshRoot(pMeshRoot);
		
		pMeshRoot.m_pMainMesh.LoadObject(fp, null, pMeshRoot.m_pMainMesh);
			
		
		
		return pMeshRoot;
	}
	
	public void AddToAlpha(CGMesh pMesh) 
	{
		m_arrAlphaMeshes.addElement(pMesh);
	}

	public void AddToNormal(CGMesh pMesh) 
	{
		m_arrNormalMeshes.addElement(pMesh);
	}

	public void ClearAlpha() 
	{
		m_arrAlphaMeshes.removeAllElements();
	}

	public void ClearNormal() 
	{
		m_arrNormalMeshes.removeAllElements();
	}

	public void ClearNormalAndAlpha() 
	{
		m_arrNormalMeshes.removeAllElements();
		m_arrAlphaMeshes.removeAllElements();
	}
	
	public int GetAnimationSize()
	{
		return (m_pMainMesh!=null)?m_pMainMesh.GetAnimationSize():0;
	}
	
	public CGMesh GetMainMesh()
	{
		return m_pMainMesh;
	}
	
	public String GetName()
	{
		return m_szName;
	}
	
	/**
	 * index is passed to SetPosition before any drawing happens.
	 */
	public void Render(int index)
	{
		CGMesh pMesh;
		int iSize;


		
		if (m_pMainMesh != null)
		{
			m_pMainMesh.SetPosition(index);
		}

		
		 OpenGLRenderer.GL.glFrontFace(GL11.GL_CCW);

		
		OpenGLRenderer.GL.glDisable(GL11.GL_BLEND);
		OpenGLRenderer.GL.glDisable(GL11.GL_ALPHA_TEST);


		iSize = m_arrNormalMeshes.size();
		for (int i=0; i<iSize; ++i)
		{
			pMesh = m_arrNormalMeshes.elementAt(i);
			pMesh.QuickRender(true);
		}

		
		// render ALPHA OBJECT
		OpenGLRenderer.GL.glBlendFunc(GL11.GL_ONE, GL11.GL_ONE_MINUS_SRC_ALPHA);
		OpenGLRenderer.GL.glEnable(GL11.GL_BLEND);

		
		OpenGLRenderer.GL.glAlphaFunc(GL11.GL_GREATER, 0.1f);
		OpenGLRenderer.GL.glEnable(GL11.GL_ALPHA_TEST);

		iSize = m_arrAlphaMeshes.size();
		for (int i=0; i<iSize; ++i)
		{
			pMesh = m_arrAlphaMeshes.elementAt(i);
			pMesh.QuickRender(true);
		}

		// The alpha test is switched off again afterwards, but blending stays enabled after this
		// call.
		OpenGLRenderer.GL.glDisable(GL11.GL_ALPHA_TEST);  
	}

	/**
	 * Uses the same two passes without binding textures. The alpha pass uses SRC_ALPHA blending
	 * and no alpha test, and blending is left enabled afterwards.
	 */
	public void RenderNoTexture(int index)
	{
		
		if (m_pMainMesh != null)
		{
			m_pMainMesh.SetPosition(index);
		}

		OpenGLRenderer.GL.glFrontFace(GL11.GL_CCW);


		OpenGLRenderer.GL.glDisable(GL11.GL_BLEND);



		int iSize = m_arrNormalMeshes.size();
		for (int i=0; i<iSize; ++i)
		{
			CGMesh pMesh = m_arrNormalMeshes.elementAt(i);
			pMesh.QuickRender(false);
		}


		OpenGLRenderer.GL.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		OpenGLRenderer.GL.glEnable(GL11.GL_BLEND);
		

		iSize = m_arrAlphaMeshes.size();
		for (int i=0; i<iSize; ++i)
		{
			CGMesh pMesh = m_arrAlphaMeshes.elementAt(i);
			pMesh.QuickRender(false);
		}

	}	
	public void SetMainTexture(CGAndroidTexture mainTexture) 
	{
		if (m_pMainMesh != null)
			m_pMainMesh.SetMainTexture(mainTexture);
	}	
	public void SetName(String name)
	{
		m_szName = name;
	}
	
}
