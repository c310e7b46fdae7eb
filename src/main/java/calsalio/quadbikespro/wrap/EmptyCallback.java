/*
 * A Disposable whose dispose does nothing at all.
 */
package calsalio.quadbikespro.wrap;

final class EmptyCallback implements Disposable {
    @Override
    public void dispose() {
    }
}
