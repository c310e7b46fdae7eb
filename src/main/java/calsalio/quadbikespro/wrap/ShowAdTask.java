package calsalio.quadbikespro.wrap;

/**
 * Runnable that hands the captured slot index, placement, zone, network, format and timeout to the
 * host cache's loadAsync as a PurchaseRecord, with null as the second argument.
 */
class ShowAdTask implements Runnable {
    /**
     * All values are fixed when AdEventReporter builds the task, so run uses what was read at post
     * time.
     */
    final AdEventReporter owner;
    final int slotIndex;
    final String adPlacement;
    final String adZone;
    final String adNetwork;
    final String adFormat;
    final long timeoutMillis;

    ShowAdTask(AdEventReporter owner, int slotIndex, String adPlacement, String adZone, String adNetwork, String adFormat, long timeoutMillis) {
        this.owner = owner;
        this.slotIndex = slotIndex;
        this.adPlacement = adPlacement;
        this.adZone = adZone;
        this.adNetwork = adNetwork;
        this.adFormat = adFormat;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public void run() {
        owner.host.getCache().loadAsync(new PurchaseRecord(slotIndex, adPlacement, adZone, adNetwork, adFormat, timeoutMillis), null);
    }
}
