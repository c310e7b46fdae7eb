/*
 * Mutable float 3-vector with length, normalization, cross product and dot product. The static
 * helpers write into a vector the caller passes in instead of returning a new one; normalize uses
 * the same instance as source and destination.
 */
package calsalio.graphic3d;

public class VectorF3 {
	public float x;
	public float y;
	public float z;
	
	public VectorF3(){
		x = y = z = 0.0f;
	}
	
	public VectorF3(float _x, float _y, float _z) {
		x = _x;
		y = _y;
		z = _z;
	}

	public void set(float _x, float _y, float _z) {
		x = _x;
		y = _y;
		z = _z;
	}

	public float length() {
		return (float) Math.sqrt(x * x + y * y + z * z);
	}

	public void normalize() {
		VectorF3_Normalize(this, this);
	}

	/**
	 * The result should be a different object from both inputs. Its x is written first and then
	 * read again, as an input's x, on the y and z lines.
	 */
	public static void VectorF3_CrossProduct(VectorF3 p_First, VectorF3 p_Second, VectorF3 p_Result) {
		p_Result.x = p_First.y * p_Second.z - p_First.z * p_Second.y;
		p_Result.y = p_First.z * p_Second.x - p_First.x * p_Second.z;
		p_Result.z = p_First.x * p_Second.y - p_First.y * p_Second.x;
	}

	public static float VectorF3_DotProduct(VectorF3 p_First, VectorF3 p_Second) {
		return p_First.x * p_Second.x + p_First.y * p_Second.y + p_First.z * p_Second.z;
	}

	/**
	 * Returns the length measured before scaling, e.g. (3,0,4) becomes (0.6,0,0.8) and returns 5.
	 * A zero vector is copied as it is, so nothing is divided by zero.
	 */
	public static float VectorF3_Normalize(VectorF3 p_Src, VectorF3 p_Dst) {
		float l_Length = (float) Math.sqrt(p_Src.x * p_Src.x + p_Src.y * p_Src.y + p_Src.z * p_Src.z);
		if (l_Length > 0) {
			p_Dst.x = p_Src.x / l_Length;
			p_Dst.y = p_Src.y / l_Length;
			p_Dst.z = p_Src.z / l_Length;
		} else {
			p_Dst.x = p_Src.x;
			p_Dst.y = p_Src.y;
			p_Dst.z = p_Src.z;
		}
		return l_Length;
	}
}
