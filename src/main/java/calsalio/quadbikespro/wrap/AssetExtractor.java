/*
 * Copies every file listed under the flexion asset folder into storage once per version, then
 * records that version in a marker file. extract compares the stored marker with Version.LATEST
 * and copies only when they differ or no marker exists. The marker is written after the copy loop
 * finishes, so a copy that throws partway leaves the marker unchanged and the copy runs again on
 * the next call.
 */
package calsalio.quadbikespro.wrap;

import android.content.Context;
import android.content.res.AssetManager;

import com.solsalor.shared.Version;

import java.io.IOException;

public class AssetExtractor {

    /**
     * Placed between the folder and the file name to build the path passed to readRaw.
     */
    protected static final String FILE_SEPARATOR = System
            .getProperty("file.separator");
    protected static final String ASSET_FOLDER = "flexion";
    protected static final String CACHE_FILE_NAME = "pv.flx";

    private final FileStorage storage;
	private final Context context;

	public AssetExtractor(Context context, FileStorage storage) {
		this.context = context;
		this.storage = storage;
	}

    /**
     * False when no marker exists; otherwise the stored and latest versions are compared by their
     * string forms.
     */
    private boolean isUpToDate() throws IOException {
        Version version = readVersion();
        Version nlv = Version.LATEST;
		return version != null ? version.asString().equals(nlv.asString()) : false;
    }

    private void copyAssets() throws IOException {
        String[] allFilesInDir = listAssets();
        // Each file is written under its bare name, without the folder prefix used for reading.
        for (String fileName : allFilesInDir) {
            byte[] contents = storage.readRaw(ASSET_FOLDER + FILE_SEPARATOR + fileName);
            storage.write(contents, fileName);
        }
    }

    private String[] listAssets() throws IOException {
        AssetManager assets = context.getResources().getAssets();
        try {
            return assets.list(ASSET_FOLDER);
        } catch (IOException e) {
            throw e;
        }
    }

    private void writeVersion() throws IOException {
        Version version = Version.LATEST;
        byte[] contents = version.asString().getBytes();
        storage.write(contents, CACHE_FILE_NAME);
    }

    private Version readVersion() throws IOException {
    	Version parsedVersion = null;
        // Returns null when there is no marker; the bytes are decoded with the platform default
        // charset, the same one getBytes uses in writeVersion.
        if (storage.exists2(CACHE_FILE_NAME)) {
            byte[] twkBytes = storage.readBytes(CACHE_FILE_NAME);
            String versionString = new String(twkBytes);
            return Version.parse(versionString);
        }
        return parsedVersion;
    }

	public void extract() throws IOException {
		if (!isUpToDate()) {
		    copyAssets();
	        writeVersion();
		}		
	}
}
