package calsalio.quadbikespro.wrap;

/**
 * The menu item that opens the language choice: it starts the "language-select" flow.
 */
public class LanguageSettings implements ProviderInfo {
    private final KeyValueStore registry;
    private final Command command;

    public LanguageSettings(KeyValueStore registry, Command command) {
        this.registry = registry;
        this.command = command;
    }

    /** The language choice is always offered. */
    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public Command getDescriptor() {
        return command;
    }
}
