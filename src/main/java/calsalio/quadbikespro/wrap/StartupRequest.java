package calsalio.quadbikespro.wrap;

import com.solsalor.shared.ProductInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Startup report that carries the Play Services version as a string parameter.
 */
public class StartupRequest extends AbstractBillingReport {

  private final int playServicesVersion;

  public StartupRequest(ProductInfo origin, int playServicesVersion) {
    super(origin);
    this.playServicesVersion = playServicesVersion;
  }

  @Override
  Map buildParams() {
    final Map params = new HashMap();
    params.put("googlePlayServicesVersion", Integer.valueOf(playServicesVersion).toString());
    return params;
  }

  @Override
  public String getReportName() {
    return "startup";
  }

}
