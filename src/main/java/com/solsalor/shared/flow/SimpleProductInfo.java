/*
 * Immutable pair of a version and a platform, served as ProductInfo; the registry uses one as its
 * default product.
 */
package com.solsalor.shared.flow;

import com.solsalor.shared.Platform2;
import com.solsalor.shared.ProductInfo;
import com.solsalor.shared.Version;

public class SimpleProductInfo implements ProductInfo {
    final private Version kind;

    final private Platform2 platform;

    /**
     * Either argument may be null and is stored and returned as given.
     */
    public SimpleProductInfo(final Version kind, final Platform2 platform) {
        this.kind = kind;
        this.platform = platform;
    }

    @Override
    public Version getVersion() {
        return this.kind;
    }

    @Override
    public Platform2 getConfig() {
        return this.platform;
    }
}
