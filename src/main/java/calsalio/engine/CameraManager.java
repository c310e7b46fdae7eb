/*
 * Drives one global camera through static state. update() picks a routine by activeCameraID. Each
 * routine works out an eye point and a target, either from the local player's position or from a
 * fixed point. It writes them into CGCamera's static fields and calls SetupCamera. rotationAngle
 * holds a smoothed heading for the chase views, _rotationAngle is a phase counter for the swaying
 * views, and setActiveCamera zeroes both. update(float) adds up gameTime, which only the
 * first-person shake reads, and calcLookAt/calcLookFromAt build view matrices into a MatrixF44 the
 * caller passes in.
 */
package calsalio.engine;

import calsalio.core.Log;
import calsalio.graphic3d.CGCamera;
import calsalio.graphic3d.MatrixF44;
import calsalio.quadbikespro.wrap.OpenGLRenderer;

public class CameraManager {

    public static final float CAMERA_FAR_CLIP = 57.0F;
    public static final float CAMERA_FOV = 90.0F;
    public static final int CAMERA_ID_AFTER_RACE = 5;
    public static final int CAMERA_ID_FPP = 0;
    public static final int CAMERA_ID_MAX_CAMERA_ID = 6;
    public static final int CAMERA_ID_MENU = 4;
    public static final int CAMERA_ID_PITSTOP = 6;
    public static final int CAMERA_ID_ROT = 2;
    public static final int CAMERA_ID_ROTUI = 3;
    public static final int CAMERA_ID_TPP = 1;
    public static final float CAMERA_NEAR_CLIP = 1.0F;
    
    public static final int FPP_CAMERA_AT_OFFSET_Y = 1;
    public static final int FPP_CAMERA_OFFSET_X = 1;
    public static final int FPP_CAMERA_OFFSET_Y = 1;
    public static final int FPP_CAMERA_OFFSET_Z = 0;

    public static final float ROTATION_CAMERA_AT_YOFFSET = 4.0F;
    public static final float ROTATION_CAMERA_H = 0.5F;
    public static final float ROTATION_CAMERA_R = 5.0F;
    public static final float ROTATION_CAMERA_SPEED = -0.3F;
    
    public static final int TPP_CAMERA_AT_OFFSET_Y = 3;
    public static final int TPP_CAMERA_OFFSET_X = 4;
    public static final int TPP_CAMERA_OFFSET_Y = 5;
    public static final int TPP_CAMERA_OFFSET_Z = 0;

    private static int activeCameraID = 1;
    private static int defaultCameraID = 1;
    private static float rotationAngle = 0.0F;
    /**
     * Scratch 16-float buffer, row-major with the translation at 3, 7 and 11; getCameraPosition
     * points it at the array returned by tempTransform.get().
     */
    private static float[] sm_mtx = new float[16];
    private static MatrixF44 tempTransform = new MatrixF44();
    private static final MatrixF44 tempTrans = new MatrixF44();
    /**
     * Shared scratch for a player position or eye point; each routine overwrites it before
     * reading.
     */
    private static float[] tempVector = new float[3];
    public static float gameTime = 0.0F;

    /**
     * Fills entries 0/4/8 with down = dir × up (normalised), 1/5/9 with right = down × dir, 2/6/10
     * with -dir and 3/7/11 with the eye. dir should be unit length and not parallel to up, or the
     * normalising factor divides by zero. Example: dir (0,0,-1) and up (0,1,0) give down (1,0,0)
     * and right (0,1,0).
     */
    public static final void calcLookAt(MatrixF44 mat, float eyeX, float eyeY, float eyeZ, float dirX, float dirY, float dirZ, float upX, float upY, float upZ){
        float downX = dirY * upZ - dirZ * upY;
        float downY = dirZ * upX - dirX * upZ;
        float downZ = dirX * upY - dirY * upX;
        float downL = 1.0F / (float)Math.sqrt(downX * downX + downY * downY + downZ * downZ);
        downX *= downL;
        downY *= downL;
        downZ *= downL;
        
        float rightX = downY * dirZ - downZ * dirY; 
        float rightY = downZ * dirX - downX * dirZ; 
        float rightZ = downX * dirY - downY * dirX; 
        sm_mtx[0] = downX; sm_mtx[1] = rightX; sm_mtx[2] = -dirX; sm_mtx[3] = eyeX; 
        sm_mtx[4] = downY; sm_mtx[5] = rightY; sm_mtx[6] = -dirY; sm_mtx[7] = eyeY; 
        sm_mtx[8] = downZ; sm_mtx[9] = rightZ; sm_mtx[10] = -dirZ; sm_mtx[11] = eyeZ; 
        sm_mtx[12] = 0; sm_mtx[13] = 0; sm_mtx[14] = 0; sm_mtx[15] = 1; 
        mat.set(sm_mtx);
    }
    
