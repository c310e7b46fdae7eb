package calsalio.engine;

import calsalio.core.ApplicationData;
import calsalio.gui.Career;
import calsalio.gui.SelectGameMode;
import calsalio.gui.TutorialScreen;
import calsalio.quadbikespro.wrap.Application;
import calsalio.quadbikespro.wrap.Sensor;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class HumanKart extends Kart
{	

	
	
	
	private final static float MIN_SPEED_OUTSIDE_TRACK	= -0.3f;	//	velocit minima uscendo fuori pista
	
	public static float debugVMaxSlowDown = 1 ;					// misura di debug, va sempre messo a 1
	
	private float nitroLevel = 0;								// livello del nitro
	private boolean nitroLaunched = false;						// se nitro lanciato o no
	private float[] nitroFillIn  = {(float)0.05,(float)0.07,(float)0.09,(float)0.10,(float)0.11};	// cadenza di ricarica del nitro
	private float[] nitroFillOut = {(float)0.30,(float)0.27,(float)0.24,(float)0.21,(float)0.17};	// consumo del nitro
	
	private float nitro2Level = 0;								// livello del aerodisco
	private boolean nitro2Launched = false;
	private float[] nitro2FillIn  = {(float)0.02,(float)0.03,(float)0.04,(float)0.45,(float)0.5};
	private float[] nitro2FillOut = {(float)0.30,(float)0.27,(float)0.24,(float)0.21,(float)0.17};


	private float turnSteerTime = 0;							//  tempo di sterzata continua

	private float noSteerTime = 0;
	// damages
	public static final float MAX_BODY_USAGE	= 100;			//da 1 a 100
	private float bodyDamage	= MAX_BODY_USAGE;				//valore dei danni

	
	private float	totalGameTime		= 0;
	private float	lastCollisionTime	= 0;

	
	private final static float BOT_COLLISION_MIN_DISTANCE	= 1.8f;	

	//Parametri Accelerometro
	private final static float DECELERATION_THRESHOLD		= 0.2f;
	private final static float NITRO_THRESHOLD				= -0.2f;
	private final static float FINISH_DECELERATION_FACTOR	= 0.2f;
	private final static float ACCELEROMETER_THRESHOLD		= 0.2f;
	private final static float ACCELEROMETER_MAX_ACCELERATION = 2.0f;
	private final static float ACCELEROMETER_SENSITIVITY	= 3.3f;
	
	private final static float COLLISION_WITH_BOT_SPEED_LOWERAGE = 0.1f;	//lowers just a bit the speed when hit by bots. 

	public HumanKart()
	{
		int handlingIx = Career.getKart(Career.currentKart).getHandlingLevel() + 1;
	}

	
	


	/**
	 * Damage counts down from MAX_BODY_USAGE toward 0, and is applied at most once per second of
	 * game time. Hits within that second are ignored entirely, not queued.
	 */
	private void addBodyDamage(float dmg)
	{
		// Strictly more than 1 second must pass. At the start of a race both times are 0, so the
		// first hit only counts after 1 second of game time.
		if(totalGameTime - lastCollisionTime > 1)		//ogni seconda al piu'...
		{
			lastCollisionTime = totalGameTime;
			bodyDamage -= dmg;
			
			if (bodyDamage < 0)
			{
				bodyDamage = 0;
			}
			
			if(TutorialScreen.tutorialStatus > 0)
			{
				TutorialScreen.TutorialSuccessEvent(3);
			}
			else
			{
					Engine.noCollisions = false;		//mando il "segnale" che c'e' stata una collisione 
			}
		}
	}

	/**
	 * vibrates the phone if the car is outside the track  
	 * @param timeStep in seconds
	 */
	private void applyVibrationIfOutsideTheRoad(float timeStep)
	{
		if(leftRightFactor < 0.25f || leftRightFactor > 0.75f)		// vibration only if out track
		{
			calsalio.quadbikespro.wrap.Application.vibrate(20);
		}
	}
	
	/**
	 * Returns curRot unless the road orientation test for it is negative, in which case prevRot is
	 * kept. The angle is never partly corrected.
	 */
	private float clampRotationAngle(float prevRot, float curRot, int naviPoint)
	{
		float clampedRot = curRot;
		
		if(Road.getCarToRoadOrientation(curRot, naviPoint) < 0.0)
		{
			clampedRot = prevRot;
		}		
		
		return clampedRot;
	}	
	
	
	/**
	 * computes the rotation factor
	 * @param leftRightFactor represents the normalized (between 0 and 1) distance of the kart from the left side of the road  
	 * @return the factor (between 0.6 and 1) to actually apply to the rotation velocity
	 */
	private float getRotFactor(float leftRightFactor)	
	{
		float rotFactor = 1.0f;
		
		if(leftRightFactor < 0.25f)
		{
			rotFactor = leftRightFactor / 0.25f;
		}
		else if(leftRightFactor > 0.75f)
		{
			rotFactor = (1.0f - leftRightFactor) / 0.25f;
		}
		else
		{
			return rotFactor;
		}
		
		if(rotFactor < 0.6f) rotFactor = 0.6f;
		
		return rotFactor;
	}
	
	/**
	 * computes the acceleration factor when pushed out of the road
	 * @param leftRightFactor represents the normalized (between 0 and 1) distance of the kart from the left side of the road  
	 * @return the factor (between 0.5 and 1) to actually apply to the speed
	 */
	private float getSpeedAccFactor(float leftRightFactor)	
	{
		float speedAccFactor = 1.0f;
		
		if(leftRightFactor < 0.1f)
		{
			speedAccFactor = leftRightFactor / 0.1f;
		}
		else if(leftRightFactor > 0.9f)
		{
			speedAccFactor = (1.0f - leftRightFactor) / 0.1f;
		}
		else
		{
			return speedAccFactor;
		}
		
		speedAccFactor = 0.5f + speedAccFactor/2.0f;
		return speedAccFactor;
	}
	
	

	private float getTimeToTurnFactor(float rotFactor)
	{
		if (rotFactor > 0.8f)
		{
			if (turnSteerTime > 1.1f)
			{
				
			}
				rotFactor = 0.8f;
		}
		return rotFactor;
	}


	private void processControls(float timeStep)
	{
		CareerKart cKart = Career.getKart(Career.currentKart);
		
		float topSpeed = Career.getTopSpeed(cKart.power);
		float accelerate = Career.getTopAccel(cKart.momentum);
		float rotate = Career.getTurning(cKart.handling, -this.speed / topSpeed);
		float brake = Career.getBreaking(cKart.handling);
		float maxSpeedWithBonus = topSpeed*debugVMaxSlowDown;
		
		float nitroBoost = Career.getNitro(cKart.nitro);
		
		if (nitroLaunched)
		{
			maxSpeedWithBonus    += nitroBoost;
			accelerate += nitroBoost;
		}
		
		if (nitro2Launched)
		{
			maxSpeedWithBonus += nitroBoost;
			accelerate += nitroBoost;
		}
		
		// N.B. a 50% di danni non si rompe nulla
		if (bodyDamage >= 50)
		{
			// non succede nulla
		}
		else if (bodyDamage > 40)
		{
			maxSpeedWithBonus *= 0.95f;
		}
		else if (bodyDamage > 20)
		{
			maxSpeedWithBonus *= 0.90f;
		}
		else if (bodyDamage > 10)
		{
			maxSpeedWithBonus *= 0.80f;
		}
		else if (bodyDamage > 5)
		{
			maxSpeedWithBonus *= 0.70f;
		}
		else
		{
			maxSpeedWithBonus *= 0.30f;
		}

		
	
		// Acceleration falls off with the square of the speed fraction: at half of
		// maxSpeedWithBonus it is 1 - 0.25 = 0.75 of accelerate, and it reaches zero at full
		// speed. Forward speed is negative, hence the sign flips.
		float curAccel = accelerate * (1 - (-this.speed/maxSpeedWithBonus) * (-this.speed/maxSpeedWithBonus));	//accelerazione dipende da quanto si e'veloci...
		
        if(ApplicationData.isLeftPressed() || ApplicationData.isRightPressed())
        {
            curAccel -= Career.getTopAccel(cKart.momentum)/2;
        }

		// Forward motion is negative speed throughout, so the forward limit is the negated
		// maximum.
		float minSpeed = maxSpeedWithBonus * -1.0f;		// velocita' massima in avanti (negativa)
		float prevRot = this.rotation;
		
		int revert = 1;	// verso della rotazione
		// When the kart is reversing, the steering direction is flipped so it turns the expected
		// way.
		if (this.speed > 0)
		{
			revert = -1; // in retromarcia si inverte lo sterzo
		}

		boolean turnLeft 	= false;
		boolean turnRight 	= false;
		
		// With the accelerometer, tilt beyond the threshold steers. Otherwise left takes
		// precedence over right when both are pressed.
		if (Sensor.enable)	//asse di riferimento 
        {
		    float a =	(Sensor.YAcc * ACCELEROMETER_SENSITIVITY);
		    
			if(a < -DECELERATION_THRESHOLD)
            {
				turnLeft = true;
			}
			else if(a > DECELERATION_THRESHOLD)
			{
				turnRight = true;	
			}
        }
		else
		{
			turnLeft = ApplicationData.isLeftPressed();
			if(!turnLeft) turnRight = ApplicationData.isRightPressed();
		}
		
		
		if (turnLeft)
		{
			turnSteerTime += timeStep;
			
				// The kart steers only under camera 1 and while moving.
				if(CameraManager.getActiveCamera() == 1 && speed != 0.0f)
				{	
					rotation -= revert * rotate * timeStep;
				}
						
				noSteerTime = 0;
								
				if(TutorialScreen.tutorialStatus > 0) TutorialScreen.guardControlsLeftEvent();
		}
		else if (turnRight)
		{
			turnSteerTime += timeStep;
			
				if(CameraManager.getActiveCamera() == 1 && speed != 0.0f)
				{		
					rotation += revert * rotate * timeStep;
				}
				
				noSteerTime = 0;	
				
				if(TutorialScreen.tutorialStatus > 0) TutorialScreen.guardControlsRightEvent();
		}
		else
		{
			turnSteerTime = 0;
			
			if(!ApplicationData.isDownPressed())
			{
				ApplicationData.soundEngine.pauseSound(6);
				
			}
			
			//****************************************************************
			//Orientazione tra macchina e tratto futuro della strada
			float orientRoadAngle = Road.getCarToRoadOrientation2(rotation, currentNaviPoint);
			float maxRoadAngleRad = 0.5f;			//Angolo limite tra la macchina e la strada per riallineare la macchina
			float roadAngleAbs = Math.abs(orientRoadAngle);
			
			//****************************************************************
			
			//Estremo positivo 
			if(orientRoadAngle < maxRoadAngleRad && orientRoadAngle > 0.0f)
			{
				//Incremento positivamente el angulo (gira a izquierdas) hasta el anglo maximo.
				rotation += revert * (70)*roadAngleAbs * timeStep;
			}
			else if(orientRoadAngle > -maxRoadAngleRad && orientRoadAngle < 0.0f) //Estremo negativo
			{
				//Disminuye negativamente el angulo (gira a derecha) hasta el anglo maximo.
				rotation -= revert * (70)*roadAngleAbs * timeStep;
			}
			
			//****************************************************************
			
		}
		
			rotation = clampRotationAngle(prevRot, rotation, currentNaviPoint);
		

		
		// Control is applied only until the race laps are done. The HUD updates below still run
		// after the finish.
		if(this.numFinishedLaps < Engine.maxNumLaps)
		{
			// A destroyed kart loses 5% of its speed each frame and snaps to 0 below 0.02, so
			// isCarFailed becomes true.
			if (bodyDamage <= 0)
			{
					this.speed *= 0.95f;			//si ferma poco a poco...
				
					if(Math.abs(this.speed) < 0.02f)
					{
						this.speed = 0.0f;
				    }
			}
			else
			{
				int goBackward = 0;
							
				// Reversing starts only when the kart is already slow or rolling backwards. The
				// goBackward flag is reset while the speed is 0 or above, which keeps the
				// accelerate branch active from a standstill.
				if(ApplicationData.isDownPressed() && this.speed < 0.1f)
				{				
					goBackward = -1;
					
					if ( this.speed >= 0.0f)
					{
						goBackward = 0;	
					}
					
					if(TutorialScreen.tutorialStatus > 0 ) TutorialScreen.guardControlsBreakEvent();
				}
														
				if (Engine.isInPitstopHard())
				{
					this.rotation = 0;
				}
				
				if (goBackward == 0) 	//spinge pedale dell'acceleratore...
				{
					
					float spdAccFactor = getSpeedAccFactor(this.leftRightFactor);
					
					//if out of road slow down (but just a bit)
					if(spdAccFactor < 1.0f)
					{
						// Being off the road is treated as braking, scaled by how far out the kart
						// is. Adding to a negative forward speed slows it.
						this.speed += (1.0f - spdAccFactor) * brake * timeStep;
						
						// Unless braking, forward speed off the road is limited to at most 0.3 in
						// magnitude. Reverse speed is capped at 0.1.
						if(this.speed > MIN_SPEED_OUTSIDE_TRACK && !ApplicationData.isDownPressed()) this.speed = MIN_SPEED_OUTSIDE_TRACK;	//limita la velocita' se non si spinge il pedale e ...
						if(this.speed > 0.1f) this.speed = 0.1f;	//fuori dalla strada
					}
					else
					{

						if(speed < minSpeed)		//se la velocita' supera la massima...
						{
							if(!ApplicationData.isLeftPressed() && !ApplicationData.isRightPressed())
							{
								// Above top speed, e.g. after the nitro ends, the kart closes a
								// quarter of the excess each frame, independent of the time step.
								this.speed += (minSpeed - this.speed) / 4;	//se non gira la riporta verso la massima
							}
							else
							{
									//while steering, the acceleration is reduced further
									float speedDeny = curAccel - (Career.getTopAccel(cKart.momentum) / 2.0f);
									this.speed = this.speed - speedDeny * timeStep;
							}
						}
						else
						{
							this.speed -= curAccel * timeStep;
						}
					}
					
				}
				else
				{
						this.speed += brake * timeStep;
						
						if(this.speed < NITRO_THRESHOLD)
						{
							ApplicationData.soundEngine.onGameEvent(10,null);
						}						
						
						if(this.speed > 0.1f) this.speed = 0.1f;
				}
			}
						
				HUD.setCurrentTime(this.getAbsoluteLapTime());
		}
		
			HUD.setBestTime(this.getBestLapTime());	
						
			HUD.setSpeedValue(this.speed/-Career.absoluteMaxSpeed, -this.speed/Career.absoluteMaxSpeed);
			HUD.setPosition(Engine.players.indexOf(Engine.getLocalPlayer()));
			HUD.setNumLaps(this.numFinishedLaps, Engine.maxNumLaps);				// +1 non serve
			HUD.setNitroLevel(nitroLevel);
			HUD.setNitro2Level(nitro2Level);
			
			applyVibrationIfOutsideTheRoad(timeStep);
			
	}

	
	private void updateNitro(float timeStep)
	{

		// The index is the level plus one, so a level above 3 goes past the five-entry tables and
		// throws.
		int nitroLevel = Career.getKart(Career.currentKart).getNitroLevel() + 1;
		
		float nitroIn = nitroFillIn[nitroLevel];
		float nitroOut = nitroFillOut[nitroLevel];
		
		if (!nitroLaunched)
		{
			// The level is clamped only after it has passed 1, so it can briefly exceed 1 by up to
			// one frame of fill. The sound plays on that clamping frame.
			if (this.nitroLevel > 1)
			{
				ApplicationData.soundEngine.onGameEvent(13,null);	
				this.nitroLevel = 1;
			}
			else if (this.nitroLevel < 1)
			{
				this.nitroLevel+=nitroIn * timeStep;
			}
		}
		else
		{			
				// While launched the level drains with no refill. With the last table entry, 0.17
				// per second, a full tank lasts about 5.9 seconds.
				this.nitroLevel -= nitroOut * timeStep;
			
				if (this.nitroLevel <= 0)
				{
					nitroLaunched = false;
				}
		}
	}
	
private void updateNitro2(float timeStep)
{
		int nitro2Type  = Career.getKart(Career.currentKart).getNitro2Level() + 1;
		
		float nitro2In = nitro2FillIn[nitro2Type];
			
		float nitro2Out = nitro2FillOut[nitro2Type];

		if (!nitro2Launched)
		{
			if (this.nitro2Level > 1)
			{
				ApplicationData.soundEngine.onGameEvent(13,null);
				this.nitro2Level = 1;
			}
			else if (this.nitro2Level < 1)
			{
				this.nitro2Level+=nitro2In * timeStep;
			}			
		}
		else
		{
			this.nitro2Level -= nitro2Out * timeStep;
			
			if (this.nitro2Level <= 0)
			{
				nitro2Launched = false;
			}
		}
	}

	public void ForceDamage(float val)
	{
		bodyDamage = val;
	}
	
	public void ForceFullNitro()
	{
		nitroLevel=1;
		nitro2Level=1;
	}

	@Override
	public void deSerialize(DataInputStream dis) 
		throws IOException 
	{
		deSerializeBase(dis);
	}

	public float getBodyDamage()
	{
		return bodyDamage;
	}
	
	public float getBodyDamageInPercent()
	{
		return bodyDamage * 100.0f / MAX_BODY_USAGE;
	}
	
	public float getNitro2Level()
	{
		return nitro2Level;
	}

	public float getNitroLevel()
	{
		return nitroLevel;
	}

	public boolean isCarDestroyed()
	{
		// This is an exact comparison. It holds because addBodyDamage clamps to 0, but ForceDamage
		// with a negative value would leave it false.
		return  bodyDamage == 0;
	}
	
	public boolean isCarFailed()
	{
		return ((bodyDamage <= 0) && (speed == 0)); // auto rotta e ferma
	}

	public boolean isMaxDamage()
	{
		return  bodyDamage >= MAX_BODY_USAGE;
	}

	@Override
	public boolean isVisible()
	{
		return true;
	}
	
	public void launchNitro()
	{
		
		if (!nitroLaunched)
		{
			ApplicationData.soundEngine.onGameEvent(14,null);	
			nitroLaunched = true;
			
			if(UserData.currentGameMode == 3)
			{
				HUD.showLaunchCost = true;
				HUD.boostCostPosY = ApplicationData.screenHeight / 2;
			}
		}

	}
	
	public void launchNitro2()
	{
		if (!nitro2Launched)
		{
			ApplicationData.soundEngine.onGameEvent(14,null);	
			
			wingUsageAllowed = false;
			nitro2Launched = true;
		}
	}
	
	@Override
	public void onNextTrack(int currentTrackID)
	{
		if( currentTrackID == -1 && 
			SelectGameMode.selectedGameMode == 1 && 
			Career.isQualificationRound )
		{
			this.totalTime = 0;
			this.lapTime = 0;
		}
	}

	@Override
	public void onUpdate(float timeStep)
	{

		super.onUpdate(timeStep);
		
		totalGameTime+=timeStep;
		
		// Pit-stop states 1 and 2 hold the kart still and skip movement, collisions and nitro
		// updates.
		if(Engine.pitStopGame.pitStopState == 1 || Engine.pitStopGame.pitStopState == 2)
		{
				this.rotation = 0;
				this.speed = 0;	
				
				HUD.setCurrentTime(this.getAbsoluteLapTime());
		}		
		else
		{	
			if(TutorialScreen.tutorialStatus>0)
			{
				float vectorOne0 = Engine.getTutorialOpponent().getPos()[0] - Engine.getLocalPlayer().getPos()[0];
				float vectorOne2 = Engine.getTutorialOpponent().getPos()[2] - Engine.getLocalPlayer().getPos()[2];

				float cosx = (float) Math.cos(Math.toRadians(rotation));
				float sinx = (float) Math.sin(Math.toRadians(rotation));

				// Checks that the opponent is ahead, using the dot product with the heading.
				if(vectorOne0 * cosx + vectorOne2 * sinx > 0)
					TutorialScreen.TutorialSuccessEvent(2);

			}
			
			if(Engine.stopAndGo)
			{							//start race
				float prevRot = rotation;
				updateDistanceToNextTrack();
				processControls(timeStep);
				
				//punto di navigazione piu' vicino
				this.currentNaviPoint = Engine.gl.road.getNearestNaviPoint(position[0], position[2]);
				Engine.levelMap.updatePlayerDot(0, currentNaviPoint);
				
				//************************************************************************************************************
				
				//Distancia normalizada del kart al borde de la pista.
				this.leftRightFactor = Engine.gl.road.distanceToBand(currentNaviPoint, position[0], position[2]);
				
				//************************************************************************************************************
				
				//Seno y coseno de la orientacion del kart en App (x,y)
				float xAppDir = (float) Math.cos(Math.toRadians(rotation));
				float yAppDir = (float) Math.sin(Math.toRadians(rotation));
				
				//final_pos = pos_initial + speed * s_reduced_factor * dt * dir
				//where dir is the vector that represents the orientation in App space (x,-z)
				float posFactor = 10;
				// Position advances along the heading, scaled by 10. Negative forward speed means
				// motion opposite to the direction vector.
				float newX = position[0] + posFactor*timeStep * this.speed * xAppDir;
				float newZ = position[2] + posFactor*timeStep * this.speed * yAppDir;
				
				//colision con los bots: posicion futura y posicion actual
				for(int j = 0;j < Engine.players.size();j++)
				{
					Kart player = (Kart) Engine.players.elementAt(j);
					
					if(player == this) continue;
					
					float x = newX - player.position[0];
					float z = newZ - player.position[2];
					
					float distSq = x*x + z*z;		//distanza

					// The squared distance is compared directly with 1.8, so karts collide when
					// closer than about 1.34 units, not 1.8.
					if (distSq < (BOT_COLLISION_MIN_DISTANCE))
					{
						float dist = (float) Math.sqrt(distSq);
						float speedSlowdown = (player.speed + this.speed) / 2;
						float dotX = (x / dist);
						float dotZ = (z / dist);
						
						float angle = dotX*xAppDir + dotZ*yAppDir;
						
						//if hitting almost directly
						if(angle > 0.5f)
						{
							this.speed = speedSlowdown + COLLISION_WITH_BOT_SPEED_LOWERAGE;
						}
						
						//whatever case
						newX += (1.50f - dist) * dotX;
						newZ += (1.50f - dist) * dotZ;
						
						rotation = player.rotation;
						
						rotation = clampRotationAngle(prevRot, rotation, currentNaviPoint);
						
						float kartCarDirection = ((dotX*yAppDir) - (dotZ*xAppDir) > 0.0f) ? 1 : -1;
						
						//****************************************************************************************************
						
						player.driftRotation = kartCarDirection * 25.0f;			//hace que giren durante el choque...

						if(angle > 0.5f)
						{
							addBodyDamage(10);		//donazione dei danni			
						}
						
					}

					// A second test on the current position catches karts that already overlap,
					// even when the predicted position is clear. Both tests can fire in one frame,
					// applying the push twice.
					x = position[0] - player.position[0];
					z = position[2] - player.position[2];

					distSq = x*x + z*z;		//distanza

					if (distSq < (BOT_COLLISION_MIN_DISTANCE))
					{
						float dist = (float) Math.sqrt(distSq);
						float speedSlowdown = (player.speed + this.speed) / 2;
						float dotX = (x / dist);
						float dotZ = (z / dist);

						float angle = dotX*xAppDir + dotZ*yAppDir;

						//if hitting almost directly
						if(angle > 0.5f)
						{
							this.speed = speedSlowdown + COLLISION_WITH_BOT_SPEED_LOWERAGE;
						}

						//whatever case
						newX += (1.50f - dist) * dotX;
						newZ += (1.50f - dist) * dotZ;

						rotation = player.rotation;
						rotation = clampRotationAngle(prevRot, rotation, currentNaviPoint);

						float kartCarDirection = ((dotX*yAppDir) - (dotZ*xAppDir) > 0.0f) ? 1 : -1;

						//****************************************************************************************************

						player.driftRotation = kartCarDirection * 25.0f;			//hace que giren durante el choque...

						if(angle > 0.5f)
						{
							addBodyDamage(10);		//donazione dei danni
						}

						//************************************************************************************************************************************************************************************************************
					}
				}
				
				
				//************************************************************************************************************************************************************************************************************
				// Si la velocidad es 0 no puede colisionar con la pista.
				if(speed!=0.0f)
				{
					int changeTrack = Engine.gl.road.intersectBoundary(position[0], position[2], newX, newZ);
					
					if (changeTrack != -1 && Engine.getLocalPlayer().numFinishedLaps < Engine.maxNumLaps)
					{
						Engine.gl.road.updateVisibleTracks(changeTrack);
						setCurrentTrack(changeTrack);		//aggiorna il tracciato (and counts the lap at the start line)
					}
					
					
					int colWithRoad;
									
					//Comprobacion si colisiona con algun lado de la pista
					colWithRoad = 0;
					// The true side is tested first. colWithRoad becomes +1 or -1, and that sign
					// chooses the direction of the 60-degree-scaled deflection.
					if(Engine.gl.road.intersect(position[0], position[2], newX, newZ, true))
					{
						colWithRoad = 1;
					}
					if (colWithRoad == 0 && Engine.gl.road.intersect(position[0], position[2], newX, newZ, false))
					{
						colWithRoad = -1;
					}
										
					if (colWithRoad != 0)
					{
						//Se obtiene asi algun movimiento con la pared si el angulo de choque es muy fuerte.
						float ratioDot =  1.10f - Engine.gl.road.getLastIntersectionDOT();
						
						this.rotation += 60 * ratioDot * colWithRoad;
						
						Application.getApplication();
						calsalio.quadbikespro.wrap.Application.vibrate(50);
						
						//************************************************************************************************************************************************************************************************************
						
						rotation = clampRotationAngle(prevRot, rotation, currentNaviPoint);
							
						addBodyDamage(10);	//donzione danni	
						
						
						// On a wall hit the move is dropped, so the kart keeps its old position
						// this frame. The replay frame and the nitro updates are also skipped for
						// this frame.
						return;
					}
					
				}	
					position[0] = newX;
					position[2] = newZ;
				
				
					if(UserData.currentGameMode == 1)
					{
						ReplayKart.storeFrame(position[0],position[1],position[2], rotation,this.lapTime + this.totalTime,speed);	//questo serve per i replay
					}
				
				updateNitro(timeStep);
				updateNitro2(timeStep);
			}
		}
			

		
	}

	public void regenerateDamage(float val)
	{
		bodyDamage += val;
		if (bodyDamage > MAX_BODY_USAGE)
		{
			bodyDamage = MAX_BODY_USAGE;
		}
	}
	
	@Override
	public void resetDamages()
	{
		bodyDamage = MAX_BODY_USAGE;
		nitro2Level = 0;	// azzera anche l'aerogel
	}

	
	public void resetNitro()
	{
		nitroLevel = 0; 
	}
	
	public void resetNitro2()
	{
		nitro2Level = 0; 
	}
	
	
	
	@Override
	public void serialize(DataOutputStream dos) 
		throws IOException 
	{
		// A leading zero int is written before the base data, while deSerialize reads only the
		// base data. Reading must consume that int elsewhere.
		dos.writeInt(0);
		serializeBase(dos);
	}


}
