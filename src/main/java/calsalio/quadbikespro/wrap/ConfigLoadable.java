package calsalio.quadbikespro.wrap;

/**
 * Implemented by records that take their fields from a ConfigStore.
 */
public interface ConfigLoadable {

  void loadFromConfig(ConfigStore store);

}
