package calsalio.graphic3d;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Reads the numbers of a mesh file (*.G). They are stored little-endian, low byte first, while
 * DataInputStream itself reads big-endian.
 */
public class CGDIS
{
	public static int readInt(DataInputStream dis) throws IOException
	{
		return Integer.reverseBytes(dis.readInt());
	}

	public static float readFloat(DataInputStream dis) throws IOException
	{
		return Float.intBitsToFloat(readInt(dis));
	}
}
