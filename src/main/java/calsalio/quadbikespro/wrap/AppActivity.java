/*
 * Hosts the game as a fullscreen Android activity whose content view is an OpenGLRenderer, and
 * publishes itself through static fields so the other wrapper classes can reach a Context. Each
 * lifecycle callback first asks a FlexionActivity check; if it fails, the superclass method still
 * runs, then finishActivity is called and the callback returns. Pausing stops the renderer and
 * ApplicationData, but both resume only when the window regains focus.
 */
package calsalio.quadbikespro.wrap;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import calsalio.core.ApplicationData;
import calsalio.core.MsgManager;
import calsalio.engine.Track;

import java.util.ArrayList;
import java.util.List;

public class AppActivity extends Activity
{
    /**
     * Set only in onCreate after the attach check passes, so it stays null if that check fails.
     */
    public static AppActivity   instance = null;
    public static Context       context = null;

  	OpenGLRenderer 					   renderer;

    // Hides internal files from the listing
    public String[] fileList() 
    {
        String[] names = super.fileList();
        List<String> list = new ArrayList<String>(names.length);
        // Names are dropped by exact match; InternalStorage.CheckFile lists files through this
        // activity, so it reports these four as absent even when they exist.
        for (String name : names)
        	if (!name.equals("alw.bin") && !name.equals("alw.res") && !name.equals("alw.ogp") && !name.equals("memory"))
        		list.add(name);
        return list.toArray(new String[list.size()]);
    } 
    
    @Override  
    public void onBackPressed()
    {
    	// Back is not passed to super, so the activity is not finished here.
    	MsgManager.onKey(ApplicationData.SoftButton2_Code, false);
    } 

    //Called when the activity is first created.
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
      // super.onCreate is still called on failure because Android requires it; instance, context
      // and renderer stay unset.
      if (! FlexionActivity.attach(this)) {
        super.onCreate(savedInstanceState);
        FlexionActivity.finishActivity(this);
        return;
      }
      
      context = this;
      instance = this;
      super.onCreate(savedInstanceState);

      // Must run before setContentView below, or Android rejects the window feature request.
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
      // Reset options from defaults and the stored configuration
      Options.readDefaults();
      Options.readConfigurationFromStore();
        
      renderer = new OpenGLRenderer(AppActivity.this); 
      setContentView(renderer);
    }
         
    @Override
    protected void onDestroy()
    {
      if (! FlexionActivity.isFullscreen(this)) {
        super.onDestroy();
        FlexionActivity.finishActivity(this);
        return;
      }
      
      super.onDestroy();
      
      if (ApplicationData.m_bDestroyApp)
        System.exit(0);
    }
    
    @Override
    protected void onPause() 
    {
      super.onPause();
      renderer.onPause();
      ApplicationData.pauseApp();
    }
    
    @Override
    protected void onResume() 
    {
      if (! FlexionActivity.isReady(this)) {
        super.onResume();
        FlexionActivity.finishActivity(this);
        return;
      }
      
      super.onResume();
      Track.yyy = 0;
    }

    @Override
    public void onStop() 
    {
      if (! FlexionActivity.hasWindowFlag(this)) {
        super.onStop();
        FlexionActivity.finishActivity(this);
        return;
      }
      
      super.onStop();
    }
    
    @Override
     public void onWindowFocusChanged(boolean hasFocus) 
    {
     super.onWindowFocusChanged(hasFocus);
     
     // Resumption waits for input focus, which can arrive after onResume.
     if (hasFocus) 
     {
       renderer.onResume();
       ApplicationData.resumeApp();
     }
    }
}
