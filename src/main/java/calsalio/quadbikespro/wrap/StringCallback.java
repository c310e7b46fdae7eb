package calsalio.quadbikespro.wrap;

public interface StringCallback {

    /**
     * Receives a single string result.
     */
    void onResult(String s);

}
