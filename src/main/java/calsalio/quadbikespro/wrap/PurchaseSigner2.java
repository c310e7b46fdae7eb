package calsalio.quadbikespro.wrap;

/**
 * Resolves a signing key to the signature the signer makes with it over the app's package name.
 */
public class PurchaseSigner2 implements Resolver {

    private final AppModule context;
    private final StringCombiner signer;

    public PurchaseSigner2(AppModule context, StringCombiner signer) {
        this.context = context;
        this.signer = signer;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public String resolve(String key) {
        return signer.combine(key, context.getPackageName());
    }

    @Override
    public void reset() {
    }
}