    public static float dirX = 0.0F;
    public static float dirY = 0.0F;
    public static float dirZ = 0.0F;
    public static float posX = 0.0F;
    public static float posY = 0.0F;
    public static float posZ = 0.0F;
    
    /**
     * Sets mat to a translation by from − target, then multiplies by a look-at matrix anchored at
     * target with world up (0,1,0). It also stores the normalised direction and the eye in the
     * public static fields. from must differ from target, or len is zero. Example: from (0,0,0) to
     * (0,0,2) gives len 2 and dir (0,0,1).
     */
    public static final void calcLookFromAt(MatrixF44 mat, float fromX, float fromY, float fromZ, float targetX, float targetY, float targetZ){
        dirX = targetX - fromX;
        dirY = targetY - fromY;
        dirZ = targetZ - fromZ;
        posX = fromX;
        posY = fromY;
        posZ = fromZ;
        float len = (float)Math.sqrt(dirX * dirX + dirY * dirY + dirZ * dirZ);
        dirX /= len;
        dirY /= len;
        dirZ /= len;
        mat.setIdentity();
        mat.postTranslate(fromX - targetX, fromY - targetY, fromZ - targetZ);
        calcLookAt(tempTrans, targetX, targetY, targetZ, dirX, dirY, dirZ, 0.0F, 1.0F, 0.0F);
        mat.postMultiply(tempTrans);
    }

    /**
     * First-person view: the eye sits 1 unit from the player along the smoothed heading and 1 unit
     * up. It looks level at a point above the player and bobs with a shake that grows with
     * steering.
     */
    private static void fppCamerView() {
        Engine.getLocalPlayer().getPosition(tempVector);
        float shakeFactor = getShakeFactor(Engine.getLocalPlayer().leftRightFactor);
        // Shake is 0.1 × factor² × sin(gameTime × 3000); with factor 0.5 it swings at most 0.025
        // units.
        float shakeAmount = 0.1F * shakeFactor * (float)Math.sin((double)(gameTime * 3000F)) * shakeFactor;
        float yPos = tempVector[1] + 1.0F;
        float yPlus1 = yPos + shakeAmount;
        // Eases halfway toward the player's heading each call: from 0 toward 90 it gives 45, then
        // 67.5.
        rotationAngle += (Engine.getLocalPlayer().getRotation() - rotationAngle) / 2.0F;
        CGCamera.m_fCameraX = tempVector[0] + 1.0F * (float)Math.cos(Math.toRadians(rotationAngle));
        CGCamera.m_fCameraY = yPlus1;
        CGCamera.m_fCameraZ = tempVector[2] + 1.0F * (float)Math.sin(Math.toRadians(rotationAngle));
        CGCamera.m_fTargetX = tempVector[0];
        CGCamera.m_fTargetY = yPlus1;
        CGCamera.m_fTargetZ = tempVector[2];
        CGCamera.SetupCamera(OpenGLRenderer.GL);
    }

    public static int getActiveCamera() {
        return activeCameraID;
    }

    /**
     * Copies entries 3, 7 and 11 of tempTransform into out[0..2]; out needs at least three
     * elements.
     */
    public static void getCameraPosition(float[] out){
        sm_mtx = tempTransform.get();
        out[0] = sm_mtx[3];
        out[1] = sm_mtx[7];
        out[2] = sm_mtx[11];
    }

    public static float getCameraRotation(){
        return rotationAngle;
    }

    public static MatrixF44 getCameraTransform(){
        return tempTransform;
    }

