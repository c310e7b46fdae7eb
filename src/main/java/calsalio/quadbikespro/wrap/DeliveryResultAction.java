/*
 * Reports a delivery result: it may first consume collected purchases, then posts a save, a
 * failure notice if the save fails, and always a final flag message, returning the fixed delivery
 * result code.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.ServiceException;
import com.solsalor.shared.SharedConstants;
import com.solsalor.shared.Version;

public class DeliveryResultAction extends BaseWrapper {

    @Override
    public Version getVersion() {
        return Version.V3_0_0;
    }

    @Override
    public Integer getCount() {
        final ServiceConnector manager = wrapper.getMediator();
        // Collected purchases are consumed only when refreshIfNeeded returns true.
        if (manager.refreshIfNeeded()) {
            manager.consumeCollectedPurchases();
        }
        try {
            try {
                service.post(new SaveRecord2());
            } catch (ServiceException je) {
                try {
                    service.post(new SequenceIdMessage(SharedConstants.DELIVERY_FAILED));
                } catch (ServiceException se) {
                }
            }
        } finally {
            try {
                // Sent in finally, so it goes out whether the save succeeded or failed; its own
                // failure is ignored and getCount still returns DELIVERY_RESULT.
                service.post(new BooleanFlagMessage());
            } catch (ServiceException ne) {
            }
        }
        return SharedConstants.DELIVERY_RESULT;
    }

    public Integer getErrorCode() {
        return SharedConstants.DELIVERY_ERROR;
    }
}
