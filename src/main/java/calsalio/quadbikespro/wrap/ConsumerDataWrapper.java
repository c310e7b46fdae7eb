/*
 * Holds the identity and device details of a consumer, filled from three sources and then carried
 * in two encodings. loadFromConfig reads stored settings, onEvent copies operator and SIM data,
 * and onResult adds the device language and serial; a non-empty configured imsi wins whichever of
 * the first two runs last. readFrom/writeTo use a fixed-order binary stream and fromMap/toMap a
 * keyed map, and both add later fields only when the origin's version passes the same gates. The
 * stream omits country and language, while the map carries them.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.SharedConstants;
import com.solsalor.shared.Version;
import com.solsalor.util.StringUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public abstract class ConsumerDataWrapper extends AbstractProgressTracker implements EventListener3, MapSerializable, DeviceInfoListener, ConfigLoadable {
    /**
     * Map keys for toMap and fromMap; changing a value changes both the keys written and the keys
     * looked up.
     */
    public static final String CONSUMER_ID = "consumerId";
    public static final String IMEI = "imei";
    public static final String IMSI = "imsi";
    public static final String ALIAS = "alias";
    public static final String TERMINAL_ID = "terminalId";
    public static final String SIM_SERIAL = "sim_serial";
    public static final String DEVICE_SERIAL = "device_serial";
    public static final String MCC = "mcc";
    public static final String MNC = "mnc";
    public static final String MANUFACTURER_ID = "manufacturerId";
    public static final String OPERATOR = "operator";
    public static final String SESSION_ID = "sessionId";
    public static final String ORIGIN = "origin";
    public static final String PROMO = "promo";
    public static final String ORIGIN_CID = "originCid";
    public static final String COUNTRY = "country";
    public static final String LANGUAGE = "language";
    public static final String CHANNEL_ID = "channelId";

    public String consumerId;
    public String imei;
    public String imsi;
    public String alias;
    public String terminalId;
    public String simSerial;
    public String deviceSerial;
    public String mcc;
    public String manufacturerId;
    public String operator;
    public String sessionId;
    public String origin;
    public String promo;
    public String originCid;
    public String country;
    public String language;
    /**
     * Stays 0 until loadFromConfig, readFrom or fromMap sets it; toMap writes it as decimal text.
     */
    public int channelId;
    public String mnc;

    @Override
    public void onResult(DeviceInfoProvider deviceInfoProvider) {
        // Only an empty language is replaced, so a value from fromMap is kept; loadFromConfig
        // assigns language unconditionally, so a device language set here survives only if config
        // was loaded first.
        if (StringUtil.isEmpty(language)) {
            language = deviceInfoProvider.getLanguage();
        }
        // A null serial becomes an empty string, which keeps the later writeUTF of deviceSerial
        // from receiving null.
        deviceSerial = deviceInfoProvider.getSerial() != null ? deviceInfoProvider.getSerial() : "";
    }

    @Override
    public void loadFromConfig(RecordStore configStore) {
        // These two are never read from config; setting them to empty strings gives writeTo
        // non-null values for them.
        manufacturerId = "";
        operator = "";
        // Each setting is the text of the object that put returns for its key, with
        // CodedString.EMPTY passed as the second argument.
        country = configStore.put(SharedConstants.CONFIG_COUNTRY, CodedString.EMPTY).getText();
        language = configStore.put(SharedConstants.CONFIG_LANGUAGE, CodedString.EMPTY).getText();
        alias = configStore.put(SharedConstants.CONFIG_ALIAS, CodedString.EMPTY).getText();
        terminalId = configStore.put(SharedConstants.CONFIG_TERMINAL_ID, CodedString.EMPTY).getText();
        sessionId = configStore.put(SharedConstants.CONFIG_SESSION_ID, CodedString.EMPTY).getText();
        promo = configStore.put(SharedConstants.CONFIG_PROMO, CodedString.EMPTY).getText();
        origin = configStore.put(SharedConstants.CONFIG_ORIGIN, CodedString.EMPTY).getText();
        originCid = configStore.put(SharedConstants.CONFIG_ORIGIN_CID, CodedString.EMPTY).getText();
        final String configuredImsi = configStore.put(SharedConstants.CONFIG_IMSI, CodedString.EMPTY).getText();
        // Only a non-empty configured imsi replaces the current one: if onEvent ran first this
        // overwrites the operator value, and if onEvent runs later imsi is no longer null and is
        // kept.
        if (!StringUtil.isEmpty(configuredImsi)) {
            imsi = configuredImsi;
        }
        // The channel comes from the same lookup, with TypedId.NONE as the argument and getValue
        // giving the int.
        channelId = configStore.put(SharedConstants.CONFIG_CHANNEL_ID, TypedId.NONE).getValue();
    }

    @Override
    public void onEvent(IOperatorInfo operatorInfo) {
        // mcc, mnc, imei and simSerial are overwritten on every event, even with null.
        mcc = operatorInfo.getMcc();
        mnc = operatorInfo.getMnc();
        imei = operatorInfo.getImei();
        // imsi is filled only while still null, so a value from config, the stream or a map is not
        // replaced.
        if (imsi == null) {
            imsi = operatorInfo.getImsi();
        }
        simSerial = operatorInfo.getSimSerial();
    }

    @Override
    public void readFrom(final DataInputStream inputStream) throws IOException {
        consumerId = inputStream.readUTF();
        imei = inputStream.readUTF();
        imsi = inputStream.readUTF();
        alias = inputStream.readUTF();
        terminalId = inputStream.readUTF();
        simSerial = inputStream.readUTF();
        mcc = inputStream.readUTF();
        manufacturerId = inputStream.readUTF();
        operator = inputStream.readUTF();
        sessionId = inputStream.readUTF();
        origin = inputStream.readUTF();
        promo = inputStream.readUTF();
        originCid = inputStream.readUTF();

        // The same version gate appears in writeTo, fromMap and toMap; changing one without
        // the others shifts every later field in the stream.
        final Version version = getOrigin().getVersion();
        if (version.isAtLeast(Version.V3_4_4)) {
            deviceSerial = inputStream.readUTF();
            if (version.isAtLeast(Version.V3_4_7)) {
                channelId = inputStream.readInt();
            }
        }
        if (version.isAtLeast(Version.V3_4_10)) {
            mnc = inputStream.readUTF();
        }
    }

    @Override
    public void writeTo(final DataOutputStream outputStream) throws IOException {
        outputStream.writeUTF(StringUtil.coerceToEmptyIfNull(consumerId));
        outputStream.writeUTF(imei);
        outputStream.writeUTF(imsi);
        outputStream.writeUTF(alias);
        outputStream.writeUTF(terminalId);
        outputStream.writeUTF(simSerial);
        outputStream.writeUTF(StringUtil.coerceToEmptyIfNull(mcc));
        outputStream.writeUTF(manufacturerId);
        outputStream.writeUTF(operator);
        outputStream.writeUTF(sessionId);
        outputStream.writeUTF(origin);
        outputStream.writeUTF(promo);
        outputStream.writeUTF(originCid);
        final Version version = getOrigin().getVersion();
        if (version.isAtLeast(Version.V3_4_4)) {
            outputStream.writeUTF(deviceSerial);
            if (version.isAtLeast(Version.V3_4_7)) {
                outputStream.writeInt(channelId);
            }
        }
        if (version.isAtLeast(Version.V3_4_10)) {
            outputStream.writeUTF(StringUtil.coerceToEmptyIfNull(mnc));
        }
    }

    @Override
    public void fromMap(final Map map) {
        consumerId = extractString(map.get(CONSUMER_ID));
        imei = extractString(map.get(IMEI));
        imsi = extractString(map.get(IMSI));
        alias = extractString(map.get(ALIAS));
        terminalId = extractString(map.get(TERMINAL_ID));
        simSerial = extractString(map.get(SIM_SERIAL));
        mcc = extractString(map.get(MCC));
        manufacturerId = extractString(map.get(MANUFACTURER_ID));
        operator = extractString(map.get(OPERATOR));
        sessionId = extractString(map.get(SESSION_ID));
        origin = extractString(map.get(ORIGIN));
        promo = extractString(map.get(PROMO));
        originCid = extractString(map.get(ORIGIN_CID));
        country = extractString(map.get(COUNTRY));
        language = extractString(map.get(LANGUAGE));
        final Version version = getOrigin().getVersion();
        if (version.isAtLeast(Version.V3_4_4)) {
            deviceSerial = extractString(map.get(DEVICE_SERIAL));
            if (version.isAtLeast(Version.V3_4_7)) {
                final String str = extractString(map.get(CHANNEL_ID));
                // Empty channel text leaves channelId unchanged, while non-numeric text makes
                // Integer.parseInt throw NumberFormatException; for example "12" sets 12.
                if (StringUtil.isNotEmpty(str)) {
                    channelId = Integer.parseInt(str);
                }
            }
        }
        if (version.isAtLeast(Version.V3_4_10)) {
            mnc = extractString(map.get(MNC));
        }
    }

    @Override
    public Map toMap() {
        // A fresh HashMap is built on each call, and null fields are stored as null values.
        final Map map = new HashMap();
        map.put(CONSUMER_ID, consumerId);
        map.put(IMEI, imei);
        map.put(IMSI, imsi);
        map.put(ALIAS, alias);
        map.put(TERMINAL_ID, terminalId);
        map.put(SIM_SERIAL, simSerial);
        map.put(MCC, mcc);
        map.put(MANUFACTURER_ID, manufacturerId);
        map.put(OPERATOR, operator);
        map.put(SESSION_ID, sessionId);
        map.put(ORIGIN, origin);
        map.put(PROMO, promo);
        map.put(ORIGIN_CID, originCid);
        map.put(COUNTRY, country);
        map.put(LANGUAGE, language);
        final Version version = getOrigin().getVersion();
        if (version.isAtLeast(Version.V3_4_4)) {
            map.put(DEVICE_SERIAL, deviceSerial);
            if (version.isAtLeast(Version.V3_4_7)) {
                // Stored as text so fromMap can parse it back: channelId 5 becomes "5".
                map.put(CHANNEL_ID, String.valueOf(channelId));
            }
        }
        if (version.isAtLeast(Version.V3_4_10)) {
            map.put(MNC, mnc);
        }
        return map;
    }
}
