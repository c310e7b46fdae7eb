package calsalio.quadbikespro.wrap;

class ExitCheckTask implements Runnable {
   final ActivityTracker tracker;

   ExitCheckTask(ActivityTracker tracker) {
      this.tracker = tracker;
   }

   @Override
   public void run() {
      try {
         // Waits 200 ms so a following activity can register before the check; an interrupt only
         // shortens the wait.
         Thread.sleep(200L);
      } catch (InterruptedException ignored) {
         ;
      }

      // no activity came back during the delay, so the game was left
      if(this.tracker.activities.isEmpty()) {
         this.tracker.wrapper.getInAppBilling().logEvent(LifecycleEvent.IN_GAME_EXIT);
      }

   }
}
