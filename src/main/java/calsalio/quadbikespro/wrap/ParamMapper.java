package calsalio.quadbikespro.wrap;

import java.util.Map;
import java.util.Set;

public interface ParamMapper {

  Map mapParams(Map params, Set allowedDefaultTypes);

}
