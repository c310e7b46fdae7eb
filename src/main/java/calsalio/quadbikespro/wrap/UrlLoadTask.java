/*
 * Runnable that holds a url and passes it to the owner's invokeAction when run.
 */
package calsalio.quadbikespro.wrap;

class UrlLoadTask implements Runnable {

	final ActionWebViewClient owner;
	final String url;

	UrlLoadTask(final ActionWebViewClient owner, final String url) {
		this.owner = owner;
		this.url = url;
	}

	@Override
	public void run() {
		this.owner.invokeAction(this.url);
	}

}
