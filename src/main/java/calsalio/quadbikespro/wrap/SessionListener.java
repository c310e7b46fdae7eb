/*
 * Callbacks for the start and end of a session, each given a record store.
 */
package calsalio.quadbikespro.wrap;

public interface SessionListener {

  void onSessionStart(RecordStore context);

  void onSessionEnd(RecordStore context);
}
