package calsalio.quadbikespro.wrap;

public abstract class AbstractTaskBase extends AbstractProgressTracker implements ConfigLoadable, com.solsalor.shared.aaab51f153e54661b4ad24914b785dee {
	
	@Override
	public void loadFromConfig(ConfigMap config) {
		// Replaces the tracked progress with the serialized config.
		progress = MapSerializer.serialize(config);
	}

}
