package calsalio.core;

import calsalio.graphic3d.VectorF3;

/**
 * Maths helpers.
 */
public class MathExt
{
    /** Returned by TriTestHeight when the point lies outside the triangle. */
    public static final float NO_HIT = -1501.0f;

    /**
     * Height of the triangle's plane at (x, z) when the point lies inside the triangle seen from
     * above, else NO_HIT. The triangle's unit normal, turned upwards, is written into normal.
     */
    public static float TriTestHeight(float x, float z, VectorF3[] tri, VectorF3 normal)
    {
        VectorF3 a = tri[0], b = tri[1], c = tri[2];

        // barycentric coordinates in the xz plane
        float d = (b.z - c.z) * (a.x - c.x) + (c.x - b.x) * (a.z - c.z);
        if (d == 0.0f)
            return NO_HIT;
        float u = ((b.z - c.z) * (x - c.x) + (c.x - b.x) * (z - c.z)) / d;
        float v = ((c.z - a.z) * (x - c.x) + (a.x - c.x) * (z - c.z)) / d;
        float w = 1.0f - u - v;
        if (u < 0.0f || v < 0.0f || w < 0.0f)
            return NO_HIT;

        VectorF3 e1 = new VectorF3(b.x - a.x, b.y - a.y, b.z - a.z);
        VectorF3 e2 = new VectorF3(c.x - a.x, c.y - a.y, c.z - a.z);
        VectorF3.VectorF3_CrossProduct(e1, e2, normal);
        if (normal.y < 0.0f) {
            normal.x = -normal.x;
            normal.y = -normal.y;
            normal.z = -normal.z;
        }
        VectorF3.VectorF3_Normalize(normal, normal);

        return u * a.y + v * b.y + w * c.y;
    }
}
