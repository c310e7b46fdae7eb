package calsalio.graphic3d;

/**
 * One mesh vertex as stored in a mesh file: position, normal, two texture coordinate pairs and
 * two sets of four skinning index/weight values.
 */
public class CUSTOMVERTEX
{
	public float[] position = new float[3];
	public float[] normal = new float[3];
	public float tu;
	public float tv;
	public float tu2;
	public float tv2;
	public float[] index_weight_12 = new float[4];
	public float[] index_weight_34 = new float[4];
}
