package calsalio.quadbikespro.wrap;

public interface StringCombiner {

    /**
     * Merges two strings into one.
     */
    String combine(String first, String second);

}
