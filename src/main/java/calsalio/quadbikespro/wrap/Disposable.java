package calsalio.quadbikespro.wrap;

/**
 * Something that can be released; NONE is a shared no-op instance.
 */
public interface Disposable {

    Disposable NONE = new EmptyCallback();

    void dispose();
}