    /**
     * Turns the steering value into a shake weight. It is 0 in the pit stop and across 0.3–0.7,
     * and rises linearly toward each end: 0 gives 1, 0.15 gives 0.5, 0.85 gives 0.5 and 1 gives 1.
     */
    private static float getShakeFactor(float leftRight) {
        float ret = 0.0F;
        if (!Engine.isInPitstop()){
            if (leftRight < 0.3F){
                ret = 1.0F - leftRight / 0.3F;
            } else if (leftRight > 0.7F){
                ret = (leftRight - 0.7F) / 0.3F;
            }
        }
        return ret;
    }

    public static void initialize(){
    }

    public static void keyPressed(int keyCode){
    }

    /**
     * Orbits at radius 5 and height 1.2 while the angle swings 0.1 ± 0.5 radians. The eye uses
     * rotPosKart before it is refreshed, so it is built from the previous call's position (or
     * rotationCameraUI's), while the target uses the current one.
     */
    private static void menuCamera() {
        float angle = 0.1F + (float)Math.cos((double)(_rotationAngle * 0.1F)) * 0.5F;
        tempVector[0] = rotPosKart[0] + 5F * (float)Math.cos((double)angle);
        tempVector[1] = rotPosKart[1] + 1.2F;
        tempVector[2] = rotPosKart[2] + 5F * (float)Math.sin((double)angle);
        Engine.getLocalPlayer().getPosition(rotPosKart);
        CGCamera.m_fCameraX = tempVector[0];
        CGCamera.m_fCameraY = tempVector[1];
        CGCamera.m_fCameraZ = tempVector[2];
        CGCamera.m_fTargetX = rotPosKart[0];
        CGCamera.m_fTargetY = 1.0F + rotPosKart[1];
        CGCamera.m_fTargetZ = rotPosKart[2];
        // Falling 0.3 per call, cos(_rotationAngle × 0.1) repeats about every 209 calls.
        _rotationAngle += -0.3F;
        CGCamera.SetupCamera(OpenGLRenderer.GL);
    }

    public static int numCameras(){
        return 7;
    }

    /**
     * Same orbit as menuCamera, but the angle swings 0.5 ± 0.25 radians. The kart position is read
     * first, so the eye and the target use the same frame.
     */
    private static void pitstopCamera() {
        float angle = 0.5F + (float)Math.cos((double)(_rotationAngle * 0.1F)) * 0.25F;
        Engine.getLocalPlayer().getPosition(rotPosKart);
        tempVector[0] = rotPosKart[0] + 5F * (float)Math.cos((double)angle);
        tempVector[1] = rotPosKart[1] + 1.2F;
        tempVector[2] = rotPosKart[2] + 5F * (float)Math.sin((double)angle);
        CGCamera.m_fCameraX = tempVector[0];
        CGCamera.m_fCameraY = tempVector[1];
        CGCamera.m_fCameraZ = tempVector[2];
        CGCamera.m_fTargetX = rotPosKart[0];
        CGCamera.m_fTargetY = 1.0F + rotPosKart[1];
        CGCamera.m_fTargetZ = rotPosKart[2];
        _rotationAngle -= 0.3F;
        CGCamera.SetupCamera(OpenGLRenderer.GL);
    }

    static float _rotationAngle = 0.0F;
    private static float[] rotPosKart = new float[3];

    /**
     * Ignores the player and orbits the fixed point (0,1,0). The path is an ellipse with radius
     * 2.5 on x and 3.2 on z, at angle 3.7 ± 0.3 radians and height 2 ± 0.5. Overwriting rotPosKart
     * also moves menuCamera's next eye.
     */
    private static void rotationCameraUI() {
        float angle = 3.7F + (float)Math.cos((double)(_rotationAngle * 0.2F)) * 0.3F;
        tempVector[0] = 2.5F * (float)Math.cos((double)angle);
        tempVector[1] = (float)Math.cos((double)(_rotationAngle * 0.1F)) / 2.0F + 2.0F;
        tempVector[2] = 3.2F * (float)Math.sin((double)angle);
        rotPosKart[0] = 0.0F;
        rotPosKart[1] = 1.0F;
        rotPosKart[2] = 0.0F;
        CGCamera.m_fCameraX = tempVector[0];
        CGCamera.m_fCameraY = tempVector[1];
        CGCamera.m_fCameraZ = tempVector[2];
        CGCamera.m_fTargetX = rotPosKart[0];
        CGCamera.m_fTargetY = rotPosKart[1];
        CGCamera.m_fTargetZ = rotPosKart[2];
        _rotationAngle += -0.3F;
        CGCamera.SetupCamera(OpenGLRenderer.GL);
    }

