/*
 * Holds a container view and, separately, the parent that attachTo records.
 */
package calsalio.quadbikespro.wrap;

import android.view.View;
import android.view.ViewGroup;

public class ViewGroupHolder implements IViewHolder {

  private ViewGroup parent;
  private final ViewGroup container;

  public ViewGroupHolder(ViewGroup container) {
    this.container = container;
  }

  @Override
  public View getView() {
    return container;
  }

  @Override
  public void attachTo(ViewGroup container) {
    // This only records the parent and does not add the container to it; getContainer returns null
    // until this runs.
    parent = container;
  }

  @Override
  public ViewGroup getContainer() {
    return parent;
  }
}
