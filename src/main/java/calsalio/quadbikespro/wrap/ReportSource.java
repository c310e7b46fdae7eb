/*
 * Report contract: a report name and its map of parameters.
 */
package calsalio.quadbikespro.wrap;

import java.util.Map;

public interface ReportSource {

    Map getParams();
    String getReportName();

}
