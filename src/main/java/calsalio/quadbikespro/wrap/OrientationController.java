/*
 * Declares an orientation lock check, a reset and the current orientation.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.ui.Orientation;

public interface OrientationController {

  boolean isLocked();

  void reset();

  Orientation getOrientation();
}
