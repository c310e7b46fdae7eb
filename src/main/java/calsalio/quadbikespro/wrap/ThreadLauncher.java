/*
 * Command whose every execute starts a new AsyncDispatchThread built from this launcher and its
 * owner and label.
 */
package calsalio.quadbikespro.wrap;

public class ThreadLauncher implements Command {
   final EventSink owner;
   final String label;

   public ThreadLauncher(EventSink owner, String label) {
      this.owner = owner;
      this.label = label;
   }

   @Override
   public void execute() {
      (new AsyncDispatchThread(this)).start();
   }
}
