package com.solsalor.wrapper3.flow;

/**
 * Runs a flow sequence off the main thread (Flow.startSequence).
 */
class ExecuteSequenceThread extends Thread {

    final Flow flow;
    final int action;

    ExecuteSequenceThread(Flow flow, int action) {
        this.flow = flow;
        this.action = action;
    }

    @Override
    public void run() {
        flow.runSequence(action);
    }
}
