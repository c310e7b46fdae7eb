/*
 * Handles an ItemIdsMessage by passing its id and its item strings to the Google Play service's
 * confirmNotifications call. It returns null in every case, so queryAll yields no reply list.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Envelope;
import com.solsalor.wrapper3.WrapperComponent;

import java.util.List;

public class StringListAction extends WrapperComponent {

    public List saveStrings(ItemIdsMessage stringList) {
        List itemIds = stringList.items;
        // A null or empty item list skips the service call entirely.
        if (itemIds != null && !itemIds.isEmpty()) {
            String[] _store = (String[])itemIds.toArray(new String[itemIds.size()]);
            wrapper.getGooglePlay().getService().confirmNotifications(
                    stringList.id, _store
            );
            return null;
        }
        return null;
    }

    @Override
    public List queryAll(Envelope _m) {
        // Any Envelope that is not an ItemIdsMessage fails this cast with ClassCastException.
        return saveStrings((ItemIdsMessage) _m);
    }
}
