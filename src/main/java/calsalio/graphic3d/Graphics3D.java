package calsalio.graphic3d;

/**
 * The 3D context handed to the render(Graphics3D) methods. Drawing goes straight to
 * OpenGLRenderer.GL, so it carries no state.
 */
public class Graphics3D
{
}
