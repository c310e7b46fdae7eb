package calsalio.quadbikespro.wrap;

import android.content.Context;
import android.graphics.Canvas;
import android.opengl.GLSurfaceView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import calsalio.core.ApplicationData;
import calsalio.core.MsgManager;
import calsalio.core_gui.UIScreen;
import calsalio.engine.CameraManager;
import calsalio.engine.EngineObjectsCache;
import calsalio.engine.Kart;
import calsalio.graphic2d.Graphic2D;
import calsalio.graphic2d.TextureManager;
import calsalio.graphic3d.CGBillboard;
import calsalio.graphic3d.CGCamera;
import calsalio.graphic3d.CGMeshManager;
import calsalio.graphic3d.CGShadowPlanar;
import calsalio.gui.SelectTrack;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * GLSurfaceView that is also its own Renderer and touch listener; GL callbacks run on the GL
 * thread while key and touch callbacks run on the UI thread, and both write shared static game
 * state.
 */
public class OpenGLRenderer extends GLSurfaceView implements GLSurfaceView.Renderer, View.OnTouchListener
{
	// Application wrapper
	public Application app = new Application();

	// Construct the OpenGL view
	public OpenGLRenderer(Context context) 
	{
		// Call the parent constructor
		super(context);

		// Set our own custom renderer (instead of using the default)
		setRenderer(this);

		// Give keyboard focus on touch, so that we receive key events
		requestFocus();
		// Without focus in touch mode the view stops receiving onKeyDown/onKeyUp once the user
		// touches the screen.
		setFocusableInTouchMode(true);

		// Register the listener for touch events
		setOnTouchListener(this);

		// Keep the application context handy
		this.context=context;
	}

	// Called by outside code to tell us we need to redraw 
	protected void onDraw(Canvas canvas) 
	{
		// Call the parent draw method
		super.onDraw(canvas);
	}

	// Draw the application resource
	public void onDrawFrame(javax.microedition.khronos.opengles.GL10 gl)
  {   
		// While a UI screen is active only a 2D clear happens here; the screen draws itself inside
		// ApplicationData.Step.
		if (UIScreen.GetCurrentScreen() != null)
		{
			// Setup 2D view
			Graphic2D.Prepare2DView(calsalio.graphic3d.CGCamera.m_nViewDX, calsalio.graphic3d.CGCamera.m_nViewDY);
			// Clear the buffers
			gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		}
		else
		{
			// Even tracks clear to the green tone and odd tracks to the sand tone; the final else
			// catches negative odd indices, whose remainder is -1.
			if(EngineObjectsCache.currentTrackBackground != null)
			{
				// Setup 2D view
				Graphic2D.Prepare2DView(calsalio.graphic3d.CGCamera.m_nViewDX, calsalio.graphic3d.CGCamera.m_nViewDY);
				// Set clear color
				if(SelectTrack.selectedTrack % 2 == 0)
					gl.glClearColor(0.3529f, 0.4745f, 0.2353f, 1.0f);
				else if(SelectTrack.selectedTrack % 2 ==  1)
					gl.glClearColor(0.8515f, 0.7734f, 0.64f, 1.0f);
				else
					gl.glClearColor(0.3529f, 0.4745f, 0.2353f, 1.0f);
				// Clear the buffers
				gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
				// Get camera rotation for background adjustment
				float heightOffset = CameraManager.getCameraRotation() / 100.0f;
				// Create the needed object
				Graphic2D.Create(0.0f, -CGCamera.m_nViewDY * 0.4f , 0.0f + heightOffset, 0.0f , CGCamera.m_nViewDX , CGCamera.m_nViewDY * 0.3f, 1.0f + heightOffset, 1.0f);    
				// Render it
				Graphic2D.Render(EngineObjectsCache.currentTrackBackground);
			}
			// Set the 3D projection
			calsalio.graphic3d.CGCamera.SetFOV(40);
			// These projection values differ from the ones set in onSurfaceChanged, so every 3D
			// frame overrides the resize defaults.
			calsalio.graphic3d.CGCamera.SetNearPlane(0.1f);
			calsalio.graphic3d.CGCamera.SetFarPlane(1000);
			// Integer division if the view sizes are ints: 800/480 gives 1, not 1.67.
			calsalio.graphic3d.CGCamera.SetAspect(calsalio.graphic3d.CGCamera.m_nViewDX / calsalio.graphic3d.CGCamera.m_nViewDY);
		}		
		// Call the application step
	  ApplicationData.Step();    		
  }

