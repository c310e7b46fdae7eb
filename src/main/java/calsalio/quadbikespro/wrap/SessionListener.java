package calsalio.quadbikespro.wrap;

public interface SessionListener {

  void onSessionStart(TransactionalStore context);

  void onSessionEnd(TransactionalStore context);
}
