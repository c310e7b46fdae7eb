package calsalio.quadbikespro.wrap;

/**
 * Holds a single WrappedSkin.
 */
public class WrappedSkinData {

    private WrappedSkin skin;

    public WrappedSkin getSkin() {
        return skin;
    }

    public void setSkin(WrappedSkin skin) {
        this.skin = skin;
    }

    @Override
    public String toString() {
        return "WrappedData [skin=" + skin + "]";
    }
}
