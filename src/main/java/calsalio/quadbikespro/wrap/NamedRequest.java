package calsalio.quadbikespro.wrap;

import com.solsalor.wrapper3.BaseWrapperActivity;

public class NamedRequest extends BaseWrapperActivity {

  @Override
  protected String getGameActivity() {
    return null;
  }

}
