/*
 * Loads one mesh node from a binary stream and draws it with OpenGL ES. LoadObject reads a fixed
 * sequence from the stream: header bytes, a length-prefixed name, flags, an initial 4x4 matrix,
 * then each submesh's texture, material values, vertices and triangles, then animation matrices
 * and child nodes, which it loads recursively. While loading, it registers the node in the shared
 * CGMeshRoot's alpha list or normal list based on its name, and that list decides which render
 * pass draws it. QuickRender later draws every submesh using the node's current matrix.
 */
package calsalio.graphic3d;

import calsalio.graphic2d.CGAndroidTexture;
import calsalio.graphic2d.TextureManager;
import calsalio.quadbikespro.wrap.OpenGLRenderer;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class CGMeshNode extends CGMesh 
{

	/**
	 * Submeshes are kept in file order; QuickRender draws each one separately with its own
	 * texture.
	 */
	protected Vector<CGSubMeshNode> m_arrSubMeshes = null;
	/**
	 * The vertex and face totals are summed over all submeshes at the end of LoadObject and reset
	 * to zero by Destroy.
	 */
	protected int m_nVertexesCount;
	protected int m_nFacesCount;
	/**
	 * Set during LoadObject by the same name test that picks the root's alpha list or normal list.
	 */
	protected boolean m_bAlphaEnabled;

	
	public CGMeshNode() 
	{
		// Type code 1 matches the code that LoadObject and CGMeshRoot.CreateFromBinary read from
		// the file to create a CGMeshNode.
		this.m_nMeshType = 1;
		this.m_dwFlags = 3;
		m_arrSubMeshes = new Vector<CGSubMeshNode>();
		m_nVertexesCount = 0;
		m_nFacesCount = 0;
		// A fully opaque alpha, passed to glColor4f for every submesh in QuickRender.
		m_fAlfa = 1.0f;
		
	}
	
	/**
	 * Clears the base state, then empties the submesh list and the cached totals.
	 */
	public void Destroy()
	{
		super.Destroy();
		
		m_arrSubMeshes.removeAllElements();
		m_nVertexesCount = 0;
		m_nFacesCount = 0;
	}
	
	public int GetFacesCount() 
	{
		return m_nFacesCount;
	}

	public CGSubMeshNode GetSubMesh(int index) 
	{
		return m_arrSubMeshes.elementAt(index);
	}

	public int GetSubMeshesCount() 
	{
		return (m_arrSubMeshes.size());
	}

	public int GetVertexesCount() 
	{
		return m_nVertexesCount;
	}
	
	/**
	 * Fields must be read in exactly this order, because each read advances the shared stream that
	 * sibling and child nodes continue from. A short stream makes DataInputStream throw
	 * IOException. The method returns 1 when it completes.
	 */
	public int LoadObject(DataInputStream dis, CGMesh parent, CGMesh root) throws IOException
	{
		CGMesh tempMesh;
		int iCount;
		byte[] szFlag = { 'C','G','M','O', 0, 0 };

		
		// These bits are only provisional; they are replaced by the flags word read from the file
		// further down.
		m_dwFlags |= 1;
	 	
		m_dwFlags |= 2;
		
		m_pParentMesh = parent;
		
		// Every node in one file is resolved to the same CGMeshRoot, so the alpha and normal lists
		// collect the whole tree, children included.
		SetMeshRoot(root.GetMeshRoot());
		
		// Five header bytes are consumed, and the sixth slot is forced to zero; the header is not
		// checked.
		szFlag[0] = dis.readByte();
		szFlag[1] = dis.readByte();
		szFlag[2] = dis.readByte();
		szFlag[3] = dis.readByte();
		szFlag[4] = dis.readByte();
		szFlag[5] = '\0';
		
		// The name is an int length followed by that many single bytes, and each byte is widened
		// to a char.
		int nLength = CGDIS.readInt(dis);
		char chBuffer[] = new char[nLength];
		
		for (int i=0; i<nLength; ++i)
			chBuffer[i] = (char)dis.readByte();
	
		m_szName = new String(chBuffer);
		
		// meshes with these names are drawn in the alpha pass
		boolean bAlphaChannel = false;
		bAlphaChannel = bAlphaChannel || (m_szName.compareToIgnoreCase("AA_100_1_0_0_TREE1") == 0);
		bAlphaChannel = bAlphaChannel || (m_szName.compareToIgnoreCase("AA_101_1_0_0_DEER1") == 0 );
		bAlphaChannel = bAlphaChannel || (m_szName.compareToIgnoreCase("AA_102_1_0_0_BUSH1") == 0 );;
		bAlphaChannel = bAlphaChannel || (m_szName.compareToIgnoreCase("AA_103_1_0_0_ICE") == 0 );
		bAlphaChannel = bAlphaChannel || (m_szName.compareToIgnoreCase("AA_104_1_0_0_TREE2") == 0 );
		bAlphaChannel = bAlphaChannel || (m_szName.compareToIgnoreCase("AA_105_1_0_0_BUSH2") == 0 );
		bAlphaChannel = bAlphaChannel || (m_szName.compareToIgnoreCase("AA_106_1_0_0_TREES") == 0 );
		bAlphaChannel = bAlphaChannel || (m_szName.compareToIgnoreCase("AA_107_1_0_0_TREE3") == 0 );
		bAlphaChannel = bAlphaChannel || (m_szName.compareToIgnoreCase("AA_108_1_0_0_DEER2") == 0 );
		bAlphaChannel = bAlphaChannel || (m_szName.compareToIgnoreCase("AA_109_1_0_0_SNOW") == 0 );

		bAlphaChannel = bAlphaChannel || (m_szName.compareToIgnoreCase("AA_100_1_0_0_TREE1_2") == 0 );
		bAlphaChannel = bAlphaChannel || (m_szName.compareToIgnoreCase("AA_101_1_0_0_TREE2_2") == 0 );
		bAlphaChannel = bAlphaChannel || (m_szName.compareToIgnoreCase("AA_102_1_0_0_BUSH1_2") == 0 );
		bAlphaChannel = bAlphaChannel || (m_szName.compareToIgnoreCase("AA_103_1_0_0_BUSH2_2") == 0 );
		bAlphaChannel = bAlphaChannel || (m_szName.compareToIgnoreCase("AA_104_1_0_0_PEOPLE1_2") == 0 );
		bAlphaChannel = bAlphaChannel || (m_szName.compareToIgnoreCase("AA_105_1_0_0_PEOPLE2_2") == 0 );
		bAlphaChannel = bAlphaChannel || (m_szName.compareToIgnoreCase("AA_106_1_0_0_TREES_2") == 0 );
		bAlphaChannel = bAlphaChannel || (m_szName.compareToIgnoreCase("AA_107_1_0_0_POST_2") == 0 );
		
		// add mesh to a list
		if (((m_szName.length() > 8) && (m_szName.getBytes()[ 3 ] == 'A') && (m_szName.getBytes()[ 4 ] == 'L')  
				&& (m_szName.getBytes()[ 5 ] == 'F')  && (m_szName.getBytes()[ 6 ] == 'A'))  || bAlphaChannel)
		{
			root.GetMeshRoot().AddToAlpha(this);
			m_bAlphaEnabled = true;
		}
		else
		{
			root.GetMeshRoot().AddToNormal(this);
			m_bAlphaEnabled = false;
		}
	
		// flags
		m_dwFlags = CGDIS.readInt(dis);
		
		// Initial matrix
		m_InitMatrix = new float[16];
		for (int i=0; i<16; ++i)
			m_InitMatrix[i] = CGDIS.readFloat(dis);
	
		// SubMeshes
		int iSubMeshes = CGDIS.readInt(dis);
		if (iSubMeshes > 0)
		{
			for (int i=0; i<iSubMeshes; ++i)
			{
				CGSubMeshNode sMesh = new CGSubMeshNode();
				m_arrSubMeshes.addElement(sMesh);
	
				// name
	
				iCount = CGDIS.readInt(dis);
				char[] s = new char[iCount];
				for (int k=0; k<iCount; ++k)
					s[k] = (char)dis.readByte();
	
				// textures
				iCount = CGDIS.readInt(dis);
				char[] texPath = new char[iCount];
				for (int k=0; k<iCount; ++k)
					texPath[k] = (char)dis.readByte();
	
				// the texture is loaded as .png
				texPath[ iCount - 3 ] = 'p';
				texPath[ iCount - 2 ] = 'n';
				texPath[ iCount - 1 ] = 'g';
				sMesh.m_pTexture1 = TextureManager.CreateAndroidTexture("/" + (new String(texPath)).toLowerCase().intern());

				iCount =CGDIS.readInt(dis);
				char[] texPath2 = new char[iCount + 1];
				for (int k=0; k<iCount; ++k)
					texPath2[k] = (char)dis.readByte();
				texPath2[ iCount ] = '\0';
	
	
				// areas
				iCount =CGDIS.readInt(dis);
				char[] relAreaName = new char[iCount + 1];
				for (int k=0; k<iCount; ++k)
					relAreaName[k] = (char)dis.readByte();
				relAreaName[ iCount ] = '\0';
				
				iCount =CGDIS.readInt(dis);
				char[] relAreaPath = new char[iCount + 1];
				for (int k=0; k<iCount; ++k)
					relAreaPath[k] = (char)dis.readByte();
				relAreaPath[ iCount ] = '\0';
				
				iCount =CGDIS.readInt(dis);
				char[] szAreaMask = new char[iCount + 1];
				for (int k=0; k<iCount; ++k)
					szAreaMask[k] = (char)dis.readByte();
				szAreaMask[ iCount ] = '\0';
	
				// new properties
				sMesh.m_fBumpScale =CGDIS.readFloat(dis);
				sMesh.m_fGlossyScale =CGDIS.readFloat(dis);
				sMesh.m_fSpecularScale =CGDIS.readFloat(dis);
				sMesh.m_fSpecularExpon =CGDIS.readFloat(dis);
				sMesh.m_fLightScale =CGDIS.readFloat(dis);
				sMesh.m_fSpecularColorR =CGDIS.readFloat(dis);
				sMesh.m_fSpecularColorG =CGDIS.readFloat(dis);
				sMesh.m_fSpecularColorB =CGDIS.readFloat(dis);
	
				// A length-prefixed block of bytes is read and skipped.
				iCount =CGDIS.readInt(dis);
				for (int k=0; k<iCount; ++k)
					dis.readByte();
	
				// Vertex
				sMesh.m_iVertNr =CGDIS.readInt(dis);
				// Each vertex is 16 floats: position 3, normal 3, two UV pairs, then two groups of
				// 4 index/weight values.
				sMesh.m_arrVert = new CUSTOMVERTEX[sMesh.m_iVertNr];

				for (int m=0; m<sMesh.m_iVertNr; ++m)
				{
					sMesh.m_arrVert[m] = new CUSTOMVERTEX();

					sMesh.m_arrVert[m].position[0] =CGDIS.readFloat(dis);
					sMesh.m_arrVert[m].position[1] =CGDIS.readFloat(dis);
					sMesh.m_arrVert[m].position[2] =CGDIS.readFloat(dis);
					sMesh.m_arrVert[m].normal[0] =CGDIS.readFloat(dis);
					sMesh.m_arrVert[m].normal[1] =CGDIS.readFloat(dis);
					sMesh.m_arrVert[m].normal[2] =CGDIS.readFloat(dis);
					
					sMesh.m_arrVert[m].tu =CGDIS.readFloat(dis);
					sMesh.m_arrVert[m].tv =CGDIS.readFloat(dis);
					sMesh.m_arrVert[m].tu2 =CGDIS.readFloat(dis);
					sMesh.m_arrVert[m].tv2 =CGDIS.readFloat(dis);

					sMesh.m_arrVert[m].index_weight_12[0] =CGDIS.readFloat(dis);
					sMesh.m_arrVert[m].index_weight_12[1] =CGDIS.readFloat(dis);
					sMesh.m_arrVert[m].index_weight_12[2] =CGDIS.readFloat(dis);
					sMesh.m_arrVert[m].index_weight_12[3] =CGDIS.readFloat(dis);

					sMesh.m_arrVert[m].index_weight_34[0] =CGDIS.readFloat(dis);
					sMesh.m_arrVert[m].index_weight_34[1] =CGDIS.readFloat(dis);
					sMesh.m_arrVert[m].index_weight_34[2] =CGDIS.readFloat(dis);
					sMesh.m_arrVert[m].index_weight_34[3] =CGDIS.readFloat(dis);
				}
	
				// face
				sMesh.m_iFaceNr =CGDIS.readInt(dis);
				
				// Each face is three ints narrowed to short, so an index above 32767 wraps under
				// the cast.
				sMesh.m_pIndexes = new short[3*sMesh.m_iFaceNr];
				for (int m=0; m<3*sMesh.m_iFaceNr; m+=3)
				{

					
					int pMesh1 =CGDIS.readInt(dis); 
					int pMesh2 =CGDIS.readInt(dis);
					int pMesh3 =CGDIS.readInt(dis);
					
					sMesh.m_pIndexes[m] = (short)pMesh1;
					sMesh.m_pIndexes[m + 1] = (short)pMesh2;
					sMesh.m_pIndexes[m + 2] = (short)pMesh3;
				}
	
				// QuickRender reads m_fVertexBuffer and m_fTexCoordBuffer as non-indexed arrays of
				// 3*m_iFaceNr corners, so those buffers are expected to be ready after this call.
				sMesh.CreateBuffers(5000);
			}
		}
		
		
		// Totals cover only this node's submeshes, not its children; for example, submeshes with
		// 100 and 40 vertices give 140.
		m_nVertexesCount = 0;
		m_nFacesCount = 0;
		int nSubMeshesCount = m_arrSubMeshes.size();
		for (int i=0; i<nSubMeshesCount; ++i)
		{
			m_nVertexesCount += m_arrSubMeshes.elementAt(i).m_iVertNr;
			m_nFacesCount += m_arrSubMeshes.elementAt(i).m_iFaceNr;
		}

		// animations
		iCount =CGDIS.readInt(dis);  
		if (iCount > 0)
		{
			m_arrAnimation = new Vector<CGMesh.SAnimation>();
			for (int k=0; k<iCount; ++k)
			{
				CGMesh.SAnimation sAnim = new SAnimation();
	
				for (int m=0; m<16; ++m)
					sAnim.matrix[m] =CGDIS.readFloat(dis);
	
				m_arrAnimation.addElement(sAnim);
			}
		}
	
		// The child count comes next. Each child starts with its own type code, 1 for CGMeshNode
		// or 3 for CGMeshSlot, and is loaded recursively with this node as parent and the same
		// root.
		iCount =CGDIS.readInt(dis);
	
		// children
		if (iCount > 0)
		{
			m_arrChildMeshes = new Vector<CGMesh>();
			for (int i=0; i<iCount; ++i)
			{
				tempMesh = null;
				int iMeshType =CGDIS.readInt(dis);
	
				if (iMeshType == 1)
				{
					tempMesh = new CGMeshNode();
				}
				else if (iMeshType == 3)
				{
					tempMesh = new CGMeshSlot();
				}
	
				tempMesh.LoadObject(dis, this, root);
				m_arrChildMeshes.addElement(tempMesh);
			}
		}
	
		return 1;
	}

	/**
	 * Children are not drawn here; instead, CGMeshRoot walks its lists, which hold every loaded
	 * node. The method returns 1 whether or not the mesh is hidden.
	 */
	public int QuickRender(boolean useTexture) 
	{
		OpenGLRenderer.GL.glEnableClientState (GL11.GL_VERTEX_ARRAY);
		OpenGLRenderer.GL.glDisableClientState(GL11.GL_NORMAL_ARRAY);
		
        // TEXTURING:
        OpenGLRenderer.GL.glEnableClientState (GL11.GL_TEXTURE_COORD_ARRAY);
        OpenGLRenderer.GL.glDisableClientState(GL11.GL_COLOR_ARRAY);
        
        OpenGLRenderer.GL.glMatrixMode(GL10.GL_MODELVIEW);
        // The identity load is immediately replaced, because glLoadMatrixf sets the whole
        // modelview matrix from m_CurrentMatrix.
        OpenGLRenderer.GL.glLoadIdentity();

        OpenGLRenderer.GL.glLoadMatrixf(m_CurrentMatrix, 0);
		
		// flag 0x1000 hides the mesh
		if (( m_dwFlags & 0x1000 ) == 0)
		{
			CGSubMeshNode pSubMesh;
			
			
			int iSize = m_arrSubMeshes.size();
			for (int i=0; i<iSize; ++i)
			{
				pSubMesh  = m_arrSubMeshes.elementAt(i);
							
				// When useTexture is false, whatever texture is already bound stays active.
				if (useTexture)
					pSubMesh.m_pTexture1.Activate();
				
	
				OpenGLRenderer.GL.glColor4f(1.0f,1.0f, 1.0f, m_fAlfa);
				
				OpenGLRenderer.GL.glVertexPointer(3, GL10.GL_FLOAT, 0, pSubMesh.m_fVertexBuffer);
				OpenGLRenderer.GL.glTexCoordPointer(2, GL10.GL_FLOAT, 0, pSubMesh.m_fTexCoordBuffer);

				// The draw is non-indexed: 3 vertices per face are taken straight from the
				// buffers, so m_pIndexes is not used here.
				OpenGLRenderer.GL.glDrawArrays(GL11.GL_TRIANGLES, 0, 3 * (pSubMesh.m_iFaceNr));
			}

		}

		return 1;
	}

	/**
	 * Assigns the texture to every submesh here, then recurses into every child.
	 */
	public void SetMainTexture(CGAndroidTexture mainTexture) 
	{
		int size = m_arrSubMeshes.size();
		for (int i=0; i<size; ++i)
		{
			m_arrSubMeshes.elementAt(i).m_pTexture1 = mainTexture;
		}

	    size = m_arrChildMeshes.size();
		for (int i=0; i<size; ++i)
		{
			m_arrChildMeshes.elementAt(i).SetMainTexture(mainTexture);
		}
	}	
	
	/**
	 * Changes only this node's submeshes; children keep their textures.
	 */
	public void SetMainTextureNoChild(CGAndroidTexture mainTexture) 
	{
		int size = m_arrSubMeshes.size();
		for (int i=0; i<size; ++i)
		{
			m_arrSubMeshes.elementAt(i).m_pTexture1 = mainTexture;
		}

	    
	}
	
	
	/**
	 * Returns the live list, so changes made through it affect what QuickRender draws.
	 */
	public Vector<CGSubMeshNode> getArrSubMeshes() {
		return m_arrSubMeshes;
	}
	
}
