/*
 * TimerTask that calls forceComplete on its receiver when the timer fires it.
 */
package calsalio.quadbikespro.wrap;

import java.util.TimerTask;

class TimerTickTask extends TimerTask {
    final SmsStatusReceiver owner;

    TimerTickTask(SmsStatusReceiver owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.forceComplete();
    }
}
