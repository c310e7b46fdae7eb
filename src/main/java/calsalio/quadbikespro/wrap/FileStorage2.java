/*
 * Reads and writes byte files: write, exists2 and readBytes use the app's private files directory,
 * while readRaw reads bundled assets. Each method opens one stream and closes it in finally, even
 * when reading or writing throws.
 */
package calsalio.quadbikespro.wrap;

import android.content.Context;

import com.solsalor.util.StreamUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Default implementation of {@link FileStorage} that considers the application assets and the application
 * files directory as the file stores.
 */
public final class FileStorage2 implements FileStorage {

	private final Context context;

	public FileStorage2(final Context context) {
		this.context = context;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void write(final byte[] data, final String path) throws IOException {
		FileOutputStream os = null;
		try {
			// MODE_PRIVATE replaces any existing file at path rather than appending to it.
			os = this.context.openFileOutput(path, Context.MODE_PRIVATE);
			StreamUtil.writeBytes(data, os);
		} finally {
			StreamUtil.close(os);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean exists2(final String path) {
		// Resolves the name in the directory openFileOutput writes to, so it agrees with write and
		// readBytes.
		final File file = this.context.getFileStreamPath(path);
		return file.exists();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public byte[] readBytes(final String path) throws IOException {
		FileInputStream is = null;
		try {
			is = this.context.openFileInput(path);
			return StreamUtil.readBytes(is);
		} finally {
			StreamUtil.close(is);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public byte[] readRaw(final String path) throws IOException {
		InputStream is = null;
		try {
			is = this.context.getAssets().open(path);
			return StreamUtil.readBytes(is);
		} finally {
			StreamUtil.close(is);
		}
	}

}
