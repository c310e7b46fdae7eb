package calsalio.quadbikespro.wrap;

/**
 * Implemented by records that take their fields from a RecordStore.
 */
public interface ConfigLoadable {

  void loadFromConfig(RecordStore store);

}
