package calsalio.quadbikespro.wrap;

public final class FlexionActivity extends com.solsalor.wrapper3.BaseWrapperActivity {

  /**
   * These overrides feed the base class; getGameActivity names the activity class to launch.
   */
  @Override
  protected boolean shouldUseOverlay() {
    return true;
  }

  @Override
  protected String getGameName() {
    return this.getClass().getName();
  }

  @Override
  protected String getGameActivity() {
    return "calsalio.quadbikespro.wrap.AppActivity";
  }
}
