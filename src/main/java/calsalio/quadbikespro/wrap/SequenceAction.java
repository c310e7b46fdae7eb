package calsalio.quadbikespro.wrap;

/**
 * The step Flow binds under ACTION_SEQUENCE: the first commit's VersionWrapper, which shows the
 * stored status text on its screen (the failure screen that ActivationTask starts).
 */
public class SequenceAction extends VersionWrapper {
}
