/*
 * Handles only the name userLang, kept as a coded string under Ids.eP in the record store. Other
 * names read as null, and writes to them are ignored.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Ids;
import com.solsalor.util.StringUtil;

public class UserLangStore implements ValueStore {

    private final RecordStore settings;

    public UserLangStore(RecordStore settings) {
        this.settings = settings;
    }

    @Override
    public Object get(String entity, Class c, String name) {
        if ("userLang".equals(name)) {
            String val = settings.put(Ids.eP, CodedString.EMPTY).getText();
            // A stored empty value is reported as null.
            return StringUtil.isEmpty(val) ? null : val;
        }
        return null;
    }

    @Override
    public void put(String entity, String name, Object value) {
        if ("userLang".equals(name)) {
            // After registering the value, rollbackTransaction is called, and any ClientException
            // from it is swallowed.
            settings.register(new CodedString(Ids.eP, (String) value));
            try {
                settings.rollbackTransaction();
            } catch (ClientException e) {
            }
        }
    }
}
