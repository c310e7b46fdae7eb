package calsalio.quadbikespro.wrap;

/**
 * A step of the wrapper's page sequences, bound by Flow.registerModules under its action id; the
 * first commit has no body for it, so Flow.createStep ends the sequence at it.
 */
public class ViewRefresher {
}
