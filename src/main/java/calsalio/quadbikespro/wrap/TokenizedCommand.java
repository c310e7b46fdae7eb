package calsalio.quadbikespro.wrap;

import java.util.ArrayList;
import java.util.List;

/**
 * A command sent as one line of text (an SMS body): its code, then its arguments, then any extra
 * parameters, separated by spaces.
 */
public abstract class TokenizedCommand {

    private static final String SEPARATOR = " ";

    private String prefix;
    private final List params = new ArrayList();

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getCode() {
        return prefix;
    }

    public void addParam(String param) {
        params.add(param);
    }

    public String encode() {
        StringBuilder text = new StringBuilder(prefix);
        String[] args = getArgs();
        for (int i = 0; i < args.length; i++) {
            text.append(SEPARATOR).append(args[i]);
        }
        for (int i = 0; i < params.size(); i++) {
            text.append(SEPARATOR).append(params.get(i));
        }
        return text.toString();
    }

    protected abstract String[] getArgs();

    protected abstract void setArgs(String[] args);
}
