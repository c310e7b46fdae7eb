/*
 * Reads one level from a binary DataInputStream into a GameLevel: the background name, lighting
 * colours and direction, string parameters, track template names, and finally the Road.
 * createFromStream resets the static template vectors before reading, so those vectors hold only
 * the last level read and are shared by every instance; the static getters index into them by
 * track type. Each instance also computes grid start positions for karts and hands rendering and
 * cleanup to its Road.
 */
package calsalio.engine;

import calsalio.core.Log;
import calsalio.graphic3d.CGObject;
import calsalio.graphic3d.Graphics3D;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

public class GameLevel {
    //Game level definition
    public String backgroundBitmapName = null;
    public Hashtable levelParameters = new Hashtable();
    public Road road;
    public float[] ambientRGB = new float[3];
    public float[] directionalRGB = new float[3];
    public float[] lightDirection = new float[3];
    public static final float START_CELL_Z_SIZE = 1.5f;
    public static final float START_CELL_X_SIZE = 2.5f;
    public static final float THE_SAME_LINE_OFFSET = -1.0f;
    public static final int NUM_KARTS_ALONG_Z_AXIS = 2;
    public static final float START_LINE_OFFSET = -12.0f;
    public static final float RIGHT = 0.4f;
    public static final float LEFT = 0.6f;

    /**
     * Must run before any static getter, since the template vectors start null; each call also
     * discards the templates of any level read before it.
     */
    public static GameLevel createFromStream(DataInputStream dis) throws IOException {
        levelTracksTemplates = new Vector();
        levelTracksTemplatesLOD = new Vector();
        levelTracksTemplateNames = new Vector();

        GameLevel level = new GameLevel();
        level.deSerialize(dis);
        return level;
    }

    /**
     * Reads a big-endian int length, then that many bytes decoded with the platform default
     * charset. A negative length throws NegativeArraySizeException, and a stream with too few
     * bytes makes readFully throw EOFException.
     */
    public static String deSerializeString(DataInputStream dis) throws IOException {
        int size = dis.readInt();
        byte[] buffer = new byte[size];
        dis.readFully(buffer, 0, size);

        return new String(buffer);
    }

    private static Vector levelTracksTemplates = null;
    private static Vector levelTracksTemplatesLOD = null;
    private static Vector levelTracksTemplateNames = null;

    /**
     * trackType is the position of the template in its list, so a value outside the list throws
     * ArrayIndexOutOfBoundsException.
     */
    public static CGObject getTemplateTrackReference(byte trackType) {
        return (CGObject) levelTracksTemplates.elementAt(trackType);
    }

    public static CGObject getTemplateTrackReferenceLOD(byte trackType) {
        return (CGObject) levelTracksTemplatesLOD.elementAt(trackType);
    }

    public static String getTemplateTrackReferenceName(byte trackType) {
        return (String) levelTracksTemplateNames.elementAt(trackType);
    }

    /**
     * Logs and passes on a null result from CreateObject rather than throwing.
     */
    private static CGObject initializeTrackTemplate(String templateName) {
        CGObject templateObject = CGObject.CreateObject(templateName);
        if (templateObject == null) {
            Log.DEBUG_LOG(16, "Initializetion of track template failed: " + templateName);
        }
        return templateObject;
    }

    private static CGObject initializeTrackTemplateLOD(String templateName) {
        CGObject templateObjectLOD = CGObject.CreateObject(templateName);
        if (templateObjectLOD == null) {
            Log.DEBUG_LOG(16, "Initializetion of track template LOD failed: " + templateName);
        }
        return templateObjectLOD;
    }

    // Cleanup
    public void clean() {
        // After clean, road is null, so render must not be called on this level again.
        backgroundBitmapName = null;
        ambientRGB = null;
        directionalRGB = null;
        lightDirection = null;

        road.clean();
        road = null;
    }

    /**
     * Reads fields in this exact order, which must match the writer: the background string, three
     * ambient floats, three directional floats, three direction floats, an int count of key/value
     * string pairs, an int count of template names, then the Road data. A repeated key replaces
     * the earlier value in levelParameters.
     */
    public void deSerialize(DataInputStream dis) throws IOException {
        backgroundBitmapName = deSerializeString(dis);
        Log.DEBUG_LOG(16, "Level's background bitmap: " + backgroundBitmapName);

        for (int i = 0; i < 3; ++i) {
            ambientRGB[i] = dis.readFloat();
        }
        for (int i = 0; i < 3; ++i) {
            directionalRGB[i] = dis.readFloat();
        }
        for (int i = 0; i < 3; ++i) {
            lightDirection[i] = dis.readFloat();
        }

        int levelParamsCount = dis.readInt();
        for (int i = 0; i < levelParamsCount; ++i) {
            String key = deSerializeString(dis);
            String val = deSerializeString(dis);
            levelParameters.put(key, val);
            Log.DEBUG_LOG(16, "Level's param (key,val): " + key + "=" + val);
        }

        int nTracksTemplatesCount = dis.readInt();
        for (int nTrackIndex = 0; nTrackIndex < nTracksTemplatesCount; ++nTrackIndex)  //read all track template names
        {
            String sTemplate = deSerializeString(dis);
            // Appends to the static list, so template indices follow file order starting at 0.
            levelTracksTemplateNames.addElement(sTemplate);
            Log.DEBUG_LOG(16, "Track's template added:" + sTemplate);
        }
        road=Road.createFromStream(dis);
    }

    /**
     * order / 2 picks the row and order % 2 picks the side. For odd orders, x = (row - 1) * 2.5 -
     * 0.625 - 12, y = -1.5 and z = LEFT (0.6). Even orders add -1.0 to x and take y = 1.5 and z =
     * RIGHT (0.4). For example, order 1 gives x = -15.125, order 0 gives x = -16.125 with y = 1.5,
     * and order 3 gives x = -12.625.
     */
    public void getStartingPosition(float[] position, int order) {
        position[0] = (((order / NUM_KARTS_ALONG_Z_AXIS) - 1) * START_CELL_X_SIZE - (START_CELL_X_SIZE / 4) + START_LINE_OFFSET);
        position[1] = -START_CELL_Z_SIZE;
        position[2] = LEFT;
        if (order % NUM_KARTS_ALONG_Z_AXIS == 0) {
            position[0] = (((order / NUM_KARTS_ALONG_Z_AXIS) - 1) * START_CELL_X_SIZE - (START_CELL_X_SIZE / 4) + START_LINE_OFFSET + THE_SAME_LINE_OFFSET);
            position[1] = START_CELL_Z_SIZE;
            position[2] = RIGHT;
        }
    }

    /**
     * Only orders 0 and 1 write values; any other order leaves the array unchanged. Both use x =
     * -27.125 and differ only in the second and third entries.
     */
    public void getStartingPositionBT(float[] position, int order) {
        switch (order) {
            case 0:
                position[0] = -27.125f;
                position[1] = -START_CELL_Z_SIZE;
                position[2] = 0.2f;
                break;
            case 1:
                position[0] = -27.125f;
                position[1] = START_CELL_Z_SIZE;
                position[2] = 0.8f;
                break;
        }
    }

    //Render
    public void render(Graphics3D graphics3d) {
        //Ground
            road.render(graphics3d);
           
    }
}
