/*
 * Base class for billing reports: each subclass builds its own parameter map in buildParams, and
 * getParams adds the product type and product version to that map before returning it. Both
 * product values come either from a ProductInfo passed to the constructor or from the setters, and
 * null becomes an empty string. The KEY_ constants are shared parameter names for subclasses, and
 * formatDate gives them one fixed timestamp text format.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.ProductInfo;
import com.solsalor.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public abstract class AbstractBillingReport implements ReportSource {

    protected static final String KEY_TIME_TAKEN = "timeTakenInMilliseconds";
    protected static final String KEY_CONFIGURED_TIMEOUT = "configuredTimeout";
    protected static final String KEY_RESULT = "result";
    protected static final String KEY_ITEM_TYPE = "itemType";
    protected static final String KEY_ITEM_ID = "itemId";
    protected static final String KEY_PAYLOAD = "payload";
    protected static final String KEY_PURCHASE_TOKEN = "purchaseToken";
    protected static final String KEY_BILLING_SUPPORTED = "billingSupported";
    protected static final String KEY_PLAY_SERVICES_VERSION = "googlePlayServicesVersion";

    /**
     * Uses a 24-hour clock and the default time zone; each report instance has its own formatter.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private String productType;
    private String productVersion;

    protected AbstractBillingReport() {
    }

    /**
     * Takes the name of the config enum and the version's string form, so actionContext, its
     * config and its version must be non-null.
     */
    protected AbstractBillingReport(final ProductInfo actionContext) {
        this.productType = actionContext.getConfig().name();
        this.productVersion = actionContext.getVersion().asString();
    }

    protected String formatDate(final Date date) {
        // A null date is formatted as the current time.
        Date aDate = date == null ? new Date() : date;
        return this.dateFormat.format(aDate);
    }

    /**
     * Builds the report parameters of the subclass.
     */
    abstract Map buildParams();

    public void setProductType(String productType) {
        this.productType = productType;
    }

    @Override
    public Map getParams() {
        Map params = buildParams();
        // Writes into the map that buildParams returned, so that map must be mutable; these two
        // keys overwrite any values a subclass put under the same names.
        params.put("productType", StringUtil.coerceToEmptyIfNull(this.productType));
        params.put("productVersion", StringUtil.coerceToEmptyIfNull(this.productVersion));
        return params;
    }

    public void setProductVersion(String productVersion) {
        this.productVersion = productVersion;
    }
}
