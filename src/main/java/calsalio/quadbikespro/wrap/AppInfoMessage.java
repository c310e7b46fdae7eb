package calsalio.quadbikespro.wrap;

import com.solsalor.shared.IntEq;
import com.solsalor.shared.Version;
import com.solsalor.shared.flow.BaseAction;
import com.solsalor.shared.flow.TranscodableHashMap;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class AppInfoMessage extends BaseAction {
	

	public TranscodableHashMap extras = new TranscodableHashMap();
	public String appId;
	public String appName;
	public String clientId; 
	public String clientSecret; 
	public String region;
	public String environment;
	public String locale;
	public Long timestamp;
	public String extraFlag;
	public String serviceId;
	public String serviceSecret;
	
	public AppInfoMessage() {
	}
	
	
	public AppInfoMessage(String appId, String appName, String clientId,
			String clientSecret, String region, String environment, String locale, Long timestamp, String extraFlag, Map extras) {
		super();
		this.appId = appId;
		this.appName = appName;
		this.clientId = clientId;
		this.clientSecret = clientSecret;
		this.region = region;
		this.environment = environment;
		this.locale = locale;
		this.timestamp = timestamp;
		this.extraFlag = extraFlag;
		// serviceId and serviceSecret come from the extras map, not from the parameters. Missing
		// or null entries become empty strings, because writeUTF rejects null.
		this.serviceId = getStringOrDefault(extras, "serviceId", "");
		this.serviceSecret = getStringOrDefault(extras, "serviceSecret", "");
		// A null extras argument leaves this.extras as a new, empty map.
		if (extras != null) {
			this.extras.putAll(extras);
		}
	}

	
	/**
	 * @param extras from which its extract a value
	 * @param key to be extracted
	 * @param def if extras not contains given key with not null value
	 * @return value associated with key in extras or def if extras not contains given key with not null value
	 */
	private String getStringOrDefault(Map extras, String key, String def) {
		String v = null;
		if (extras != null) {
	        // A value at this key that is not a String throws ClassCastException.
	        v = (String) extras.get(key);
		}
        return v != null ? v : def;
	}

	@Override
	public Integer getId() {
		return IntEq.APP_INFO_MESSAGE;
	}

	@Override
	public void readFrom(DataInputStream in) throws IOException {
		// The read order must match writeTo exactly. serviceId and serviceSecret come before
		// locale, which differs from the constructor's parameter order.
		appId = in.readUTF();
		appName = in.readUTF();
		clientId = in.readUTF();
		clientSecret = in.readUTF();
		region = in.readUTF();
		environment = in.readUTF();
		serviceId = in.readUTF();
		serviceSecret = in.readUTF();
		locale = in.readUTF();
		
		// timestamp is on the stream only for origins at V3_4_16 or later. Older origins leave the
		// field as it was.
		if (getOrigin().getVersion().isAtLeast(Version.V3_4_16)) {
			timestamp = in.readLong();
		}
		if (getOrigin().getVersion().isAtLeast(Version.V3_4_78)) {
			extraFlag = in.readUTF();
			// From V3_4_78 on, the extras map is replaced by the one read from the stream, not
			// merged into it.
			extras = new TranscodableHashMap();
			extras.readFrom(in);
		}
	}

	@Override
	public void writeTo(DataOutputStream out) throws IOException {
		// writeUTF rejects null, so every string field, including extraFlag for newer origins,
		// must be set before writing.
		out.writeUTF(appId);
		out.writeUTF(appName);
		out.writeUTF(clientId);
		out.writeUTF(clientSecret);
		out.writeUTF(region);
		out.writeUTF(environment);
		out.writeUTF(serviceId);
		out.writeUTF(serviceSecret);
		out.writeUTF(locale);
		if (getOrigin().getVersion().isAtLeast(Version.V3_4_16)) {
			// This unboxes timestamp, so it must be non-null when the origin is V3_4_16 or later.
			out.writeLong(timestamp);
		}
		if (getOrigin().getVersion().isAtLeast(Version.V3_4_78)) {
			out.writeUTF(extraFlag);
			extras.writeTo(out);
		}
	}

	@Override
	public Version getHeader() {
		return Version.V3_4_2;
	}


	/**
	 * @return the appId
	 */
	public String getAppId() {
		return appId;
	}


	/**
	 * @return the appName
	 */
	public String getAppName() {
		return appName;
	}


	/**
	 * @return the clientSecret
	 */
	public String getClientSecret() {
		return clientSecret;
	}


	/**
	 * @return the clientId
	 */
	public String getClientId() {
		return clientId;
	}


	/**
	 * @return the region
	 */
	public String getRegion() {
		return region;
	}


	/**
	 * @return the environment
	 */
	public String getEnvironment() {
		return environment;
	}


	/**
	 * @return the serviceId
	 */
	public String getServiceId() {
		return serviceId;
	}


	/**
	 * @return the serviceSecret
	 */
	public String getServiceSecret() {
		return serviceSecret;
	}


	/**
	 * @return the locale
	 */
	public String getLocale() {
		return locale;
	}


	/**
	 * @return the timestamp
	 */
	public Long getTimestamp() {
		return timestamp;
	}


	/**
	 * @return the extraFlag
	 */
	public String getExtraFlag() {
		return extraFlag;
	}


	/**
	 * @return the extras
	 */
	public HashMap getExtras() {
		// Returns the field itself, so changes to it alter what writeTo sends.
		return extras;
	}
}
