package calsalio.core;

import static org.junit.Assert.assertEquals;

import calsalio.graphic3d.VectorF3;

import org.junit.Test;

public class MathExtTest
{
    @Test
    public void triangleHeightIsThePlaneInsideAndAMissOutside()
    {
        // a slope rising 1 in x: y = x
        VectorF3[] tri = { new VectorF3(0, 0, 0), new VectorF3(4, 4, 0), new VectorF3(0, 0, 4) };
        VectorF3 normal = new VectorF3();
        assertEquals(1.0f, MathExt.TriTestHeight(1, 1, tri, normal), 1e-5f);
        assertEquals(0.7071f, normal.y, 1e-3f);
        assertEquals(-0.7071f, normal.x, 1e-3f);
        assertEquals(MathExt.NO_HIT, MathExt.TriTestHeight(3, 3, tri, normal), 0.0f);
    }
}
