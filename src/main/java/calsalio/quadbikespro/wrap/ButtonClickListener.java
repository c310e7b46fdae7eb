/*
 * Adapts a Callback2 to a View click: each click runs the action's execute, while the stored host
 * builder is not used by onClick.
 */
package calsalio.quadbikespro.wrap;

import android.view.View;

class ButtonClickListener implements View.OnClickListener {
  final Callback2 action;
  final DialogLayoutBuilder host;

  ButtonClickListener(DialogLayoutBuilder host, Callback2 action) {
    this.host = host;
    this.action = action;
  }

  @Override
  public void onClick(View view) {
    action.execute();
  }
}
