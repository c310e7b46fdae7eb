/*
 * Draws and updates the player's motorbike. render picks one of three pre-built body poses from
 * the shared MotorCache: leaning right, leaning left or straight, chosen by the steering input. It
 * then hands that pose to renderBike2. renderBike2 tilts the body toward a smoothed terrain
 * normal, turns it to the heading plus drift, scales it and moves it to the bike position. It then
 * places the spinning wheel object at a slot found inside the body mesh. onUpdate stores the frame
 * time in a static, takes the pose index from Career.currentKart, and pulls the bike back to its
 * last height after a fall to -1000 or below.
 */
package calsalio.engine;

import android.util.Log;

import calsalio.core.ApplicationData;
import calsalio.graphic3d.CGMesh;
import calsalio.graphic3d.CGObject;
import calsalio.graphic3d.CGShadowPlanar;
import calsalio.graphic3d.Graphics3D;
import calsalio.graphic3d.MatrixF44;
import calsalio.graphic3d.VectorF3;
import calsalio.gui.Career;

public class HumanMotor extends HumanKart {

    static VectorF3 dirZ = new VectorF3();
    static VectorF3 dirY = new VectorF3();
    static VectorF3 dirX = new VectorF3();
    float deltaTime;
    private int pressedKey;
    float angle;
    float div = 0;
    float lastY = 0;
    public float lastRotation = 0;
    public static float DeltaTime;
    private float lastPosY = 0;
    private int skinVariant;
    private float tiltAngle;
    private final int RIGHT_30 = 1;
    private final int RIGHT_60 = 2;
    private final int RIGHT_15 = 5;
    private final int LEFT_30 = 3;
    private final int LEFT_60 = 4;
    private final int LEFT_15 = 6;
    private final int PRESSED_RIGHT = 1;
    private final int PRESSED_LEFT = 2;
    private float pressedTime;
    private final float TIME_STEP_1 = 0.05f;
    private final float TIME_STEP_2 = 0.38f;
    private final float TIME_STEP_3 = 0.7f;

    public HumanMotor() {
        angle = 0;
        div = 0;
        lastY = 0;
        lastRotation = 0;
        lastPosY = 0;
        // Provisional index only: onUpdate overwrites it with Career.currentKart, and render uses
        // it as the list index into MotorCache.
        skinVariant = (skinID % 3);
        tiltAngle = 0.0f;
        // MotorCache keeps its models in static lists, so this reference reaches the same bodies
        // and wheels as any other instance.
        this.motorCache = EngineObjectsCache.motorCache;
        // Starts the smoothed normal straight up, so the first blend in renderBike2 or drawShadow
        // moves halfway from vertical toward the terrain.
        this.currentNormalVector.x = 0;
        this.currentNormalVector.y = 1;
        this.currentNormalVector.z = 0;
    }

    private final void jumpBike(float time) {
    }

    /**
     * Returns the heading change since the previous call and records the current heading, so each
     * call measures from the last one; e.g. 30 then 34 gives 4.
     */
    private final float calculateDiffRot() {
        float diffRot = this.rotation - this.lastRotation;
        this.lastRotation = this.rotation;
        return diffRot;
    }

    /**
     * Each call keeps 65% of the tilt until it falls inside ±0.002; e.g. 0.1 becomes 0.065, then
     * 0.04225.
     */
    private final void backToStright() {
        if (tiltAngle >= -0.002f && tiltAngle <= 0.002) {
            return;
        }
        tiltAngle = tiltAngle - (tiltAngle * 0.35f);
    }

