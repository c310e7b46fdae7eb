/*
 * Extends the consumer data with a partner, a CMS id, an msisdn and three Google Play fields, and
 * moves them between a RecordStore, a data stream and a map. The stream holds, after the
 * superclass fields, partner, country, language and cmsId, followed by optional fields. Which
 * optional fields appear depends on the origin version from getOrigin: msisdn is present only
 * below 3.2.0, and the Google Play fields only from 3.1.0. readFrom, writeTo, fromMap and toMap
 * must all apply the same two bounds in the same order.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Constants;
import com.solsalor.shared.Version;
import com.solsalor.util.StringUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;

/**
 * Remote partner cms request.
 *
 */
public class PartnerCmsRequest extends ConsumerDataWrapper {

	public static final String KEY_PARTNER = "partner";
	public static final String KEY_CMS_ID = "cmsId";
	public static final String KEY_MSISDN = "msisdn";
	public static final String KEY_GOOGLE_PLAY_START_ID = "googlePlayStartId";
	public static final String KEY_GOOGLE_PLAY_SIGNATURE = "googlePlaySignature";
	public static final String KEY_GOOGLE_PLAY_DATA = "googlePlayData";

	public String partner;
	public String cmsId;
	public String msisdn;

	public String googlePlayStartId;
	public String googlePlaySignature;
	public String googlePlayData;

	@Override
	public Integer getId() {
		return Constants.PARTNER_CMS_REQUEST;
	}

	@Override
	public void loadFromConfig(RecordStore store) {
		super.loadFromConfig(store);
		partner = store.put(Constants.PARTNER, CodedString.EMPTY).getText();
		cmsId = store.put(Constants.CMS_ID, CodedString.EMPTY).getText();
		// fall back to the configured channel id when none is set yet
		if (channelId <= 0) {
			channelId = store.put(Constants.CHANNEL_ID, TypedId.NONE).getValue();
		}

		googlePlayStartId = store.put(Constants.GOOGLE_PLAY_START_ID, CodedString.EMPTY).getText();
		googlePlaySignature = store.put(Constants.GOOGLE_PLAY_SIGNATURE, CodedString.EMPTY).getText();
		googlePlayData = store.put(Constants.GOOGLE_PLAY_DATA, CodedString.EMPTY).getText();
	}

	@Override
	public void readFrom(DataInputStream in) throws IOException {
		super.readFrom(in);
		partner = in.readUTF();
		country = in.readUTF();
		language = in.readUTF();
		cmsId = in.readUTF();

		// For example, origin 3.0.0 reads msisdn only, 3.1.0 reads msisdn and the Google Play
		// fields, and 3.2.0 or later reads the Google Play fields only.
		if (!getOrigin().getVersion().isAtLeast(Version.V3_2_0)) {
			msisdn = in.readUTF();
		}

		if (getOrigin().getVersion().isAtLeast(Version.V3_1_0)) {
			googlePlayStartId = in.readUTF();
			googlePlaySignature = in.readUTF();
			googlePlayData = in.readUTF();
		}
	}

	@Override
	public void writeTo(DataOutputStream out) throws IOException {
		super.writeTo(out);
		out.writeUTF(partner);
		out.writeUTF(country);
		out.writeUTF(language);
		out.writeUTF(cmsId);

		// This mirrors readFrom field for field, so the reader must see the same origin version or
		// the stream goes out of step.
		if (!getOrigin().getVersion().isAtLeast(Version.V3_2_0)) {
			// send empty string (not null)
			out.writeUTF(StringUtil.coerceToEmptyIfNull(msisdn));
		}

		if (getOrigin().getVersion().isAtLeast(Version.V3_1_0)) {
			// Unlike msisdn, these fields are not coerced, so a null value makes writeUTF throw.
			out.writeUTF(googlePlayStartId);
			out.writeUTF(googlePlaySignature);
			out.writeUTF(googlePlayData);
		}
	}

	@Override
	public Version getHeader() {
		return Version.V3_0_0;
	}

	@Override
	@SuppressWarnings("rawtypes")
	public void fromMap(Map map) {
		super.fromMap(map);
		// Each key goes through extractString, whatever that yields for a missing key, with the
		// same version bounds as the stream.
		partner = extractString(map.get(KEY_PARTNER));
		cmsId = extractString(map.get(KEY_CMS_ID));

		if (!getOrigin().getVersion().isAtLeast(Version.V3_2_0)) {
			msisdn = extractString(map.get(KEY_MSISDN));
		}

		if (getOrigin().getVersion().isAtLeast(Version.V3_1_0)) {
			googlePlayStartId =  extractString(map.get(KEY_GOOGLE_PLAY_START_ID));
			googlePlaySignature = extractString(map.get(KEY_GOOGLE_PLAY_SIGNATURE));
			googlePlayData =  extractString(map.get(KEY_GOOGLE_PLAY_DATA));
		}
	}

	@Override
	@SuppressWarnings({"unchecked", "rawtypes"})
	public Map toMap() {
		Map map = super.toMap();
		map.put(KEY_PARTNER, partner);
		map.put(KEY_CMS_ID, cmsId);

		if (!getOrigin().getVersion().isAtLeast(Version.V3_2_0)) {
			// Unlike the stream, the map may receive a null msisdn, because no coercion happens
			// here.
			map.put(KEY_MSISDN, msisdn);
		}

		if (getOrigin().getVersion().isAtLeast(Version.V3_1_0)) {
			map.put(KEY_GOOGLE_PLAY_START_ID, googlePlayStartId);
			map.put(KEY_GOOGLE_PLAY_SIGNATURE, googlePlaySignature);
			map.put(KEY_GOOGLE_PLAY_DATA, googlePlayData);
		}
		return map;
	}


}
