/*
 * Stand-in for a GPU renderer: an OpenGL ES 1.0/1.1 context (GL10 and GL11) for machines that
 * have none, such as Robolectric test runs. The game's OpenGLRenderer is handed this object in
 * place of the GL10 that GLSurfaceView gives on a device. It accepts every call and draws
 * nothing; it hands out texture and buffer ids and takes them back, so the game's own texture
 * and mesh bookkeeping runs as on a device.
 */
package calsalio.stubs;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.Set;

import javax.microedition.khronos.opengles.GL11;

public class StandInGL implements GL11
{
	/** Texture and buffer ids handed out and not yet deleted. */
	public final Set<Integer> textures = new HashSet<Integer>();
	public final Set<Integer> buffers = new HashSet<Integer>();
	private int nextId = 1;

	public void glGenTextures(int n, int[] ids, int offset) { for (int i = 0; i < n; ++i) { ids[offset + i] = nextId; textures.add(nextId++); } }
	public void glGenTextures(int n, IntBuffer ids) { for (int i = 0; i < n; ++i) { ids.put(ids.position() + i, nextId); textures.add(nextId++); } }
	public void glDeleteTextures(int n, int[] ids, int offset) { for (int i = 0; i < n; ++i) textures.remove(ids[offset + i]); }
	public void glDeleteTextures(int n, IntBuffer ids) { for (int i = 0; i < n; ++i) textures.remove(ids.get(ids.position() + i)); }
	public boolean glIsTexture(int id) { return textures.contains(id); }
	public void glGenBuffers(int n, int[] ids, int offset) { for (int i = 0; i < n; ++i) { ids[offset + i] = nextId; buffers.add(nextId++); } }
	public void glGenBuffers(int n, IntBuffer ids) { for (int i = 0; i < n; ++i) { ids.put(ids.position() + i, nextId); buffers.add(nextId++); } }
	public void glDeleteBuffers(int n, int[] ids, int offset) { for (int i = 0; i < n; ++i) buffers.remove(ids[offset + i]); }
	public void glDeleteBuffers(int n, IntBuffer ids) { for (int i = 0; i < n; ++i) buffers.remove(ids.get(ids.position() + i)); }
	public boolean glIsBuffer(int id) { return buffers.contains(id); }
	public int glGetError() { return GL_NO_ERROR; }
	public String glGetString(int name) { return ""; }

