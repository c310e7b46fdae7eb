/*
 * Profile data exchanged with a peer. Its code, label, title and extras come from a record store,
 * the owner comes from operator info, and the title falls back to the device name. readFrom and
 * writeTo share one field order. The extras map is on the wire only when the peer's version
 * supports it.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.SharedConstants;
import com.solsalor.shared.Version;
import com.solsalor.shared.flow.TranscodableHashMap;
import com.solsalor.util.StringUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ProfileRecord extends AbstractTaskBase implements EventListener3, DeviceInfoListener, ConfigLoadable {

	public int code;
	public String title;
	public String owner;
	public String label;
	public TranscodableHashMap extras;

	public ProfileRecord() {

	}

	public ProfileRecord(int code, String title, String owner, String label, TranscodableHashMap extras) {
		this.code = code;
		this.title = title;
		this.owner = owner;
		this.label = label;
		this.extras = extras;
	}

	@Override
	public Version getHeader() {
		return Version.V3_4_83;
	}

	@Override
	public Integer getId() {
		return SharedConstants.PROFILE_RECORD_ID;
	}

	@Override
	public void onResult(DeviceInfoProvider deviceInfo) {
		// The device name is only a fallback: a title already loaded from config is kept.
		if (StringUtil.isEmpty(this.title)) {
			this.title = deviceInfo.getDevice();
		}
	}

	@Override
	public void loadFromConfig(RecordStore store) {
		this.code = store.put(SharedConstants.KEY_CODE, TypedId.NONE).getValue();
		// A zero or negative code counts as unset. The fallback key is read with an invalid
		// default. For example, a stored code of 0 leads to the fallback lookup.
		if (this.code <= 0) {
			this.code = store.put(SharedConstants.KEY_CODE_FALLBACK, TypedId.INVALID).getValue();
		}
		this.label = store.put(SharedConstants.KEY_LABEL, CodedString.EMPTY).getText();
		this.title = store.put(SharedConstants.KEY_TITLE, CodedString.EMPTY).getText();
		this.extras = SettingsMapReader.readHashMap(store);
	}

	@Override
	public void onEvent(IOperatorInfo info) {
		this.owner = info.getOwner();
	}

	@Override
	public void readFrom(DataInputStream dos) throws IOException {
		// The order must match writeTo: int code, then title, owner and label as UTF strings, then
		// the optional extras.
		this.code = dos.readInt();
		this.title = dos.readUTF();
		this.owner = dos.readUTF();
		this.label = dos.readUTF();
		// A fresh empty map is created first, so after reading from an older peer the extras are
		// empty rather than null or stale.
		this.extras = new TranscodableHashMap();
		// The extras are only present when the peer's protocol version supports them
		Version version = getOrigin().getVersion();
		if (version != null && version.isAtLeast(Version.EXTRAS_SUPPORTED)) {
			this.extras.readFrom(dos);
		}
	}

	@Override
	public void writeTo(DataOutputStream dos) throws IOException {
		dos.writeInt(this.code);
		dos.writeUTF(this.title);
		// The owner is only set by onEvent and may still be null. DataOutputStream.writeUTF throws
		// NullPointerException on null, so null is written as an empty string.
		dos.writeUTF(StringUtil.coerceToEmptyIfNull(this.owner));
		dos.writeUTF(this.label);
		// The same version test as readFrom, so both sides agree on whether the extras follow the
		// label.
		Version version = getOrigin().getVersion();
		if (version != null && version.isAtLeast(Version.EXTRAS_SUPPORTED)) {
			this.extras.writeTo(dos);
		}
	}
}
