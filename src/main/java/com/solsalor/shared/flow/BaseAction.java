/*
 * Base for actions that report their own id and header version and remember the product passed to
 * handle. getOrigin returns that product, and toString uses it along with the String fields
 * declared on the concrete class, which it reads by reflection and masks or blanks when they carry
 * FeatureLimit.
 */
package com.solsalor.shared.flow;

import calsalio.quadbikespro.wrap.FeatureLimit;

import com.solsalor.shared.Envelope;
import com.solsalor.shared.ProductInfo;
import com.solsalor.shared.Version;
import com.solsalor.util.LogUtil;

import java.lang.reflect.Field;

public abstract class BaseAction implements Envelope {
    private ProductInfo product;

    public BaseAction() {
        super();
    }

    @Override
    public abstract Integer getId();

    @Override
    public void handle(final ProductInfo product) {
        this.product = product;
    }

    @Override
    public abstract Version getHeader();

    @Override
    public ProductInfo getOrigin() {
        return this.product;
    }

    @Override
    public String getLabel() {
        return "action://" + this.getId().toString();
    }

    @Override
    public String toString() {
        final ProductInfo product = getOrigin();
        final StringBuilder b = new StringBuilder(this.getClass()
                .getSimpleName() + " -> ");
        final Object self = this;
        // getDeclaredFields covers only the runtime class, so String fields inherited from
        // superclasses are not listed.
        final Field[] fields = self.getClass().getDeclaredFields();
        if (product != null) {
            b.append("product: " + product.getConfig() + "/"
                    + product.getVersion());
        }
        for (Field field : fields) {
            // Only fields declared exactly as String are printed, and every other type is skipped.
            if (field.getType() == String.class) {
                // A field that cannot be read from this class, such as a private field of a
                // subclass, throws IllegalAccessException and is left out of the result.
                try {
                    final FeatureLimit annotation = field.getAnnotation(FeatureLimit.class);
                    String value;

                    if (annotation != null) {
                        if (annotation.enabled()) {
                            value = LogUtil.obfuscate(String.valueOf(field
                                    .get(self)), annotation.limit());
                        } else {
                            value = "";
                        }
                    } else {
                        value = String.valueOf(field.get(self));
                    }
                    b.append(", '" + field.getName() + "'='" + value + "'");
                } catch (IllegalAccessException e) {
                }
            }
        }
        return b.toString();
    }
}
