/*
 * Shows one full-screen, non-cancelable loading dialog while at least one onStart is still
 * unmatched by an onStop, with nested calls counted in activeCount. The dialog is built lazily on
 * the AppModule's activity, and the view factory supplies fresh content each time it is shown.
 * onResume and onPause drop the dialog so the next show builds a new one, onPause also resets the
 * count, and onDestroy shows the dialog again if the count is still positive.
 */
package calsalio.quadbikespro.wrap;

import android.app.Dialog;
import android.graphics.drawable.PaintDrawable;
import android.view.Window;

public final class LoadingDialogController implements LifecycleCallbacks {

    private final AppModule wrapperContext;
    private final LoadingViewFactory viewFactory;
    
    private Dialog dialog;
    private int activeCount;

    public LoadingDialogController(AppModule context, LoadingViewFactory viewContainerFactory) {
        wrapperContext = context;
        viewFactory = viewContainerFactory;
    }

    private void createDialog() {
        dialog = new Dialog(wrapperContext.getActivity(), android.R.style.Theme_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new PaintDrawable(0));
        dialog.setCancelable(false);
    }

    private synchronized void showDialog() {
        // True only when no dialog exists yet, which tells the factory whether this is a fresh
        // dialog; the content view is replaced on every show.
        boolean dialogIsFirstChild = dialog == null;
        if (dialogIsFirstChild) {
            createDialog();
        }
        dialog.setContentView(viewFactory.createView(dialogIsFirstChild));
        dialog.show();
    }

    private synchronized void hideDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public synchronized void onStart() {
        // Only the first of several nested starts shows the dialog. After two onStart calls and
        // one onStop it stays visible, and the second onStop hides it. An onStop at count 0 is
        // ignored, so the count never goes negative.
        if (activeCount == 0) {
            showDialog();
        }
        activeCount++;
    }

    @Override
    public synchronized void onStop() {
        if (activeCount != 0 ) {
            activeCount--;
            if (activeCount == 0) {
                hideDialog();
            }
        }
    }

    @Override
    public synchronized void onPause() {
        onResume();
        activeCount = 0;
    }

    @Override
    public synchronized void onResume() {
        // Clearing the reference makes the next showDialog create a new dialog on the current
        // activity.
        hideDialog();
        dialog = null;
    }

    @Override
    public synchronized void onDestroy() {
        if (activeCount > 0) {
            showDialog();
        }
    }
}
