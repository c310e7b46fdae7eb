/*
 * Holds one loaded track piece: deSerialize reads its ID, a 4x4 placement matrix and its game
 * objects from a binary stream, then scans the reference mesh for band slots. Height queries walk
 * every triangle of the reference template's main mesh through PointTestTrack, and getHForBots and
 * isPointAboveTrack turn the result into kart heights and terrain normals. render swaps submesh
 * textures according to the parity of the selected track, draws the mesh, draws opaque objects and
 * queues transparent ones into a static vector shared by all tracks. deSerialize (or
 * createFromStream) must run first, since nearly every other method dereferences
 * referenceTemplate.
 */
package calsalio.engine;

import calsalio.core.Log;
import calsalio.core.MathExt;
import calsalio.graphic2d.CGAndroidTexture;
import calsalio.graphic2d.TextureManager;
import calsalio.graphic3d.CGMeshNode;
import calsalio.graphic3d.CGMeshSlot;
import calsalio.graphic3d.CGObject;
import calsalio.graphic3d.CGSubMeshNode;
import calsalio.graphic3d.Graphics3D;
import calsalio.graphic3d.MatrixF44;
import calsalio.graphic3d.VectorF3;
import calsalio.gui.DebugConsole;
import calsalio.gui.SelectTrack;

import java.io.DataInputStream;
import java.io.IOException;
import java.nio.FloatBuffer;
import java.util.Vector;

public class Track
{	
    /**
     * Replacement textures that render puts on the submeshes when SelectTrack.selectedTrack is
     * odd.
     */
    protected CGAndroidTexture tex1 = TextureManager.CreateAndroidTexture("/allinone_2.png");
    protected CGAndroidTexture tex2 = TextureManager.CreateAndroidTexture("/asphalt_2.png");
    protected CGAndroidTexture tex3 = TextureManager.CreateAndroidTexture("/bannertex_2.png");
    
    /**
     * Textures that render puts back when the selected track number is even.
     */
    protected CGAndroidTexture tex1Orig = TextureManager.CreateAndroidTexture("/allinone.png");
    protected CGAndroidTexture tex2Orig = TextureManager.CreateAndroidTexture("/asphalt.png");
    protected CGAndroidTexture tex3Orig = TextureManager.CreateAndroidTexture("/bannertex.png");
        
    /**
     * Compared with each submesh's current texture name in render: texS* names are replaced with
     * tex1..tex3 on odd tracks, texSS* names with tex1Orig..tex3Orig on even ones.
     */
    protected final String texS1 = "/allinone.png";
    protected final String texS2 = "/asphalt.png";
    protected final String texS3 = "/bannertex.png";
    
    protected final String texSS1 = "/allinone_2.png";
    protected final String texSS2 = "/asphalt_2.png";
    protected final String texSS3 = "/bannertex_2.png";
	
	/**
	 * Static and shared by every Track, so all tracks add to the same queues; render only appends
	 * to transparentGameObjects.
	 */
	public static SortVector	transparentGameObjects	= new SortVector( new CompareAlphaObjects() );	//sorted vector
	public static Vector	firstPassGameObjects	= new Vector(); //not sorted vector	
	/**
	 * Last track height sampled by isPointAboveTrack.
	 */
	public static float		yyy			= 0;						//helper data
	
	byte trackID;
	byte trackReversed;	
	Vector gameObjects=new Vector();	
	MatrixF44 transform=new MatrixF44();
    /**
     * Stays null until deSerialize builds it as the inverse of transform.
     */
    MatrixF44 inverseTransform;
    public CGObject referenceTemplate;
    public CGObject referenceTemplateLOD;
    
	public float[] boundaryLineStart=new float[3];
	public float[] boundaryLineEnd=new float[3];
	boolean isVisible=true;
	boolean isLOD=false;
        
