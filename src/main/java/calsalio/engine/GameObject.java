package calsalio.engine;

import calsalio.graphic3d.CGObject;
import calsalio.graphic3d.Graphics3D;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * A scenery object of a track. Its record in the level stream is the mesh file name (int length
 * and bytes), a flags byte (1 transparent, 2 first pass) and its 16-float world matrix. Objects of
 * one mesh share the CGObject kept in EngineObjectsCache.levelObjects.
 */
public class GameObject
{
	public static final int FLAG_TRANSPARENT = 1;
	public static final int FLAG_FIRST_PASS = 2;

	private CGObject object;
	private int flags;
	private float[] matrix = new float[16];

	/** Reads one record; null when its mesh can't be loaded, so the object is left out. */
	public static GameObject createFromStream(DataInputStream dis) throws IOException
	{
		GameObject gameObject = new GameObject();
		String meshName = GameLevel.deSerializeString(dis);
		gameObject.flags = dis.readByte();
		for (int i = 0; i < 16; i++)
			gameObject.matrix[i] = dis.readFloat();

		gameObject.object = EngineObjectsCache.findObjectByKey(meshName);
		if (gameObject.object == null)
		{
			gameObject.object = CGObject.CreateObject(meshName);
			if (gameObject.object == null)
				return null;
			EngineObjectsCache.levelObjects.put(meshName, gameObject.object);
		}
		return gameObject;
	}

	public boolean isTransparent()
	{
		return (flags & FLAG_TRANSPARENT) != 0;
	}

	public boolean isFirstPass()
	{
		return (flags & FLAG_FIRST_PASS) != 0;
	}

	public float[] getPosition()
	{
		return new float[] { matrix[12], matrix[13], matrix[14] };
	}

	public void render(Graphics3D graphics3d)
	{
		object.SetMatrix(matrix);
		object.Render();
	}
}
