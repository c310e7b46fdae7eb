/*
 * Swaps a package name equal to BaseWrapperActivity's own package for a fixed default; any other
 * value, including null, returns unchanged.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.wrapper3.BaseWrapperActivity;

public class PackageNameResolver {

    static final String defaultPackage = "com.example.arcadegame";

    public static String resolvePackageName(String packageName) {
        if (BaseWrapperActivity.class.getPackage().getName().equals(packageName)) {
            packageName = defaultPackage;
        }
        return packageName;
    }

}