        public int firstNPIndex=-1;
        
        
        //bands
        private int bandID=-1;
        /**
         * Band slot translations, filled by getSlots in ascending slot index; left and right are
         * scanned independently, so their lengths can differ.
         */
        public Vector bandsLeft=new Vector();
        public Vector bandsRight=new Vector();
        
	public Track()
	{
		
	}
				
	/**
	 * Returns the height of the first triangle whose test gives a value above -1000, not the
	 * nearest one; if none hits, the last test's result comes back, or -1501 when the mesh has no
	 * triangles. Each triangle takes 9 floats in the submesh buffer, so triangle 2 reads floats 18
	 * to 26.
	 */
	public float PointTestTrack(float cx, float cz, VectorF3 normalVector)  
	{  
		float Height = -1501.f;  
		
		referenceTemplate.SetPosition();  
		CGMeshNode mesh = (CGMeshNode)referenceTemplate.GetMesh().GetMainMesh();  
		
		VectorF3[] vertices = new VectorF3[3];

		{
			vertices[0] = new VectorF3();  
			vertices[1] = new VectorF3();  
			vertices[2] = new VectorF3();  
		}

		int	 nSubMeshIter, nSubMeshNum, nNumTri, nTriIter;  
		
		// pobre³em macierz pozycji modelu  
		MatrixF44 trackPositionMatrix = new MatrixF44();		trackPositionMatrix.set(mesh.m_CurrentMatrix);	//kopiowanie  
				
		// pobieram liczbe podmeshy  
		nSubMeshNum = mesh.getArrSubMeshes().size();
		
		FloatBuffer meshBuf;  
		VectorF3 vertex = new VectorF3();
		
		  // przegladam podmeshe (materialy) i ich trojkaty  
		 for(nSubMeshIter = 0; nSubMeshIter < nSubMeshNum; nSubMeshIter++)  
		 {  
			 // pobieram liczbe trojkatow  
			 nNumTri  = mesh.getArrSubMeshes().elementAt(nSubMeshIter).m_iFaceNr;  
			   
			 // ustawiam bufory danych vertex  
			 meshBuf = mesh.getArrSubMeshes().elementAt(nSubMeshIter).m_fVertexBuffer;
	
			 // przetwarzam wszystkie trojkaty  
			 for(nTriIter = 0; nTriIter < nNumTri; nTriIter++)  
			 {  
	
				 vertex.x = meshBuf.get(nTriIter*9);
				 vertex.y =meshBuf.get(nTriIter*9+1);
				 vertex.z = meshBuf.get(nTriIter*9+2);
				 MatrixF44.MatrixF44_Mul_VectorF3(vertex, trackPositionMatrix, vertices[0]);
				 // Only the Y translation is added to the vertices; X and Z stay untranslated and
				 // are offset instead by subtracting a[12] and a[14] from the query point below.
				 vertices[0].y += trackPositionMatrix.a[13];
				 
				 vertex.x = meshBuf.get(nTriIter*9+3);
				 vertex.y =meshBuf.get(nTriIter*9+3+1);
				 vertex.z = meshBuf.get(nTriIter*9+3+2);
				 MatrixF44.MatrixF44_Mul_VectorF3(vertex, trackPositionMatrix, vertices[1]);
				 vertices[1].y += trackPositionMatrix.a[13];
				 
				 vertex.x = meshBuf.get(nTriIter*9+3+3);
				 vertex.y =meshBuf.get(nTriIter*9+3+3+1);
				 vertex.z = meshBuf.get(nTriIter*9+3+3+2);
				 MatrixF44.MatrixF44_Mul_VectorF3(vertex, trackPositionMatrix, vertices[2]);
				 vertices[2].y += trackPositionMatrix.a[13];
	                              
				 
				 // wylicz Height  
				 Height = MathExt.TriTestHeight(cx - trackPositionMatrix.a[12], cz - trackPositionMatrix.a[14],vertices,normalVector);  
				  
				 // jesli trafiony to przerwij...  
				 if(Height > -1000.0f)  
					 return Height;
			 }  
		 }  
		 
		 // ...w przeciwnym wypadku	
		 return Height;  
		}  
	
	
	/**
	 * Stream layout: byte ID, byte reversed flag, 16 floats of matrix, int object count, then that
	 * many serialized objects; null objects are skipped, so the logged count can exceed the stored
	 * one.
	 */
	public void deSerialize(DataInputStream dis) throws IOException {
		trackID=dis.readByte();
		Log.DEBUG_LOG(16, "Track ID = " + trackID);
		
		referenceTemplate= CGObject.CreateObject(GameLevel.getTemplateTrackReferenceName(trackID));
		if (referenceTemplate==null)
			Log.DEBUG_LOG(16, "Referencing track ID: "+trackID+" - FAILED");
		
		// Built from the same template name as referenceTemplate, giving a separate object for the
		// LOD slot.
		referenceTemplateLOD=CGObject.CreateObject(GameLevel.getTemplateTrackReferenceName(trackID));

		trackReversed=dis.readByte();
		
		Log.DEBUG_LOG(16, "Track reversed = " + trackReversed);
		float[] mat=new float[16];
		for(int ii=0; ii<16;ii++) {
			mat[ii]=dis.readFloat(); 
		}
		
		referenceTemplate.SetMatrix(mat);
		transform=new MatrixF44();
		transform.set(mat);
		// Kept as a separate copy so transform itself is not inverted; exposed through
		// getInvTransform.
		inverseTransform=new MatrixF44();		
		inverseTransform.set(transform);
		inverseTransform.invert();
		
		int num;
		
		num=dis.readInt();
		Log.DEBUG_LOG(16, "Num track objects: " + num);
		
		for (int i=0; i<num; i++) {
			GameObject obj = GameObject.createFromStream(dis);	//read from dis			
            if (obj!=null)
            	gameObjects.addElement(obj);            
		}
		
		
		Log.DEBUG_LOG(16, "Num track objects: " + num);

	
		Log.DEBUG_LOG(16, "-------------------------------------- get slots");

		// Runs last because slot lookup needs referenceTemplate created and its matrix set.
		getSlots();
		
	}
	
