/*
 * Callback that receives service failures, either one ServiceException or a list of them.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.ServiceException;

import java.util.List;

public interface ErrorListener {
    void onError(ServiceException error);

    void onErrors(List errors);
}
