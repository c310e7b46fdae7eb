package calsalio.quadbikespro.wrap;

/**
 * A flow class whose render ends the flow (AnnotatedEventDispatcher then disposes the listener).
 */
public interface TerminalViewRenderer extends ViewRenderer {
}