	public static Track createFromStream(DataInputStream dis) throws IOException {		
		Track o= new Track();		
		o.deSerialize(dis);		
		return o;		
	}


	public int getBandID() {
		return bandID;
	}

	/**
	 * Writes the sampled height into handPosition[1] even on a miss, where it becomes the sub
	 * -1000 sentinel; the player's terrain normal is updated only on a hit, and true is returned
	 * on a miss.
	 */
	public boolean getHForBots(float[] handPosition, Object player) {
		boolean isBelowHorizon = false;

		// 1. Find nearest triangle
		// and read + return height
		float nearestHeight = -10000.f;	
		
		VectorF3 normalVec = new VectorF3();
		nearestHeight = PointTestTrack(handPosition[0], handPosition[2],normalVec);
		if (nearestHeight > -1000.0f) 
		{
			//get index of the player
			int playerIndex = Engine.players.indexOf(player);
			((Kart)Engine.players.elementAt(playerIndex)).terrainNormalVector.x=normalVec.x;
			((Kart)Engine.players.elementAt(playerIndex)).terrainNormalVector.y=normalVec.y;
			((Kart)Engine.players.elementAt(playerIndex)).terrainNormalVector.z=normalVec.z;
		}
		else 
		{
			// the point is beneath the horizon
			isBelowHorizon = true;
		}	
		
		handPosition[1] = nearestHeight;

		return isBelowHorizon;
	}

	public MatrixF44 getInvTransform() {
		return inverseTransform;
	}

	public CGMeshSlot getSlotByName(String slotName)
	{		
		//get MainMesh
		return (CGMeshSlot)referenceTemplate.GetMesh().GetMainMesh().FindInsideByName(slotName,0);	
	}
	
