/*
 * Holds six activation fields and converts them to and from the string array exchanged through the
 * overridden getArgs and setArgs. setArgs parses a six-element array in a fixed order and turns
 * positions 2, 4 and 5 into Integers. getArgs rebuilds the same order after checking that no field
 * is null. The two methods mirror each other, so a change to the order in one must be made in the
 * other.
 */
package calsalio.quadbikespro.wrap;

/**
 * Activation command carried as six string arguments.
 */

public class ActivationMessage extends TokenizedCommand {

    private String protocolVersion;
    private String consumerId;
    private Integer subscriptionChoice;
    private String activationCode;
    private Integer messageIndex;
    private Integer maxIndex;


    public ActivationMessage() {
        super();
    }

    /**
     * Sets the prefix through the inherited setter right after the no-argument super constructor;
     * every field stays null until it is set directly or filled by setArgs.
     */
    public ActivationMessage(final String prefix) {
        super();
        setPrefix(prefix);
    }

    public String getProtocolVersion() {
        return protocolVersion;
    }

    public void setProtocolVersion(final String protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public String getConsumerId() {
        return consumerId;
    }

    public void setConsumerId(final String consumerId) {
        this.consumerId = consumerId;
    }

    public Integer getSubscriptionChoice() {
        return subscriptionChoice;
    }

    public void setSubscriptionChoice(final Integer subscriptionChoice) {
        this.subscriptionChoice = subscriptionChoice;
    }

    public String getActivationCode() {
        return activationCode;
    }

    public void setActivationCode(final String activationCode) {
        this.activationCode = activationCode;
    }

    public Integer getMessageIndex() {
        return messageIndex;
    }

    public void setMessageIndex(final Integer messageIndex) {
        this.messageIndex = messageIndex;
    }

    public Integer getMaxIndex() {
        return maxIndex;
    }

    public void setMaxIndex(final Integer maxIndex) {
        this.maxIndex = maxIndex;
    }

    @Override
    protected String[] getArgs() {
        // Fields are checked in the same order they are emitted, so the message names the first
        // null field found; the plain Exception thrown here is caught just below.
        try {
            if (getProtocolVersion() == null) {
                throw new Exception("protocol version is null!");
            } else if (getConsumerId() == null) {
                throw new Exception("consumerId is null!");
            } else if (getSubscriptionChoice() == null) {
                throw new Exception("subscription choice is null!");
            } else if (getActivationCode() == null) {
                throw new Exception("activation code is null!");
            } else if (getMessageIndex() == null) {
                throw new Exception("message index is null!");
            } else if (getMaxIndex() == null) {
                throw new Exception("max index is null!");
            }

            // Integers go out through toString, so a subscriptionChoice of 3 becomes "3", which
            // Integer.valueOf in setArgs turns back into 3.
            return new String[]{getProtocolVersion(),
                    getConsumerId(),
                    getSubscriptionChoice().toString(),
                    getActivationCode(),
                    getMessageIndex().toString(),
                    getMaxIndex().toString()};
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the caught exception unchanged, so callers receive the original
            // Exception and its message even though getArgs declares no checked exceptions; its
            // RuntimeException return type only lets this line compile as a throw.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    protected void setArgs(String[] args) {
        // Exactly six entries are required; a null array or any other length is rejected before
        // anything is assigned, so the earlier values stay untouched.
        if (args == null || args.length != 6) {
            throw new IllegalArgumentException("invalid number of parameters");
        }
        
        setProtocolVersion(args[0]);
        setConsumerId(args[1]);
        // Integer.valueOf throws NumberFormatException for non-numeric text such as "x"; the
        // fields assigned on the lines above keep their new values when that happens.
        setSubscriptionChoice(Integer.valueOf(args[2]));
        setActivationCode(args[3]);
        setMessageIndex(Integer.valueOf(args[4]));
        setMaxIndex(Integer.valueOf(args[5]));
    }

    // Rethrows the checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