	// Everything else is accepted and does nothing.
	public void glActiveTexture(int p0) {}
	public void glAlphaFunc(int p0, float p1) {}
	public void glAlphaFuncx(int p0, int p1) {}
	public void glBindTexture(int p0, int p1) {}
	public void glBlendFunc(int p0, int p1) {}
	public void glClear(int p0) {}
	public void glClearColor(float p0, float p1, float p2, float p3) {}
	public void glClearColorx(int p0, int p1, int p2, int p3) {}
	public void glClearDepthf(float p0) {}
	public void glClearDepthx(int p0) {}
	public void glClearStencil(int p0) {}
	public void glClientActiveTexture(int p0) {}
	public void glColor4f(float p0, float p1, float p2, float p3) {}
	public void glColor4x(int p0, int p1, int p2, int p3) {}
	public void glColorMask(boolean p0, boolean p1, boolean p2, boolean p3) {}
	public void glColorPointer(int p0, int p1, int p2, Buffer p3) {}
	public void glCompressedTexImage2D(int p0, int p1, int p2, int p3, int p4, int p5, int p6, Buffer p7) {}
	public void glCompressedTexSubImage2D(int p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7, Buffer p8) {}
	public void glCopyTexImage2D(int p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7) {}
	public void glCopyTexSubImage2D(int p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7) {}
	public void glCullFace(int p0) {}
	public void glDepthFunc(int p0) {}
	public void glDepthMask(boolean p0) {}
	public void glDepthRangef(float p0, float p1) {}
	public void glDepthRangex(int p0, int p1) {}
	public void glDisable(int p0) {}
	public void glDisableClientState(int p0) {}
	public void glDrawArrays(int p0, int p1, int p2) {}
	public void glDrawElements(int p0, int p1, int p2, Buffer p3) {}
	public void glEnable(int p0) {}
	public void glEnableClientState(int p0) {}
	public void glFinish() {}
	public void glFlush() {}
	public void glFogf(int p0, float p1) {}
	public void glFogfv(int p0, float[] p1, int p2) {}
	public void glFogfv(int p0, FloatBuffer p1) {}
	public void glFogx(int p0, int p1) {}
	public void glFogxv(int p0, int[] p1, int p2) {}
	public void glFogxv(int p0, IntBuffer p1) {}
	public void glFrontFace(int p0) {}
	public void glFrustumf(float p0, float p1, float p2, float p3, float p4, float p5) {}
	public void glFrustumx(int p0, int p1, int p2, int p3, int p4, int p5) {}
	public void glGetIntegerv(int p0, int[] p1, int p2) {}
	public void glGetIntegerv(int p0, IntBuffer p1) {}
	public void glHint(int p0, int p1) {}
	public void glLightModelf(int p0, float p1) {}
	public void glLightModelfv(int p0, float[] p1, int p2) {}
	public void glLightModelfv(int p0, FloatBuffer p1) {}
	public void glLightModelx(int p0, int p1) {}
	public void glLightModelxv(int p0, int[] p1, int p2) {}
	public void glLightModelxv(int p0, IntBuffer p1) {}
	public void glLightf(int p0, int p1, float p2) {}
	public void glLightfv(int p0, int p1, float[] p2, int p3) {}
	public void glLightfv(int p0, int p1, FloatBuffer p2) {}
	public void glLightx(int p0, int p1, int p2) {}
	public void glLightxv(int p0, int p1, int[] p2, int p3) {}
	public void glLightxv(int p0, int p1, IntBuffer p2) {}
	public void glLineWidth(float p0) {}
	public void glLineWidthx(int p0) {}
	public void glLoadIdentity() {}
	public void glLoadMatrixf(float[] p0, int p1) {}
	public void glLoadMatrixf(FloatBuffer p0) {}
	public void glLoadMatrixx(int[] p0, int p1) {}
	public void glLoadMatrixx(IntBuffer p0) {}
	public void glLogicOp(int p0) {}
	public void glMaterialf(int p0, int p1, float p2) {}
	public void glMaterialfv(int p0, int p1, float[] p2, int p3) {}
	public void glMaterialfv(int p0, int p1, FloatBuffer p2) {}
	public void glMaterialx(int p0, int p1, int p2) {}
	public void glMaterialxv(int p0, int p1, int[] p2, int p3) {}
	public void glMaterialxv(int p0, int p1, IntBuffer p2) {}
	public void glMatrixMode(int p0) {}
	public void glMultMatrixf(float[] p0, int p1) {}
	public void glMultMatrixf(FloatBuffer p0) {}
	public void glMultMatrixx(int[] p0, int p1) {}
	public void glMultMatrixx(IntBuffer p0) {}
	public void glMultiTexCoord4f(int p0, float p1, float p2, float p3, float p4) {}
	public void glMultiTexCoord4x(int p0, int p1, int p2, int p3, int p4) {}
	public void glNormal3f(float p0, float p1, float p2) {}
	public void glNormal3x(int p0, int p1, int p2) {}
	public void glNormalPointer(int p0, int p1, Buffer p2) {}
	public void glOrthof(float p0, float p1, float p2, float p3, float p4, float p5) {}
	public void glOrthox(int p0, int p1, int p2, int p3, int p4, int p5) {}
	public void glPixelStorei(int p0, int p1) {}
	public void glPointSize(float p0) {}
	public void glPointSizex(int p0) {}
	public void glPolygonOffset(float p0, float p1) {}
	public void glPolygonOffsetx(int p0, int p1) {}
	public void glPopMatrix() {}
	public void glPushMatrix() {}
	public void glReadPixels(int p0, int p1, int p2, int p3, int p4, int p5, Buffer p6) {}
	public void glRotatef(float p0, float p1, float p2, float p3) {}
	public void glRotatex(int p0, int p1, int p2, int p3) {}
	public void glSampleCoverage(float p0, boolean p1) {}
	public void glSampleCoveragex(int p0, boolean p1) {}
	public void glScalef(float p0, float p1, float p2) {}
	public void glScalex(int p0, int p1, int p2) {}
	public void glScissor(int p0, int p1, int p2, int p3) {}
	public void glShadeModel(int p0) {}
	public void glStencilFunc(int p0, int p1, int p2) {}
	public void glStencilMask(int p0) {}
	public void glStencilOp(int p0, int p1, int p2) {}
	public void glTexCoordPointer(int p0, int p1, int p2, Buffer p3) {}
	public void glTexEnvf(int p0, int p1, float p2) {}
	public void glTexEnvfv(int p0, int p1, float[] p2, int p3) {}
	public void glTexEnvfv(int p0, int p1, FloatBuffer p2) {}
	public void glTexEnvx(int p0, int p1, int p2) {}
	public void glTexEnvxv(int p0, int p1, int[] p2, int p3) {}
	public void glTexEnvxv(int p0, int p1, IntBuffer p2) {}
	public void glTexImage2D(int p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7, Buffer p8) {}
	public void glTexParameterf(int p0, int p1, float p2) {}
	public void glTexParameterx(int p0, int p1, int p2) {}
	public void glTexSubImage2D(int p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7, Buffer p8) {}
	public void glTranslatef(float p0, float p1, float p2) {}
	public void glTranslatex(int p0, int p1, int p2) {}
	public void glVertexPointer(int p0, int p1, int p2, Buffer p3) {}
	public void glViewport(int p0, int p1, int p2, int p3) {}
	public void glGetPointerv(int p0, Buffer[] p1) {}
	public void glBindBuffer(int p0, int p1) {}
	public void glBufferData(int p0, int p1, Buffer p2, int p3) {}
	public void glBufferSubData(int p0, int p1, int p2, Buffer p3) {}
	public void glClipPlanef(int p0, float[] p1, int p2) {}
	public void glClipPlanef(int p0, FloatBuffer p1) {}
	public void glClipPlanex(int p0, int[] p1, int p2) {}
	public void glClipPlanex(int p0, IntBuffer p1) {}
	public void glColor4ub(byte p0, byte p1, byte p2, byte p3) {}
	public void glColorPointer(int p0, int p1, int p2, int p3) {}
	public void glDrawElements(int p0, int p1, int p2, int p3) {}
	public void glGetBooleanv(int p0, boolean[] p1, int p2) {}
	public void glGetBooleanv(int p0, IntBuffer p1) {}
	public void glGetBufferParameteriv(int p0, int p1, int[] p2, int p3) {}
	public void glGetBufferParameteriv(int p0, int p1, IntBuffer p2) {}
	public void glGetClipPlanef(int p0, float[] p1, int p2) {}
	public void glGetClipPlanef(int p0, FloatBuffer p1) {}
	public void glGetClipPlanex(int p0, int[] p1, int p2) {}
	public void glGetClipPlanex(int p0, IntBuffer p1) {}
	public void glGetFixedv(int p0, int[] p1, int p2) {}
	public void glGetFixedv(int p0, IntBuffer p1) {}
	public void glGetFloatv(int p0, float[] p1, int p2) {}
	public void glGetFloatv(int p0, FloatBuffer p1) {}
	public void glGetLightfv(int p0, int p1, float[] p2, int p3) {}
	public void glGetLightfv(int p0, int p1, FloatBuffer p2) {}
	public void glGetLightxv(int p0, int p1, int[] p2, int p3) {}
	public void glGetLightxv(int p0, int p1, IntBuffer p2) {}
	public void glGetMaterialfv(int p0, int p1, float[] p2, int p3) {}
	public void glGetMaterialfv(int p0, int p1, FloatBuffer p2) {}
	public void glGetMaterialxv(int p0, int p1, int[] p2, int p3) {}
	public void glGetMaterialxv(int p0, int p1, IntBuffer p2) {}
	public void glGetTexEnviv(int p0, int p1, int[] p2, int p3) {}
	public void glGetTexEnviv(int p0, int p1, IntBuffer p2) {}
	public void glGetTexEnvxv(int p0, int p1, int[] p2, int p3) {}
	public void glGetTexEnvxv(int p0, int p1, IntBuffer p2) {}
	public void glGetTexParameterfv(int p0, int p1, float[] p2, int p3) {}
	public void glGetTexParameterfv(int p0, int p1, FloatBuffer p2) {}
	public void glGetTexParameteriv(int p0, int p1, int[] p2, int p3) {}
	public void glGetTexParameteriv(int p0, int p1, IntBuffer p2) {}
	public void glGetTexParameterxv(int p0, int p1, int[] p2, int p3) {}
	public void glGetTexParameterxv(int p0, int p1, IntBuffer p2) {}
	public boolean glIsEnabled(int p0) { return false; }
	public void glNormalPointer(int p0, int p1, int p2) {}
	public void glPointParameterf(int p0, float p1) {}
	public void glPointParameterfv(int p0, float[] p1, int p2) {}
	public void glPointParameterfv(int p0, FloatBuffer p1) {}
	public void glPointParameterx(int p0, int p1) {}
	public void glPointParameterxv(int p0, int[] p1, int p2) {}
	public void glPointParameterxv(int p0, IntBuffer p1) {}
	public void glPointSizePointerOES(int p0, int p1, Buffer p2) {}
	public void glTexCoordPointer(int p0, int p1, int p2, int p3) {}
	public void glTexEnvi(int p0, int p1, int p2) {}
	public void glTexEnviv(int p0, int p1, int[] p2, int p3) {}
	public void glTexEnviv(int p0, int p1, IntBuffer p2) {}
	public void glTexParameterfv(int p0, int p1, float[] p2, int p3) {}
	public void glTexParameterfv(int p0, int p1, FloatBuffer p2) {}
	public void glTexParameteri(int p0, int p1, int p2) {}
	public void glTexParameteriv(int p0, int p1, int[] p2, int p3) {}
	public void glTexParameteriv(int p0, int p1, IntBuffer p2) {}
	public void glTexParameterxv(int p0, int p1, int[] p2, int p3) {}
	public void glTexParameterxv(int p0, int p1, IntBuffer p2) {}
	public void glVertexPointer(int p0, int p1, int p2, int p3) {}
}