	// Called for key presses
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// The parent result is returned unchanged, so the game's handling never marks a key as
		// consumed.
		boolean ret = super.onKeyDown(keyCode, event);
		// Key code passed on to the game
		int gameKey = keyCode;
		// Soft keys are remapped to the game's soft-button codes; other unmapped keys pass through
		// as raw Android codes.
		if (keyCode == KeyEvent.KEYCODE_SOFT_LEFT)
		{
			gameKey = ApplicationData.SoftButton1_Code;
		}
		if(keyCode == KeyEvent.KEYCODE_SOFT_RIGHT)
		{
			gameKey = ApplicationData.SoftButton2_Code;
		}
		
		// Map D-pad keys to game action codes
		if(keyCode == KeyEvent.KEYCODE_DPAD_CENTER)
			gameKey = 8;
		else if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT)
		{
			// Game action codes used here: up 1, left 2, right 5, down 6, select 8; onKeyUp must
			// use the same values.
			gameKey = 2;
			Application.getApplication().gameCanvas.isLeftPressed = true;
		}
		else if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
		{
			gameKey = 5;
			Application.getApplication().gameCanvas.isRightPressed = true;
			
		}
		else if(keyCode == KeyEvent.KEYCODE_DPAD_UP)
		{
			gameKey = 1;
			Application.getApplication().gameCanvas.isUpPressed = true;
			
		}
		else if(keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
		{
			gameKey = 6;
			Application.getApplication().gameCanvas.isDownPressed = true;
			
		}
		
		// Sent after the held-key flag is set, so handlers see the flag already updated.
		MsgManager.onKey(gameKey, true);
		
		return ret;
	}

	// Called for key releases
	public boolean onKeyUp(int keyCode, KeyEvent event) 
	{
		// Mirrors onKeyDown; any mapping change must be made in both methods or press and release
		// stop matching.
		boolean ret = super.onKeyUp(keyCode, event);
		// Key code passed on to the game
		int gameKey = keyCode;
		if (keyCode == KeyEvent.KEYCODE_SOFT_LEFT)
		{
			gameKey = ApplicationData.SoftButton1_Code;
		}
		if(keyCode == KeyEvent.KEYCODE_SOFT_RIGHT)
		{
			gameKey = ApplicationData.SoftButton2_Code;
		}
		
		// Map D-pad keys to game action codes
		if(keyCode == KeyEvent.KEYCODE_DPAD_CENTER)
			gameKey = 8;
		else if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT)
		{
			gameKey = 2;
			// Clearing the flag on release is the only thing that ends a held direction.
			Application.getApplication().gameCanvas.isLeftPressed = false;
		}
		else if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
		{
			gameKey = 5;
			Application.getApplication().gameCanvas.isRightPressed = false;
		}
		else if(keyCode == KeyEvent.KEYCODE_DPAD_UP)
		{
			gameKey = 1;
			Application.getApplication().gameCanvas.isUpPressed = false;
		}
		else if(keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
		{
			gameKey = 6;
			Application.getApplication().gameCanvas.isDownPressed = false;
		}
		
		
		
		
		MsgManager.onKey(gameKey, false);
		
		return ret;
	}

	// Called when the surface changes size
	public void onSurfaceChanged(javax.microedition.khronos.opengles.GL10 gl, int width, int height) 
	{
		// Save the viewport size		
		calsalio.graphic3d.CGCamera.m_nViewDX = width;
		// The view size is saved before the portrait check, so the camera aspect follows even a
		// portrait surface.
		calsalio.graphic3d.CGCamera.m_nViewDY = height;

		// Do we have a valid sized surface?
		if (height > width) 
			return;

		// Portrait surfaces return above, so screenWidth and screenHeight only ever hold landscape
		// sizes.
		ApplicationData.screenWidth = width;
		ApplicationData.screenHeight = height;

		// Order matters: 400x240 must be tested before the general 240 case, and 1024x600 before
		// the >=540 range. Heights matching no branch, such as 400, leave the previous platform
		// settings in place.
		if (ApplicationData.screenHeight == 320 || ApplicationData.screenHeight == 360)
		{
			Platform.Set480x320();
		}
		else if (ApplicationData.screenHeight == 480)
		{
			Platform.Set800x480();
		}
	    else if (ApplicationData.screenHeight == 240 && ApplicationData.screenWidth == 400)
		{
			Platform.Set400x240();
		}
   		else if (ApplicationData.screenHeight == 240)
		{
			Platform.Set320x240();
		}
		else if (ApplicationData.screenHeight == 600 && ApplicationData.screenWidth == 1024)
		{
			Platform.Set1024x600(); 
		}
		else if (ApplicationData.screenHeight>=700)
		{
			Platform.Set1280x800();
		}
		else if (ApplicationData.screenHeight>=540)
		{
			Platform.Set960x540();
		}
				
		// Initialize the app data object
		if (firstTimeInit)
		{
			// Initialize texture manager
			TextureManager.Init();
			// Initialize 3D graphic bundles 
			CGMeshManager.Init();
			// One-time setup after textures and meshes exist; running it again on a surface
			// recreation would rebuild these objects.
			CGBillboard.Init();
			CGShadowPlanar.Init();
			// ApplicationData.Start runs last, once the graphics managers it may use are
			// initialised.
			Kart.initializeShadowMesh();
			// Start application
			ApplicationData.Start();
			// Reset the flag
			firstTimeInit = false;
		}
		else
		{
			// Initialize texture manager
			TextureManager.Init();
		}
		      
		// Reset OpenGLES settings
		CGCamera.m_fCameraX = 0;
		// The camera at (0,50,50) looks at the origin; SetupCamera applies it with a 60 degree
		// field of view and a 10..1000 depth range.
		CGCamera.m_fCameraY = 50;
		CGCamera.m_fCameraZ = 50;
		CGCamera.m_fTargetX = 0;
		CGCamera.m_fTargetY = 0;
		CGCamera.m_fTargetZ = 0;
		CGCamera.SetFOV(60);
		CGCamera.SetNearPlane(10);
		CGCamera.SetFarPlane(1000);
		// TextureManager.Init runs on every surface change, because GL textures are lost when the
		// context is recreated.
		CGCamera.SetupCamera(gl);
	}

	// Called when the surface is created or recreated.
	public void onSurfaceCreated(javax.microedition.khronos.opengles.GL10 gl, EGLConfig config)
	{
		// Set the glGL object
		GL = (GL11) gl;
		// Set clear color
		gl.glClearColor(0, 0, 0, 1);
		// Enable smooth shading
		gl.glShadeModel(GL10.GL_SMOOTH);
		// Clear the depth buffer
		gl.glClearDepthf(1.0f);
		// Enables depth testing.
		gl.glEnable(GL10.GL_DEPTH_TEST);
		// The type of depth testing to do.
		gl.glDepthFunc(GL10.GL_LEQUAL);
		// Really nice perspective calculations.
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
		// 2D Texturing.
		gl.glEnable(GL10.GL_TEXTURE_2D);
		// Texture wrap.
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
		// These texture parameters apply only to the texture bound at this point, not to textures
		// created later.
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);
		// Linear texture filtering.
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		// Linear min filter without mipmaps.
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		// Enable normal normalization.
		gl.glEnable(GL10.GL_NORMALIZE);
		// Enable rescale normals.
		gl.glEnable(GL10.GL_RESCALE_NORMAL);
		
		// The static Application instance is set from the GL thread when the surface is created;
		// code that reads it earlier sees the old value.
		Application.instance = app;	
		Application.initializeSensor();

	}

	// Called on touch actions
	@Override
	public boolean onTouch(View v, MotionEvent e) 
	{
		// Any touch switches the game to touch input mode for the rest of the session.
		ApplicationData.isTouchScreen = true;
		
		// Only down and up are forwarded; moves and the pointer index bits of multi-touch actions
		// are ignored.
		if(e.getAction() == MotionEvent.ACTION_DOWN)
			MsgManager.onTouch((int)e.getX(), (int)e.getY(), true);
		else if(e.getAction() == MotionEvent.ACTION_UP)
			MsgManager.onTouch((int)e.getX(), (int)e.getY(), false);
		
		// Always consumed, so other touch handling on this view never receives the event.
		return true;
	}

	// The application context
	private Context context;

	// Static reference to OpenGL ES Graphics library
	public static GL11 GL = null;

	// Keep track of first call after boot
	public boolean firstTimeInit = true;

}
