package calsalio.quadbikespro.wrap;

/**
 * Trial states, each carrying a string label that differs from its constant name.
 */
enum TrialState {

  NO_STATE("unknown"),
  BEFORE_FREE_TRIAL_STATE("beforeFreeTrial"),
  AFTER_FREE_TRIAL_STATE("afterFreeTrial"),
  BEGIN_FREE_TRIAL_STATE("beginFreeTrial");

  private final String label;

  private TrialState(String label) {
    this.label = label;
  }

  /**
   * Returns the trial state with the given constant name.
   *
   * @throws IllegalArgumentException if no constant has that name.
   */
  public static TrialState fromLabel(String name) {
    return Enum.valueOf(TrialState.class, name);
  }

  /**
   * Returns a fresh array, so callers may change it without affecting later calls.
   */
  public static TrialState[] valuesCopy() {
    return TrialState.values().clone();
  }

  public String getLabel() {
    return label;
  }

}
