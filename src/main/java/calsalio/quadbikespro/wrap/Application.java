/*
 * Offers a static access point to one Application object, plus property and sensor helpers. The
 * constructor sets the version to "1.0", registers the instance and creates the AppCanvas.
 * getProperty returns null, so each check*Property returns its default. One shared Sensor is
 * created or reinitialised by initializeSensor, paused and dropped by closeSensor, and forwarded
 * to by the resume and pause helpers only while it exists.
 */
package calsalio.quadbikespro.wrap;

import calsalio.core.AppCanvas;
import calsalio.core.Log;

//------------------------------------------------------------------------------

public class Application 
{

  /**
   * Set by the constructor; getApplication returns null until one Application has been built.
   */
  public static Application instance = null;
  public static String App_Version = null;
  public static boolean isSensorSupported = true;
  
//------------------------------------------------------------------------------
  
	public AppCanvas gameCanvas = null;

  public Application() 
  {
	  App_Version = new String("1.0");
    
    instance = this;
    gameCanvas = new AppCanvas();
  }

  private String getProperty(String key) {
    return (null);
  }
  
  public boolean checkBooleanProperty(String name, boolean defaultValue) {
    String val = getProperty(name);
    if(val != null) 
    {
      // Only the exact string "true" gives true; any other non-null value, such as "TRUE", gives
      // false.
      defaultValue = (val.compareTo("true") == 0)?true:false;
    }
    return defaultValue;
  }
    
    public int checkIntegerProperty(String name, int defaultValue) {
      int value;
      String val = getProperty(name);
      if(val != null) {
          // parseInt throws NumberFormatException on a non-numeric value, and nothing here catches
          // it.
          value = Integer.parseInt(val);
      } else value = defaultValue;
      return value;
    }
    
    public String checkStringProperty(String name, String defaultValue) {
      String value;
      value = getProperty(name);
      if(value == null) value = defaultValue;
      return value;
    }
    
    public void pauseApp() {
    }

    public void destroyApp(boolean forceUnconditional) {
    }

    public void startApp() {
    }
    
    public static void vibrate(int millisec){
      Log.DEBUG_LOG(2, "Application.vibrate");
    }
    
    public static Application getApplication()
    {
      return instance;
    }
	
  public void startGameTimer(){
  }
  
  public static boolean initializeSensor(){
      Log.DEBUG_LOG(2, "Application.initializeSensor");
      // The first call creates and inits the sensor; later calls reuse it through reInit.
      if (sensor==null)
      {
        sensor = new Sensor();
        sensor.init();
      }
      else
        sensor.reInit();
      return true;
  }
  
  public static void closeSensor(){
      Log.DEBUG_LOG(2, "Application.closeSensor");
      if (sensor!=null)
      {
        sensor.pause();
        // Dropping the reference makes the next initializeSensor build a new Sensor rather than
        // reInit.
        sensor = null;
      }    
  }
  
  /**
   * A null value means no sensor is active, and the resume and pause calls then do nothing.
   */
  private static Sensor sensor = null;
  
  public static void resumeGatheringSensorData(){
      if (sensor!=null)
        sensor.resume();
  }
  
  public static void pauseGatheringSensorData(){
      if (sensor!=null)
        sensor.pause();
  }
}
