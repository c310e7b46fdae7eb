package calsalio.quadbikespro.wrap;

/**
 * A message type bound by Flow.registerModules to its handler; nothing in the first commit reads or
 * builds it beyond that binding.
 */
public class VersionedRecord {
}
