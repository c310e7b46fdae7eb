/*
 * Supplies a one-element list holding a LanguageSettings entry over the registry, whose launcher
 * runs the localizer under the name language-select. Each getItems call builds a new entry and a
 * new list.
 */
package calsalio.quadbikespro.wrap;

import java.util.Arrays;
import java.util.List;

public class LanguageItemsSource implements ItemsSource {
    private final EventSink localizer;
    private final KeyValueStore registry;

    public LanguageItemsSource(KeyValueStore registry, EventSink localizer) {
        this.registry = registry;
        this.localizer = localizer;
    }

    @Override
    public List getItems() {
        return Arrays.asList(new ProviderInfo[]{new LanguageSettings(this.registry, new ThreadLauncher(this.localizer, "language-select"))});
    }
}
