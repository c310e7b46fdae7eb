package calsalio.quadbikespro.wrap;

public abstract class AbstractTaskBase extends AbstractProgressTracker implements ConfigLoadable, com.solsalor.shared.IntValueHolder {
	
	@Override
	public void loadFromConfig(RecordStore config) {
		// Replaces the tracked progress with the serialized config.
		progress = MapSerializer.serialize(config);
	}

}
