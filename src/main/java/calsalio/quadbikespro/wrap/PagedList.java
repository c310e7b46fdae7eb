/*
 * Pairs an item list with a record store; getItems returns an empty list when the list is null.
 */
package calsalio.quadbikespro.wrap;

import java.util.Collections;
import java.util.List;

public class PagedList {

  private final RecordStore settings;
  private final List items;

  public PagedList(RecordStore settings, List items) {
    this.settings = settings;
    this.items = items;
  }

  @SuppressWarnings("unchecked")
  public List getItems() {
    return items == null ? Collections.emptyList() : items;
  }

  public int getFirstCount() {
    // Returns the value of the record that put yields for fN, with TypedId.NONE as the second
    // argument; getSecondCount does the same for fO.
    return settings.put(com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.fN,
        TypedId.NONE).getValue();
  }

  public int getSecondCount() {
    return settings.put(com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.fO,
        TypedId.NONE).getValue();
  }
}
