/*
 * Drives a computer-controlled racer along the road's navigation points and draws it with its
 * wheels. Each onUpdate picks a lane weight, blends the current point of the left and right band
 * by it, and turns toward that target by up to 25 degrees. It then moves the kart, advances to the
 * next point once within reach, and fixes its height on the track. Other karts in Engine.players
 * affect the lane choice and the speed through shared position fields. onUpdate sets renderObject,
 * so it must run before render.
 */
package calsalio.engine;

import calsalio.graphic3d.CGMesh;
import calsalio.graphic3d.CGObject;
import calsalio.graphic3d.Graphics3D;
import calsalio.graphic3d.MatrixF44;
import calsalio.graphic3d.VectorF3;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Bot extends Kart
{
	/**
	 * Reset to the straight model at the start of every onUpdate; checkTurn may swap it for a
	 * leaning model, and render and drawWheel draw whichever is set.
	 */
	CGObject renderObject;
	VectorF3 vecToNavi = new VectorF3();
	
	/**
	 * Degrees of rotation applied per onUpdate at full deflection, whatever the elapsed time.
	 */
	private final float MAXIMUM_TURN_ROTATION = 25.0f; 
	private final float WAY_POINT_RADIUS = 4.0f;  // bot will switch to next navpoint when within this radius
	private final float FINISH_SLOW_DOWN_FACTOR = 0.05f;  // this penalty is applied to bots once they are at the finish line (to bring them to halt)
	private final float TO_CLOSE_SLOW_DOWN_FACTOR = 0.01f;  
	/**
	 * These are weights on the left band point in onUpdate: with 0.3 the target is 0.3 of the left
	 * point plus 0.7 of the right one.
	 */
	public static final float LEFT  = 0.3f;  // bot's lane
	public static final float RIGHT = 0.7f;  // bot's lane
	/**
	 * Compared against squared distances, so 220 means about 14.8 units and
	 * MIN_DISTANCE_TO_COMEBACK of 50 about 7.1 units.
	 */
	private final float TO_CLOSE_DISTANCE = 220.0f;
	private final float MIN_DIST_TO_OVERTAKE = 100.0f;
	private final float MIN_DISTANCE_TO_COMEBACK = 50.0f;
	
	/** new desitnation lr factor **/
	private float newLRfactor = 0.5f;
	/**
	 * Lane change rate in leftRightFactor units per second, as used by updateLRFactor.
	 */
	private float turnFactor = 0.1f;
	
	/** контроль крена при повороте */
	float lastRotation = 0.0f;
	float angle = 0.0f;
	
	final protected float MAX_X_TILT = 0.4f;
	
	/** wheels spin */
	float wheelAngle = 0.0f;
	
	//need to remember last Y position if Y is broken
	protected float lastPosY = 0.f;

	/**
	 * Returns the squared x-z distance to the nearest other kart, or Float.MAX_VALUE when this bot
	 * is the only player.
	 */
	private float getClosestKart(){
		float closestSquareDistance = Float.MAX_VALUE;
		for( int i = 0; i < Engine.players.size(); i++  ){
			Kart k = (Kart)Engine.players.elementAt(i);
			if( k == this ) continue;
			float z = k.position[2] - position[2];
			float x = k.position[0] - position[0];
			float d = x*x + z*z;
			if( d < closestSquareDistance ){
				closestSquareDistance = d;
			}
		}
		return closestSquareDistance;
	}
	
	private Kart getKartToOvertake(){
		float closestSquareDistance = Float.MAX_VALUE;
		Kart result = null;
		Kart k = Engine.getLocalPlayer();
		float minDistance = MIN_DIST_TO_OVERTAKE;
		if( closestSquareDistance < minDistance ){
			result = k;
		}
		return result;
	}
	
	/**
	 * Picks a target lane, then moves leftRightFactor toward it without overshooting.
	 */
	private void updateLRFactor( float elapsed ){
		Kart overtakeThis = getKartToOvertake();
		if( overtakeThis != null ){
			// let's check overtaking line
			float lrFactor = overtakeThis.getLRFactor();
			// When a kart to overtake is returned, the bot takes the lane opposite to it; if that
			// kart is near the middle, the bot keeps to the side it is already on.
			if( lrFactor < 0.4f ){
				newLRfactor = RIGHT;
			}else if( lrFactor > 0.6f ){
				newLRfactor = LEFT;
			}else{
				if( leftRightFactor < 0.5f )
					newLRfactor = LEFT;
				else
					newLRfactor = RIGHT;
			}
			turnFactor = 0.4f;
		}else if( getClosestKart() > MIN_DISTANCE_TO_COMEBACK ){
			newLRfactor = 0.5f;
			turnFactor = 0.2f;
		
		}
		// Example: factor 0.3, target 0.5, turnFactor 0.2, elapsed 0.5 gives 0.4, and the next
		// equal step lands exactly on 0.5 through the clamp.
		if( leftRightFactor < newLRfactor ){
			leftRightFactor += turnFactor*elapsed;
			if( leftRightFactor > newLRfactor ) leftRightFactor = newLRfactor;
		}else if( leftRightFactor > newLRfactor){
			leftRightFactor -= turnFactor*elapsed;
			if( leftRightFactor < newLRfactor ) leftRightFactor = newLRfactor;
		}
	}
	
	/**
	 * Перевод позиции трека из id трассы в id руля с проверкой.
	 */
	protected final int getTrackID() 
	{
		// Example: track 3 gives 2, and track 0 gives 0 instead of -1.
		int id = currentTrackID - 1;
		return (id < 0) ? 0 : id;
	}
	
	/**
	  * Проверяет максимальный допустимый крен по оси X.
	  */
	 protected final void checkMaxTiltX() 
	 {
		 if (angle > MAX_X_TILT) 
		 {
			 angle = MAX_X_TILT;			 
         } 
         else 
         {
             if (angle < -MAX_X_TILT) 
             {
            	 angle = -MAX_X_TILT;
             }
         }
	 }
	 
	 /**
	  * Проверяет текущее положение крена руля мотоцикла и отрисовывает соответствующую модель.
	  */
	 void checkTurn() 
	 {		 
		 		 
		 // r is the rotation change in degrees since the last call; a change of 0.55 or more in
		 // either direction selects the matching 30-degree model.
		 float r = rotation - lastRotation;			// поворот в данный момент
		 
		 if (r >= 0.55f) 
		 {
			 // right				
			 renderObject = EngineObjectsCache.motorCache.getCGObjectRight30(skinID % 4);			 				 
         }
		 if (r <= -0.55f) 
         {
             // left
			 renderObject = EngineObjectsCache.motorCache.getCGObjectLeft30(skinID % 4);			 
         }		
		 // Stored after the comparison, so the next call measures only its own frame's turn.
		 lastRotation = rotation;
		    	 		 
		 checkMaxTiltX();
	 }
	
	/**
	 * Reads the base fields then the navigation point index, the same order serialize writes after
	 * its type tag.
	 */
	public void deSerialize(DataInputStream dis) throws IOException{
		this.deSerializeBase(dis);
		this.currentNaviPoint = dis.readInt();
	}
	
	public int getDamage( int index ){
		return 0;
	}
	
	/**
	 * get bot's lane for a path to follow.
	 */
	public float getPathLRFactor(){ return leftRightFactor; }
	
	/**
	 * Проверка видимости данного участка трассы.
	 */
	public boolean isVisible() 
	{
		 return Engine.gl.road.isTrackVisible(currentTrackID);
	}
	
	public void onNextTrack(int newID) {
		
	}

	public void onUpdate(float elapsed) {
		// The straight model is set before the stopAndGo check, so a stopped bot is still drawn
		// upright.
		renderObject = EngineObjectsCache.motorCache.getCGObjectStright(skinID%4);
		
		int w = Road.naviPoints.size();
		if( ! Engine.stopAndGo ) 
			return;
		
		updateDistanceToNextTrack();
		updateLRFactor( elapsed );
		slowDownIfToClose( elapsed );
		
		// Wraps the index after the previous frame's increment; Road.naviPoints must not be empty
		// or the modulo throws.
		currentNaviPoint %= w; // current navi point to drive to		
		// Example: point 0 of 10 gives 9, so the current track comes from the point just passed.
		int naviBefore = (currentNaviPoint-1 + w)%w;
		int ct= ((NavigationPoint)Road.naviPoints.elementAt(naviBefore)).trackID;
		setCurrentTrack( ct );
		
		// a point on the road
		NavigationPoint leftOfCurrent = (NavigationPoint)Road.leftBandPoints.elementAt(currentNaviPoint);
		NavigationPoint rightOfCurrent = (NavigationPoint)Road.rightBandPoints.elementAt(currentNaviPoint);
		
		// Blends the two band points by leftRightFactor: 1 gives the left point, 0 the right
		// point.
		float x = leftOfCurrent.position[0]*leftRightFactor + rightOfCurrent.position[0]*(1.f-leftRightFactor);
		float z = leftOfCurrent.position[2]*leftRightFactor + rightOfCurrent.position[2]*(1.f-leftRightFactor);		
				
		vecToNavi.set( x-position[0], 0.f, z-position[2] );
		float distToNavi = vecToNavi.length();
		vecToNavi.normalize();
		float cs = (float)Math.cos( Math.toRadians(rotation) );
		float sn = (float)Math.sin( Math.toRadians(rotation) );
		// With a unit target vector this is the sine of the angle between heading and target: 0
		// when straight ahead, ±1 at right angles, so rotation changes by at most 25 degrees.
		float isOnRight = vecToNavi.z*cs - vecToNavi.x*sn;
		rotation -= isOnRight * MAXIMUM_TURN_ROTATION;
		
		if( numFinishedLaps < Engine.maxNumLaps ){			
			// add engine power
			if( speed > maxSpeed )
			{
				float brakingSpeedFactor = 1.0f - (-speed/maxSpeed)*(-speed/maxSpeed);
				float brakingSpeed = acceleration*brakingSpeedFactor;
				speed -= brakingSpeed*elapsed;
			
			}
		}else{
			// slow down - the race is over
			if( speed != 0.f )
			{
				// A positive speed drops to 0 at once; a negative one creeps up by 0.05 per
				// second, and if it crosses zero the next frame sets it to exactly 0.
				if( speed > 0.0f ) {
					speed = 0.0f;					
				} else {
					speed += FINISH_SLOW_DOWN_FACTOR * elapsed;
				}				
			}
		}
		
		// Moves along the heading; rotation 0 moves along +x, rotation 90 along +z.
		position[0] += elapsed * 10.0f * speed * (float)Math.cos( Math.toRadians( rotation ) );
		position[2] += elapsed * 10.0f * speed * (float)Math.sin( Math.toRadians( rotation ) );
		
		// distToNavi was measured before this frame's move, so the switch takes effect next frame.
		if( distToNavi < WAY_POINT_RADIUS ){
			currentNaviPoint++;
		}		
		Engine.levelMap.updatePlayerDot( startID, currentNaviPoint );
		
		// When the lookup on the current track returns true, it is repeated on the previous track
		// id from getTrackID.
		if (Engine.gl.road.getTrack(currentTrackID).getHForBots(position, this))
			Engine.gl.road.getTrack(getTrackID()).getHForBots(position, this);			
		
		checkTurn();
		
		 //check Y-figure for valid value
		if (position[1] < -1000.0f)
			position[1] = lastPosY;
		// Updated after the fallback, so it holds the last height that passed the check.
		lastPosY = position[1];
		
		/**
		 * кадр завершен, можно проводить его обработку.
		 */
		super.onUpdate(elapsed);  
	}
		
	void drawWheel( MatrixF44 matrix )
	{ 
		// Grows by 0.8 times -speed on every draw, not scaled by elapsed time.
		wheelAngle = wheelAngle + 0.8f * (-speed);
		
			float wheelX = 0.0f;
			float wheelY = 0.0f;
			float wheelZ = 0.0f;
							
			renderObject.SetPosition();
			
			// The wheel slot's translation gives the wheel offset; without the slot the wheels sit
			// at the origin.
			CGMesh mesh = renderObject.GetMesh().GetMainMesh().FindInsideByName("AA_SLOT_WHEELS",0);					
						
			if (mesh != null)
			{
				wheelX = mesh.m_CurrentMatrix[12];
				wheelY = mesh.m_CurrentMatrix[13];
				wheelZ = mesh.m_CurrentMatrix[14];
			}
			
			matrix.preRotateZ(wheelAngle);					
			
			// Drops the kart's world translation so only the slot offset is applied afterwards.
			matrix.a[12] = 0;
			matrix.a[13] = 0;
			matrix.a[14] = 0;
											
			matrix.postTranslate(wheelX, wheelY, wheelZ);
			
			EngineObjectsCache.motorCache.getWheels().SetMatrix(matrix.a);
			EngineObjectsCache.motorCache.getWheels().Render();
		
	} 

	
	public void render(Graphics3D g3d) {		
		if(!isVisible()) return;	
		
		MatrixF44 m = new MatrixF44();
						
		// Moves the smoothed normal halfway toward the terrain normal each frame, so a sudden
		// slope change is reached over several frames.
		currentNormalVector.x = (1.0f - 0.5f)*currentNormalVector.x + 0.5f * terrainNormalVector.x;
		currentNormalVector.y = (1.0f - 0.5f)*currentNormalVector.y + 0.5f * terrainNormalVector.y;
		currentNormalVector.z = (1.0f - 0.5f)*currentNormalVector.z + 0.5f * terrainNormalVector.z;
		VectorF3.VectorF3_Normalize( currentNormalVector, currentNormalVector );
		VectorF3 krnb = new VectorF3();		
		krnb.x = 1.f;
		krnb.y = 0.f;
		krnb.z = 0.f;
		VectorF3 krfw = new VectorF3();
		// Builds the forward and side axes from the x axis and the smoothed normal, so the model
		// tilts with the ground.
		VectorF3.VectorF3_CrossProduct( krnb, currentNormalVector, krfw );
		VectorF3.VectorF3_CrossProduct( currentNormalVector, krfw, krnb );
		compositeTransform.setIdentity();
		compositeTransform.a[0] = krnb.x; compositeTransform.a[1] = krnb.y; compositeTransform.a[2] = krnb.z;
		compositeTransform.a[4] = currentNormalVector.x; compositeTransform.a[5] = currentNormalVector.y; compositeTransform.a[6] = currentNormalVector.z;
		compositeTransform.a[8] = krfw.x; compositeTransform.a[9] = krfw.y; compositeTransform.a[10] = krfw.z;
		
		MatrixF44.CopyMatrix(compositeTransform.a, m.a);
		
		// Converts the heading from degrees to radians, with 3.1415 for pi.
		compositeTransform.preRotateY( (-rotation+360) * 3.1415f/180.0f);
		
		/**
		 * TODO переносим к настройке моделей.
		 */
		compositeTransform.postScale(2.8f, 2.8f, 2.8f);
				
		// Translation is written after scaling, so it stays unscaled.
		compositeTransform.a[12] = position[0];
		compositeTransform.a[13] = position[1];
		compositeTransform.a[14] = position[2];
		compositeTransform.a[15] = 1;						
						
		// make a shadow matrix
		m.postScale(1.f, 1.f, 0.45f);		
		m.a[12] = position[0];
		m.a[13] = Track.yyy;
		m.a[14] = position[2];
		m.a[15] = 1;
		
			
		renderObject.SetMatrix( compositeTransform.a );
		renderObject.Render();	
		
		// drawWheel changes compositeTransform, which is safe only because render rebuilds it from
		// identity each frame.
		drawWheel(compositeTransform);		
	}
	
	
	public void serialize(DataOutputStream dos) throws IOException
	{
		
		// The tag 1 is written before the base fields; deSerialize does not read it and starts at
		// the base fields.
		dos.writeInt(1); // entity type tag
		this.serializeBase(dos);		
		dos.writeInt(currentNaviPoint);
		
	}
	
	
	/**
	 * Setting the target too stops updateLRFactor from moving the bot away at once, until it
	 * resets the target to the middle.
	 */
	public void setPathLRFactor(float lrFactor) { 
		leftRightFactor = lrFactor; 
		newLRfactor = leftRightFactor;
	}
	
	public void slowDownIfToClose(float deltaTime){
		for( int i = 0; i < Engine.players.size(); i++ )	{
			Kart k = (Kart)Engine.players.elementAt(i);
			if( k == Engine.getLocalPlayer() )
				continue;
			float x = k.position[0] - position[0];
			float z = k.position[2] - position[2];
			// Projection of the offset onto the heading; negative means the other kart lies
			// behind. For this bot itself the offset is zero, so it is never counted.
			float isBehind = x * (float)Math.cos( Math.toRadians( rotation ) ) + z * (float)Math.sin( Math.toRadians( rotation ) );
			if( isBehind < 0 )
				if( x*x + z*z < TO_CLOSE_DISTANCE ){
					speed += deltaTime * TO_CLOSE_SLOW_DOWN_FACTOR;
				}
		}
	}
}