    /**
     * Builds its own shadow matrix instead of using a mesh's global matrix, and flattens the
     * shadow to sit at Track.yyy rather than at the bike's height.
     */
    public final void drawShadow() {
        if (!isVisible()) {
            return;
        }
        // Moves the normal halfway toward the terrain normal on every call, then normalizes it.
        // renderBike2 does the same blend, so calling both in one frame moves it twice.
        float u = 0.5f;
        this.currentNormalVector.x = this.currentNormalVector.x * (1 - u) + this.terrainNormalVector.x * u;
        this.currentNormalVector.y = this.currentNormalVector.y * (1 - u) + this.terrainNormalVector.y * u;
        this.currentNormalVector.z = this.currentNormalVector.z * (1 - u) + this.terrainNormalVector.z * u;
        VectorF3.VectorF3_Normalize(this.currentNormalVector, this.currentNormalVector);

        VectorF3 x = new VectorF3();
        x.x = 1;
        x.y = 0;
        x.z = 0;
        VectorF3 z = new VectorF3();
        // Two cross products build an orthonormal frame around the normal. z is world X crossed
        // with n, and x is n crossed with z, which keeps x as close to world X as the tilt allows.
        // x, n and z fill the first three columns of the matrix.
        VectorF3.VectorF3_CrossProduct(x, this.currentNormalVector, z);
        VectorF3.VectorF3_CrossProduct(this.currentNormalVector, z, x);
        MatrixF44 matrixF44 = new MatrixF44();
        matrixF44.setIdentity();
        matrixF44.a[0] = x.x;
        matrixF44.a[1] = x.y;
        matrixF44.a[2] = x.z;

        matrixF44.a[4] = this.currentNormalVector.x;
        matrixF44.a[5] = this.currentNormalVector.y;
        matrixF44.a[6] = this.currentNormalVector.z;

        matrixF44.a[8] = z.x;
        matrixF44.a[9] = z.y;
        matrixF44.a[10] = z.z;
        // Squashes the shadow quad to 0.6 wide, 0.2 along the normal and 0.6 deep. The heading
        // plus 180 degrees is then turned into radians with 3.1415/180.
        matrixF44.postScale(0.6f, 0.2f, 0.6f);
        matrixF44.preRotateY((-this.rotation + this.driftRotation + 180) * 3.1415f / 180.0f);
        matrixF44.a[12] = this.position[0];
        matrixF44.a[13] = Track.yyy;
        matrixF44.a[14] = this.position[2];
        matrixF44.a[15] = 1;

        CGShadowPlanar.Render(HumanKart.shadowImage, matrixF44.a);
    }

    /**
     * Index of the track before the current one, clamped at zero; e.g. current 5 gives 4, current
     * 0 gives -1 and then 0.
     */
    protected final int getTrackID() {
        final int n = Engine.gl.road.getCurrentTrackID() - 1;
        return (n < 0) ? 0 : n;
    }

    /**
     * Positions the object through its own angle and position setters, then draws the planar
     * shadow with the object's global matrix after rendering.
     */
    private final void renderBike(final CGObject cgObject) {
        cgObject.SetAngleAxisY(-this.rotation + this.driftRotation + 180);
        cgObject.SetPosition(this.position[0], this.position[1], this.position[2]);

        cgObject.SetPosition();
        cgObject.Render();
        CGShadowPlanar.Render(HumanKart.shadowImage, cgObject.m_GlobalMatrix);
    }
    private MotorCache motorCache;

