/*
 * Converts a ConfigHolder to and from a JSON object holding an identified flag, an apkVersion
 * number and an obbFiles array whose entries each have type, version, url, size and filepath.
 * fromJson reads each array entry into an ObbFile kept in a set, and toJson writes them back under
 * the same keys.
 */
package calsalio.quadbikespro.wrap;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ObbFilesJson {

	private static final String KEY_IDENTIFIED = "identified";
	private static final String KEY_APK_VERSION = "apkVersion";
	private static final String KEY_OBB_FILES = "obbFiles";
	private static final String KEY_TYPE = "type";
	private static final String KEY_VERSION = "version";
	private static final String KEY_URL = "url";
	private static final String KEY_SIZE = "size";
	private static final String KEY_FILEPATH = "filepath";
	
	public ConfigHolder fromJson(String json) throws JSONException {
		JSONObject response = new JSONObject(json);
		
		// getJSONArray, getBoolean and getInt throw JSONException when a key is missing or has the
		// wrong type, so all three top-level keys are required.
		JSONArray files = response.getJSONArray(KEY_OBB_FILES);
		boolean identified = response.getBoolean(KEY_IDENTIFIED);
		int apkVersion = response.getInt(KEY_APK_VERSION);
		// A HashSet holds the files, so entries that ObbFile's equals treats as equal collapse
		// into one and array order is not kept.
		Set fileSet = new HashSet();
		for (int i = 0; i < files.length(); i++) {
			JSONObject nextFile = files.getJSONObject(i);
			if (!JSONObject.NULL.equals(nextFile)) {
				String type = nextFile.getString(KEY_TYPE);
				String version = nextFile.getString(KEY_VERSION);
				String url = nextFile.getString(KEY_URL);
				// Size is read as a long, so values beyond int range survive; each of the five
				// keys must be present or JSONException is thrown.
				long size = nextFile.getLong(KEY_SIZE);
				String filepath = nextFile.getString(KEY_FILEPATH);

				fileSet.add(new ObbFile(type, version, url, size, filepath));
			}
		}
		return new ConfigHolder(identified, apkVersion, fileSet);
	}
	
	
	public String toJson(ConfigHolder config) throws JSONException {
		JSONObject result = new JSONObject();
		
		JSONArray encodedObbFiles = new JSONArray();
		for (Iterator iterator = config.getItems().iterator(); iterator.hasNext();) {
			ObbFile obbFile = (ObbFile) iterator.next();
			JSONObject nextObbFile = new JSONObject();
			
			nextObbFile.put(KEY_TYPE, obbFile.getType());
			nextObbFile.put(KEY_VERSION, obbFile.getVersion());
			nextObbFile.put(KEY_URL, obbFile.getUrl());
			nextObbFile.put(KEY_SIZE, obbFile.getSize());
			nextObbFile.put(KEY_FILEPATH, obbFile.getFilepath());
			encodedObbFiles.put(nextObbFile);
		}
		
		// These two values are written under the identified and apkVersion keys that fromJson
		// reads back.
		result.put(KEY_IDENTIFIED, config.isEnabled());
		result.put(KEY_APK_VERSION, config.getLimit());
		result.put(KEY_OBB_FILES, encodedObbFiles);
		
		// The iteration order of the item set decides the order of the obbFiles array.
		return result.toString();
	}
	
}
