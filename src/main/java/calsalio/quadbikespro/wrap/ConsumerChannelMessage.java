/*
 * A tokenized command that carries a consumer id and an integer channel id as its two arguments.
 * setArgs parses them from a token array, and getArgs renders them back with the channel id in
 * decimal.
 */
package calsalio.quadbikespro.wrap;

public class ConsumerChannelMessage extends TokenizedCommand {

    private String consumerId;
    private Integer channelId;

    public ConsumerChannelMessage() {
    }

    public ConsumerChannelMessage(String prefix, String consumerId, Integer channelId) {
        setPrefix(prefix);
        this.consumerId = consumerId;
        this.channelId = channelId;
    }

    public String getConsumerId() {
        return consumerId;
    }

    @Override
    protected void setArgs(String[] args) {
        // Exactly two tokens are required; a non-numeric second token makes Integer.valueOf throw
        // NumberFormatException.
        if (args != null && args.length == 2) {
            consumerId = args[0];
            channelId = Integer.valueOf(args[1]);
        } else {
            throw new IllegalArgumentException("invalid number of parameters");
        }
    }

    public Integer getChannelId() {
        return channelId;
    }

    @Override
    protected String[] getArgs() {

        // Missing fields are raised as checked Exceptions and passed through rethrow, so they
        // leave this method unwrapped even though getArgs declares no checked exceptions.
        try {
            if (consumerId == null) {
                throw new Exception("consumerId is null!");
            }
            if (channelId == null) {
                throw new Exception("channelId is null!");
            }
            return new String[]{consumerId, channelId.toString()};
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * The cast to the inferred unchecked type lets any Throwable escape without a throws clause;
     * the RuntimeException return type only lets callers write throw rethrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable cause) throws T {
        throw (T) cause;
    }
}
