/*
 * Background task that copies an asset through its DexLoader owner: doInBackground passes the
 * first File argument and the stored source and target names to copyAsset, then reports true.
 */
package calsalio.quadbikespro.wrap;

import android.os.AsyncTask;

import java.io.File;

class FileWriteTask extends AsyncTask {

	final DexLoader owner;
	private String sourceName;
	private String targetName;
	
	public FileWriteTask(DexLoader owner, String sourceName, String targetName) {
		this.owner = owner;
		this.sourceName = sourceName;
		this.targetName = targetName;
	}
	
	@Override
	protected Object doInBackground(Object[] params) {
		// Execute must be given at least one File, because params[0] is read without a length
		// check.
		return writeFile((File[]) params);
	}
	
	@Override
	protected void onCancelled() {
		super.onCancelled();
	}
	
	@Override
	protected void onPostExecute(Object result) {
		onResult((Boolean) result);
	}

	protected Boolean writeFile(File... params) {
		owner.copyAsset(params[0], sourceName, targetName);
		// True is returned whenever copyAsset returns without throwing.
		return true;
	}
	
	protected void onResult(Boolean result) {
		super.onPostExecute(result);
	}
}