    /**
     * Unlike render paths that add 180 degrees, this heading uses only -rotation + driftRotation.
     * The uniform 2.8 scale is applied after the tilt and turn, and the same composite matrix is
     * reused below for the wheels.
     */
    private final void renderBike2(final CGObject cgObject) {
        if (!isVisible()) {
            return;
        }
        final float u = 0.5f;
        this.currentNormalVector.x = this.currentNormalVector.x * (1 - u) + this.terrainNormalVector.x * u;
        this.currentNormalVector.y = this.currentNormalVector.y * (1 - u) + this.terrainNormalVector.y * u;
        this.currentNormalVector.z = this.currentNormalVector.z * (1 - u) + this.terrainNormalVector.z * u;
        VectorF3.VectorF3_Normalize(this.currentNormalVector, this.currentNormalVector);
        final VectorF3 x = new VectorF3();
        x.x = 1;
        x.y = 0;
        x.z = 0;
        VectorF3 z = new VectorF3();
        VectorF3.VectorF3_CrossProduct(x, this.currentNormalVector, z);
        VectorF3.VectorF3_CrossProduct(this.currentNormalVector, z, x);
        this.compositeTransform.setIdentity();
        this.compositeTransform.a[0] = x.x;
        this.compositeTransform.a[1] = x.y;
        this.compositeTransform.a[2] = x.z;

        this.compositeTransform.a[4] = this.currentNormalVector.x;
        this.compositeTransform.a[5] = this.currentNormalVector.y;
        this.compositeTransform.a[6] = this.currentNormalVector.z;

        this.compositeTransform.a[8] = z.x;
        this.compositeTransform.a[9] = z.y;
        this.compositeTransform.a[10] = z.z;
        this.compositeTransform.preRotateY((-this.rotation + this.driftRotation) * 3.1415f / 180.0f);
        compositeTransform.postScale(2.8f, 2.8f, 2.8f);
        compositeTransform.a[12] = this.position[0];
        compositeTransform.a[13] = this.position[1];
        compositeTransform.a[14] = this.position[2];
        compositeTransform.a[15] = 1;

        cgObject.SetMatrix(this.compositeTransform.a);
        cgObject.Render();
        // wheel spin accumulates with speed
        this.angle += 0.8f * -this.speed;
        // The slot's translation, read from elements 12 to 14 of its current matrix, becomes the
        // wheel position. Without the slot the wheels stay at (0, 0, 0) and a log line is written.
        float a0 = 0;
        float a1 = 0;
        float a2 = 0;

        cgObject.SetPosition();
        final CGMesh slot = cgObject.GetMesh().GetMainMesh().FindInsideByName("AA_SLOT_WHEELS", 0);
        if (slot != null) {
            a0 = slot.m_CurrentMatrix[12];
            a1 = slot.m_CurrentMatrix[13];
            a2 = slot.m_CurrentMatrix[14];
        } else {
            Log.i("", "NULL SLOT");
        }
        // The wheels keep the body's tilt, turn and scale, add the accumulated spin about Z, and
        // have their translation replaced by the slot position. The spin grows by 0.8 × speed on
        // each rendered frame, with no time scaling.
        compositeTransform.preRotateZ(this.angle);
        compositeTransform.a[12] = 0;
        compositeTransform.a[13] = 0;
        compositeTransform.a[14] = 0;
        compositeTransform.postTranslate(a0, a1, a2);
        motorCache.getWheels().SetMatrix(compositeTransform.a);
        motorCache.getWheels().Render();
    }

    /**
     * Publishes the frame time in the static DeltaTime for other code to read, and refreshes the
     * pose index every frame.
     */
    @Override
    public void onUpdate(final float time) {
        super.onUpdate(time);
        DeltaTime = time;
        skinVariant = Career.currentKart;
        final Track currentTrack = Engine.gl.road.getTrack(Engine.gl.road.getCurrentTrackID());
        if (currentTrack.isPointAboveTrack(this.position)) {
            Engine.gl.road.getTrack(this.getTrackID()).isPointAboveTrack(this.position);
        }
        // Fall guard: a height at or below -1000 is reset to the previous frame's height; e.g. 3.2
        // then -1005 becomes 3.2 again. lastPosY is stored after the check, so it only ever holds
        // heights above -1000.
        if (this.position[1] <= -1000) {
            this.position[1] = this.lastPosY;
        }
        this.lastPosY = this.position[1];
    }

    /**
     * The pose lists must hold an element at skinVariant, or elementAt throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public void render(Graphics3D graphics) {
        if (isVisible()) {
            // When both keys are pressed, the right-leaning pose wins because it is tested first.
            if (ApplicationData.isRightPressed()) {
                renderBike2(motorCache.getCGObjectRight30(skinVariant));
            } else if (ApplicationData.isLeftPressed()) {
                renderBike2(motorCache.getCGObjectLeft30(skinVariant));
            } else {
                renderBike2(motorCache.getCGObjectStright(skinVariant));
            }
        }

    }

}
