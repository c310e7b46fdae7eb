/*
 * Holds one settings record, filled from three sources and moved as a binary stream.
 * loadFromConfig takes title, version, url and token from a RecordStore, onEvent supplies language
 * and country, and onResult supplies the device id as token only when none is set yet. readFrom
 * and writeTo use one fixed field order, so a record written by one is read back by the other;
 * getId and getHeader return the record's type constants.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Keys;
import com.solsalor.shared.Version;
import com.solsalor.util.StringUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class SettingsRecord extends AbstractProgressTracker implements EventListener3, DeviceInfoListener, ConfigLoadable {
	public String code;
	public String country;
	public int flags;
	public String language;
	public String description;
	public Integer priority;
	public String title;
	public String token;
	public String url;
	public Integer version;

	@Override
	public Integer getId() {
		return Keys.SETTINGS_RECORD_TYPE;
	}

	/**
	 * Fields are read in exactly the order writeTo writes them: title, version, description,
	 * priority, url, token, code, language, country, flags. Changing one order without the other
	 * misaligns every later field.
	 */
	@Override
	public void readFrom(DataInputStream stream) throws IOException {
		this.title = stream.readUTF();
		this.version = Integer.valueOf(stream.readInt());
		this.description = stream.readUTF();
		this.priority = Integer.valueOf(stream.readInt());
		this.url = stream.readUTF();
		this.token = stream.readUTF();
		this.code = stream.readUTF();
		this.language = stream.readUTF();
		this.country = stream.readUTF();
		this.flags = stream.readInt();
	}

	/**
	 * title, description, url, token and code must be non-null, since DataOutputStream.writeUTF
	 * throws NullPointerException on null, and version and priority must be non-null to unbox;
	 * only language and country fall back to an empty string.
	 */
	@Override
	public void writeTo(DataOutputStream stream) throws IOException {
		stream.writeUTF(this.title);
		stream.writeInt(this.version.intValue());
		stream.writeUTF(this.description);
		stream.writeInt(this.priority.intValue());
		stream.writeUTF(this.url);
		stream.writeUTF(this.token);
		stream.writeUTF(this.code);
		stream.writeUTF(StringUtil.coerceToEmptyIfNull(this.language));
		stream.writeUTF(StringUtil.coerceToEmptyIfNull(this.country));
		stream.writeInt(this.flags);
	}

	@Override
	public Version getHeader() {
		return Version.SETTINGS_RECORD;
	}

	/**
	 * Each value is read through store.put with a default (CodedString.EMPTY or TypedId.NONE);
	 * description, priority, code and flags keep whatever they held before.
	 */
	@Override
	public void loadFromConfig(RecordStore store) {
		this.title = store.put(Keys.TITLE, CodedString.EMPTY).getText();
		this.version = store.put(Keys.SESSION_COUNTER, TypedId.NONE).getValue();
		this.url = store.put(Keys.SELECTED_VALUE, CodedString.EMPTY).getText();
		this.token = store.put(Keys.TOKEN, CodedString.EMPTY).getText();
	}

	@Override
	public void onEvent(IOperatorInfo info) {
		this.language = info.getLanguage();
		this.country = info.getCountry();
	}

	@Override
	public void onResult(DeviceInfoProvider result) {
		// A token already loaded from config or a stream is kept, so the device id only fills a
		// missing one.
		if(this.token == null) {
			this.token = result.getDeviceId();
		}

	}
}
