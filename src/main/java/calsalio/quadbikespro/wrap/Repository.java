/*
 * Provides a view transition action and a list fetched for a request.
 */
package calsalio.quadbikespro.wrap;

import java.util.List;

public interface Repository {
	ViewTransitionAction getData();
	List fetchList(com.solsalor.shared.Request config);
}