	// collects band slot positions until neither a left nor a right slot with the next index exists
	public void getSlots()
	{
		// The scan stops at the first index where both sides are missing: with L0, R0, L1 present
		// but R1, L2 and R2 absent, bandsLeft gets 2 entries, bandsRight 1, and the loop ends
		// after i=2. The stored positions are elements 12 to 14 of each slot's init matrix.
		Log.DEBUG_LOG(16, "Track Name " + referenceTemplate.GetMesh().GetName() );
		CGMeshSlot slot;
		referenceTemplate.SetPosition();
		int i=0;
		boolean hasLeft = false;
		boolean hasRight = false;
		String aaSlotName = "AA_SLOT_BANDL";
		do 
		{			
			Log.DEBUG_LOG(16, "Szukanie L = " + (aaSlotName + i) + "R = " + ("AA_SLOT_BANDR" + i));			
			
			
			hasLeft = isSlotByName(aaSlotName + i);
			hasRight = isSlotByName(("AA_SLOT_BANDR" + i));
			
			if (hasLeft)
			{
				Log.DEBUG_LOG(16, "Znaleziono L: " + (aaSlotName + i));
				slot = getSlotByName((aaSlotName + i));
				
				Log.DEBUG_LOG(16, "Pozycja L: X = " + slot.getXPosition() + " Y " + slot.getYPosition() + " Z = " + slot.getZPosition());
				
				bandsLeft.addElement(new VectorF3(slot.m_InitMatrix[12], slot.m_InitMatrix[13], slot.m_InitMatrix[14]));
			}
			else
			{
				Log.DEBUG_LOG(16, "Nie znaleziono L: " + (aaSlotName + i));
			}
			
			if (hasRight)
			{
				Log.DEBUG_LOG(16, "Znaleziono R: " + ("AA_SLOT_BANDR" + i));
				slot = getSlotByName(("AA_SLOT_BANDR" + i));
				
				Log.DEBUG_LOG(16, "Pozycja R: X = " + slot.getXPosition() + " Y " + slot.getYPosition() + " Z = " + slot.getZPosition());
				
				bandsRight.addElement(new VectorF3(slot.m_InitMatrix[12], slot.m_InitMatrix[13], slot.m_InitMatrix[14]));
			}
			else
			{
				Log.DEBUG_LOG(16, "Nie znaleziono R: " + ("AA_SLOT_BANDR" + i));
			}
			
			i++;
		}while(hasLeft || hasRight);		
	}
	
	public byte getTrackID() {
		return trackID;
	}

	public MatrixF44 getTransform() {
		return transform;
	}
	
	/**
	 * Snaps the point onto the track when it is at most 0.2 above it (or below it), otherwise
	 * lowers it by 4.4*DeltaTime. For example y=5, height=3 lowers by 0.22 when DeltaTime is 0.05,
	 * while y=3.1 snaps to 3. On a miss the height is the sentinel, so the point keeps falling
	 * until position[1] itself drops to -1000, which is what the horizon test checks.
	 */
	public boolean isPointAboveTrack(float[] position) {
		boolean isBelowHorizon = false;

		// 1. Find nearest triangle
		// and read + return height
		float nearestHeight = -10000.f;
		
		VectorF3 normalVec = new VectorF3();		
		nearestHeight = PointTestTrack(position[0], position[2],normalVec);
		float diff= position[1] - nearestHeight; //wysokoœæ kiedy uderzamy o ziemie
		float dName = diff;
		if (dName> 0.2f)
			dName=4.4f*HumanMotor.DeltaTime;
		
		position[1]-=dName;
	
		if (position[1] > -1000.0f) 
		{
			
			Track.yyy=nearestHeight;

			//set local player altitude
			Engine.getLocalPlayer().setPosition(position[0], position[1], position[2]);
			Engine.getLocalPlayer().terrainNormalVector.x=normalVec.x;
			Engine.getLocalPlayer().terrainNormalVector.y=normalVec.y;
			Engine.getLocalPlayer().terrainNormalVector.z=normalVec.z;
		} else {
			// the point is beneath the horizon
			isBelowHorizon = true;
		}	

		return isBelowHorizon;
	}
	public boolean isSlotByName(String slotName)
	{		
		//get MainMesh
		if (referenceTemplate.GetMesh().GetMainMesh().FindInsideByName(slotName,0)!=null) return true; else return false;	
	}
	public boolean isVisible() {
		return isVisible;
	}
	/**
	 * Appends to the shared static vector on every call, so calling it twice adds each first-pass
	 * object twice.
	 */
	public void processFirstPassObjects()
	{
	    for(int i=0;i<gameObjects.size();i++)
	    {   	
	    	GameObject object = (GameObject) gameObjects.elementAt(i);
	    	
	    	if (object.isFirstPass())
	    		firstPassGameObjects.addElement(object);
	    }
	}

