package calsalio.quadbikespro.wrap;

import android.os.Handler;

import java.util.concurrent.CountDownLatch;

/**
 * Delivers module events to the current flow listener on its own looper thread (LooperThread),
 * one PendingCall per event.
 */
class EventDispatcher implements EventDispatcher2 {

    Handler handler;
    final CountDownLatch initLatch = new CountDownLatch(1);
    EventListener4 listener;
    private LooperThread thread;

    void init() {
        this.thread = new LooperThread(this);
    }

    /**
     * Starts the looper thread once and waits until its handler exists.
     */
    void start() {
        if (this.thread.getState() == Thread.State.NEW) {
            this.thread.start();
        }
        try {
            this.initLatch.await();
        } catch (InterruptedException e) {
        }
    }

    /**
     * Events that arrive while no flow listens are dropped.
     */
    @Override
    public void onEvent(Identifiable event, Object... args) {
        if (this.listener != null && this.handler != null) {
            this.handler.post(new PendingCall(this, event, args));
        }
    }

    @Override
    public void onListen(EventListener4 listener) {
        this.listener = listener;
    }

    @Override
    public void onClear() {
        this.listener = null;
    }
}
