package calsalio.quadbikespro.wrap;

import static com.solsalor.shared.Constants.CONTENT_PATH_ID;

/**
 * The action service endpoint, read from the data store under CONTENT_PATH_ID on every call, so a
 * setting in the store decides where requests go. Batches are posted to it, and single actions are
 * fetched from it with their id as a query parameter.
 */
public class ServiceConfig {
    private final RecordStore store;

    public ServiceConfig(RecordStore store) {
        this.store = store;
    }

    public String getServiceName() {
        return store.put(CONTENT_PATH_ID, CodedString.EMPTY).getText();
    }

    public String getServiceId() {
        return getServiceName();
    }
}
