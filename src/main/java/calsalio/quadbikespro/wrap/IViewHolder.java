package calsalio.quadbikespro.wrap;

import android.view.View;
import android.view.ViewGroup;

/**
 * Holds the view shown for one element of a layout and the parent it goes into.
 */
public interface IViewHolder {

    View getView();

    ViewGroup getContainer();

    void attachTo(ViewGroup container);
}
