package calsalio.quadbikespro.wrap;

public final class FlexionActivity extends com.solsalor.wrapper3.d44ad467744c49e9a899054d65de3f09 {

  /**
   * These overrides feed the base class; c names the activity class to launch.
   */
  @Override
  protected boolean a() {
    return true;
  }

  @Override
  protected String b() {
    return this.getClass().getName();
  }

  @Override
  protected String c() {
    return "calsalio.quadbikespro.wrap.AppActivity";
  }
}
