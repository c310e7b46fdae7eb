package calsalio.quadbikespro.wrap;

import java.util.List;

/**
 * A list of items to offer, such as the languages of LanguageItemsSource.
 */
public interface ItemsSource {
    List getItems();
}
