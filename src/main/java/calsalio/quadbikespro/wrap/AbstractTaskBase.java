package calsalio.quadbikespro.wrap;

public abstract class AbstractTaskBase extends AbstractProgressTracker implements ConfigLoadable, com.solsalor.shared.IntValueHolder {
	
	@Override
	public void loadFromConfig(RecordStore config) {
		// Takes the request's timeout from the store.
		progress = MapSerializer.getDefaultValue(config);
	}

}
