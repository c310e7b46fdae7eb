package calsalio.quadbikespro.wrap;

import android.util.Log;

import com.solsalor.util.StreamUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Copies packaged assets into a directory, for FileWriteTask.
 */
public class DexLoader {

	private final FileStorage storage;

	public DexLoader(FileStorage storage) {
		this.storage = storage;
	}

	/**
	 * Writes the asset sourceName to targetName in dir; a failed copy is logged, not thrown.
	 */
	void copyAsset(File dir, String sourceName, String targetName) {
		FileOutputStream os = null;
		try {
			byte[] contents = storage.readRaw(sourceName);
			os = new FileOutputStream(new File(dir, targetName));
			StreamUtil.writeBytes(contents, os);
		} catch (IOException e) {
			Log.w(getClass().getSimpleName(), "Could not copy asset " + sourceName, e);
		} finally {
			StreamUtil.close(os);
		}
	}
}
