/*
 * Builds a ViewGroupHolder from a Layout description.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.ui.Layout;

public interface  ViewFactory3 {
	
	ViewGroupHolder createView(Layout layout);

}