	/**
	 * Texture swapping happens on every call and changes the mesh's submeshes in place; only
	 * submeshes whose texture name matches one of the listed names are touched.
	 */
	public void render(Graphics3D graphics3d) {
        android.util.Log.i("", "Selected track = " + SelectTrack.selectedTrack);
        
        if (SelectTrack.selectedTrack % 2 == 1)
        {
          CGMeshNode node = (CGMeshNode) referenceTemplate.GetMesh().GetMainMesh();
          
          int count = node.GetSubMeshesCount();
          
          for (int i = 0; i < count; i++) 
          {
        	  String s = node.GetSubMesh(i).m_pTexture1.GetName();
        	  
              android.util.Log.i("", "TEX C = " + count + " I = " + i + " TexName = " + s);
        	  
        	  if (s.equals(texS1))
        	  {
        		  node.GetSubMesh(i).m_pTexture1 = tex1;
        	  } 
        	  else if (s.equals(texS2)) 
        	  {
        		  node.GetSubMesh(i).m_pTexture1 = tex2;
        	  }
        	  else if (s.equals(texS3)) 
        	  {
        		  node.GetSubMesh(i).m_pTexture1 = tex3;
        	  }
          }
        }
        else
        {
            CGMeshNode node = (CGMeshNode) referenceTemplate.GetMesh().GetMainMesh();
            
            int count = node.GetSubMeshesCount();
            
            for (int i = 0; i < count; i++) 
            {
          	  String s = node.GetSubMesh(i).m_pTexture1.GetName();
          	  
                android.util.Log.i("", "TEX C = " + count + " I = " + i + " TexName = " + s);
          	  
          	    if (s.equals(texSS1))
	            {
	        		  node.GetSubMesh(i).m_pTexture1 = tex1Orig;
	        	} 
	        	else if (s.equals(texSS2)) 
	        	{
	        		  node.GetSubMesh(i).m_pTexture1 = tex2Orig;
	        	}
	        	else if (s.equals(texSS3)) 
	        	{
	        		  node.GetSubMesh(i).m_pTexture1 = tex3Orig;
	        	}
            }
        }
        

		referenceTemplate.Render();
		// With the debug switch set, only the track mesh is drawn and no objects are queued.
		if( !DebugConsole.debug_switch_tracksOnly)
		{
			for(int i=0;i<gameObjects.size();i++)
			{
				GameObject object= (GameObject) gameObjects.elementAt(i);
				//first pass objects are rendered elsewhere, transparent ones are queued for sorting
				if (!object.isTransparent())
				{
					if ( !object.isFirstPass() )    		
					object.render(graphics3d); 		
				}
				else
				{
					// Transparent objects are queued here whether or not they are first-pass, and
					// are not drawn directly.
					transparentGameObjects.addElement(object);				
				}
			}
		}

	}

	public void setBandID(int id) {
		bandID = id;		
	}


	/**
	 * Only stores the flag; render does not read it.
	 */
	public void setLOD(boolean b) {
		isLOD=b;
		
	}

	public void setVisible(boolean isVisible) {
		this.isVisible = isVisible;		
	}

	

	
}