    /**
     * IDs above 6 become 6; negative IDs are kept, and update() then does nothing. Both angles
     * reset, so a chase view swings in from heading 0 over the next frames.
     */
    public static void setActiveCamera(int cameraID){
        Log.DEBUG_LOG(16, "Seting camera ID: " + cameraID);
        rotationAngle = 0.0F;
        _rotationAngle = 0.0F;
        if (cameraID > 6){
            activeCameraID = 6;
        } else {
            activeCameraID = cameraID;
        }
    }

    public static void setCameraRotation(float rotation){
        rotationAngle = rotation;
    }

    /**
     * defaultCameraID starts at 1 and no code shown here changes it, so this selects the
     * third-person view.
     */
    public static void setDefaultCamera(){
        setActiveCamera(defaultCameraID);
    }
    
    /**
     * Third-person view: the eye is 4 units out along the heading and 5 up, and the target is 3
     * above the player. It eases a third per call, so from 0 toward 90 the heading goes 30, then
     * 50.
     */
    private static void tppCamerView(){
        Engine.getLocalPlayer().getPosition(tempVector);
        rotationAngle += (Engine.getLocalPlayer().getRotation() - rotationAngle) / 3.0F;
        CGCamera.m_fCameraX = tempVector[0] + 4F * (float)Math.cos(Math.toRadians(rotationAngle));
        CGCamera.m_fCameraY = tempVector[1] + 5F;
        CGCamera.m_fCameraZ = tempVector[2] + 4F * (float)Math.sin(Math.toRadians(rotationAngle));
        CGCamera.m_fTargetX = tempVector[0];
        CGCamera.m_fTargetY = tempVector[1] + 3F;
        CGCamera.m_fTargetZ = tempVector[2];
        CGCamera.SetupCamera(OpenGLRenderer.GL);
    }

    /**
     * The angle is the player's heading plus 0.1 + 0.5 × cos(_rotationAngle × 0.2), read as
     * degrees, so it sways only about half a degree around the heading.
     */
    private static void afterRaceCamera(){
        Engine.getLocalPlayer().getPosition(tempVector);
        float angle = Engine.getLocalPlayer().getRotation() + 0.1F + 0.5F * (float)Math.cos((double)(_rotationAngle * 0.2F));
        CGCamera.m_fCameraX = tempVector[0] + 4F * (float)Math.cos(Math.toRadians(angle));
        CGCamera.m_fCameraY = tempVector[1] + 5F;
        CGCamera.m_fCameraZ = tempVector[2] + 4F * (float)Math.sin(Math.toRadians(angle));
        CGCamera.m_fTargetX = tempVector[0];
        CGCamera.m_fTargetY = tempVector[1] + 3F;
        CGCamera.m_fTargetZ = tempVector[2];
        CGCamera.SetupCamera(OpenGLRenderer.GL);
        _rotationAngle += -0.3F;
    }

    /**
     * Runs the active routine once; IDs 2 and 4 both use menuCamera, and unmatched IDs leave
     * CGCamera unchanged.
     */
    public static void update(){
        switch (activeCameraID){
            default:
                break;

            case 0:
                fppCamerView();
                break;

            case 1:
                tppCamerView();
                break;

            case 2:
                menuCamera();
                break;

            case 3:
                rotationCameraUI();
                break;

            case 4:
                menuCamera();
                break;

            case CAMERA_ID_AFTER_RACE:
                afterRaceCamera();
                break;

            case CAMERA_ID_PITSTOP:
                pitstopCamera();
                break;
        }
    }

    /**
     * Adds elapsed time to gameTime, which nothing here resets.
     */
    public static void update(float time){
        gameTime += time;
    }

}
