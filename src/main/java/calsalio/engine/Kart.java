/*
 * Base state shared by every racer: position, heading, drift, speed, lap timing, lap count and the
 * identity fields that are serialized. update() advances smoke and decays drift, then calls the
 * subclass hook onUpdate. render places the cached kart model chosen by skinID mod 12 and draws a
 * planar shadow under it. Laps run through setCurrentTrack. Entering track 0 calls
 * restartLapTimer, which adds the lap to the total, keeps the best lap, counts the lap and
 * re-allows the wing, until passedFinishLine reports Engine.maxNumLaps. initializeShadowMesh sets
 * up the static shadow texture and mesh used by render.
 */
package calsalio.engine;

import calsalio.core.ApplicationData;
import calsalio.graphic2d.CGAndroidTexture;
import calsalio.graphic2d.TextureManager;
import calsalio.graphic3d.CGShadowPlanar;
import calsalio.graphic3d.Graphics3D;
import calsalio.graphic3d.MatrixF44;
import calsalio.graphic3d.VectorF3;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public abstract class Kart
{
  public static final int INITIAL_NAVI_POINT = 2;
  private int driverID;
  public VectorF3 terrainNormalVector;
  public VectorF3 currentNormalVector;
  /**
   * Rebuilt in render and then passed to the smoke in update, so smoke follows the transform from
   * the last render.
   */
  MatrixF44 compositeTransform;
  public int skinID;
  public int startID;
  public float leftRightFactor;
  float driftRotation;
  float rotation;
  public float speed;
  long lapTime;
  float[] position;
  float maxSpeed;
  float acceleration;
  public int numFinishedLaps;
  public int totalPoints;
  public long totalTime;
  public long bestLapTime;
  public int currentTrackID;
  public int currentNaviPoint;
  public float distanceToNextTrack;
  private static final float LOD_DISTANCE = 60.0F;
  private String nick;
  private Smoke smoke;
  protected static CGAndroidTexture shadowImage;
  protected boolean wingUsageAllowed;
  private float[] cameraPosition;

  public Kart()
  {
    this.terrainNormalVector = new VectorF3();
    this.currentNormalVector = new VectorF3();

    this.compositeTransform = new MatrixF44();

    this.skinID = 0;
    this.startID = -1;

    this.leftRightFactor = 0.5F;
    this.driftRotation = 0.0F;
    this.rotation = 0.0F;

    this.speed = 0.0F;

    this.position = new float[3];

    this.maxSpeed = 0.0F;
    this.acceleration = 0.0F;

    this.numFinishedLaps = 0;
    // Starts high so that the first counted lap shorter than 600000 replaces it.
    this.bestLapTime = 600000L;
    this.currentTrackID = 0;
    // Same value as INITIAL_NAVI_POINT.
    this.currentNaviPoint = 2;

    this.distanceToNextTrack = 0.0F;

    this.nick = "";

    // Stays null unless Enable_Smokes is set. render and update only touch the smoke under that
    // same flag.
    this.smoke = null;

    this.wingUsageAllowed = true;

    this.cameraPosition = new float[3];

    this.currentNormalVector.x = 0.0F;
    this.currentNormalVector.y = 1.0F;
    this.currentNormalVector.z = 0.0F;

    if (ApplicationData.Enable_Smokes)
    {
      this.smoke = new Smoke("smoke_particle.png", 10);
    }
  }

  /**
   * Fills the static shadowImage shared by all karts and sets up the planar shadow mesh at 1.9 by
   * 2.3.
   */
  public static void initializeShadowMesh()
  {
    shadowImage = TextureManager.CreateAndroidTexture("/kart_shadow.png");

    CGShadowPlanar.Init();
    CGShadowPlanar.Create(1.9F, 2.3F);
  }

  public boolean canUseWing()
  {
    return this.wingUsageAllowed;
  }

  public abstract void deSerialize(DataInputStream stream)
    throws IOException;

  /**
   * Reads the fields in the exact order serializeBase writes them: float maxSpeed, UTF nick, int
   * totalPoints, int startID, int skinID. Finishing through setSkin lets an overriding setSkin
   * react to the loaded skin.
   */
  public void deSerializeBase(DataInputStream dataInputStream)
    throws IOException
  {
    this.maxSpeed = dataInputStream.readFloat();
    this.nick = dataInputStream.readUTF();
    this.totalPoints = dataInputStream.readInt();
    this.startID = dataInputStream.readInt();
    this.skinID = dataInputStream.readInt();

    setSkin(this.skinID);
  }

  public long getAbsoluteLapTime()
  {
    return this.totalTime + this.lapTime;
  }

  public long getBestLapTime()
  {
    return this.bestLapTime;
  }

  public long getCurrentLapTime()
  {
    return this.lapTime;
  }

  public int getDriverID()
  {
    return this.driverID;
  }

  public float getLRFactor()
  {
    return this.leftRightFactor;
  }

  public String getNick()
  {
    return this.nick;
  }

  /**
   * Returns the kart's own array, so writing into it moves the kart. getPosition copies into a
   * caller array of at least three elements instead.
   */
  public float[] getPos()
  {
    return this.position;
  }

  public void getPosition(float[] out)
  {
    out[0] = this.position[0];
    out[1] = this.position[1];
    out[2] = this.position[2];
  }

  public float getRotation()
  {
    return this.rotation;
  }

  public Smoke getSmoke()
  {
    return this.smoke;
  }

  public void increaseLapTime(long delta)
  {
    this.lapTime += delta;
  }

  public abstract boolean isVisible();

  public abstract void onNextTrack(int lap);

  public void onUpdate(float deltaTime)
  {
  }

  public boolean passedFinishLine()
  {
    return this.numFinishedLaps >= Engine.maxNumLaps;
  }

  public void passedStartLine()
  {
    restartLapTimer();
  }

  /**
   * Can drive numFinishedLaps below zero. restartLapTimer will not record a best lap while the
   * count is negative.
   */
  public void passedStartLineReversed()
  {
    this.numFinishedLaps -= 1;
  }

  public void render(Graphics3D graphics)
  {
    if (!isVisible()) {
      return;
    }
    this.compositeTransform.setIdentity();
    this.compositeTransform.postTranslate(this.position[0], this.position[1], this.position[2]);
    // The kart model below is drawn from a cache shared by every kart with the same skinID mod 12.
    // Each kart therefore sets the cached object's angle and position right before rendering it,
    // and must render before the next kart does.
    this.compositeTransform.postRotate(-90.0F - (this.rotation + this.driftRotation), 0.0F, 1.0F, 0.0F);
    CameraManager.getCameraPosition(this.cameraPosition);

    float dx = this.position[0] - this.cameraPosition[0];
    float dz = this.position[2] - this.cameraPosition[2];

    EngineObjectsCache.kartsCache[(this.skinID % 12)].SetAngleAxisY(-this.rotation + this.driftRotation + 180.0F);
    EngineObjectsCache.kartsCache[(this.skinID % 12)].SetPosition(this.position[0], this.position[1], this.position[2]);

    EngineObjectsCache.kartsCache[(this.skinID % 12)].SetPosition();
    EngineObjectsCache.kartsCache[(this.skinID % 12)].Render();

    // The shadow reuses the model's global matrix, so it follows the same heading and position as
    // the kart just drawn.
    CGShadowPlanar.Render(shadowImage, EngineObjectsCache.kartsCache[(this.skinID % 12)].m_GlobalMatrix);

    if ((UserData.gfxOnOff) && (ApplicationData.Enable_Smokes))
    {
      this.smoke.draw();
    }
  }

  public void resetDamages()
  {
  }

  public void restartLapTimer()
  {
    // The subclass is told of the new lap with the count from before this lap is added.
    onNextTrack(this.numFinishedLaps);

    this.totalTime += this.lapTime;

    // Best lap only updates when the lap count is not negative; e.g. after a reversed crossing
    // brings it to -1, that lap time is added to the total but not kept as best.
    if ((this.lapTime < this.bestLapTime) && (this.numFinishedLaps >= 0)) {
      this.bestLapTime = this.lapTime;
    }

    this.lapTime = 0L;
    this.numFinishedLaps += 1;

    this.wingUsageAllowed = true;
  }

  public abstract void serialize(DataOutputStream stream)
    throws IOException;

  public void serializeBase(DataOutputStream dataOutputStream)
    throws IOException
  {
    dataOutputStream.writeFloat(this.maxSpeed);
    dataOutputStream.writeUTF(this.nick);
    dataOutputStream.writeInt(this.totalPoints);
    dataOutputStream.writeInt(this.startID);
    dataOutputStream.writeInt(this.skinID);
  }

  public void setAcceleration(float acceleration)
  {
    this.acceleration = acceleration;
  }

  public void setCurrentTrack(int id)
  {
    // Entering track 0 from another track means the start line was crossed; once the kart has
    // finished, crossing it again counts no more laps.
    if (id != this.currentTrackID)
    {
      int tracksCount = Engine.gl.road.tracks.size();

      if (id == 0 && !passedFinishLine()) {
        restartLapTimer();
      }
    }

    // Assigned after the comparison, since the check above needs the previous track id.
    this.currentTrackID = id;

  }

  public void setDriverID(int i)
  {
    this.driverID = i;
  }

  public void setMaxSpeed(float maxSpeed)
  {
    this.maxSpeed = maxSpeed;
  }

  public void setNick(String nick)
  {
    this.nick = nick;
  }

  public void setPosition(float x, float y, float z)
  {
    this.position[0] = x;
    this.position[1] = y;
    this.position[2] = z;
  }

  public void setRotation(float rotation)
  {
    this.rotation = rotation;
  }

  public void setSkin(int skinID)
  {
    this.skinID = skinID;
  }

  public void setSpeed(float speed)
  {
    this.speed = speed;
  }

  public void startLapTimer()
  {
    this.totalTime = 0L;
    this.lapTime = 0L;
  }

  public void update(float DeltaTime)
  {
    if ((UserData.gfxOnOff) && (ApplicationData.Enable_Smokes)) {
      this.smoke.update(DeltaTime, this.compositeTransform);
    }

    if (this.driftRotation > 0.0F)
    {
      // Both branches shrink drift toward zero by drift × 5 × DeltaTime; e.g. 10 with DeltaTime
      // 0.02 becomes 9. A step of 0.2 zeroes it at once.
      this.driftRotation -= this.driftRotation / 2.0F * 10.0F * DeltaTime;
    }
    else if (this.driftRotation < 0.0F)
    {
      this.driftRotation += -this.driftRotation / 2.0F * 10.0F * DeltaTime;
    }

    onUpdate(DeltaTime);
  }

  public void updateDistanceToNextTrack()
  {
    Track track = Engine.gl.road.getNextTrack(this.currentTrackID);

    NavigationPoint navigationPoint = Engine.gl.road.getNavigationPoint(track.firstNPIndex);

    float dx = this.position[0] - navigationPoint.position[0];
    float dz = this.position[2] - navigationPoint.position[2];

    // Squared distance in the XZ plane to the first navigation point of the next track; e.g. dx 3
    // and dz 4 give 25, so compare it only with squared values.
    this.distanceToNextTrack = (dx * dx + dz * dz);
  }
}
