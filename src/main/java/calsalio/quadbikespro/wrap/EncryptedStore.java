/*
 * Keeps typed records in memory, grouped by the byte at bits 16-23 of each id, and persists that
 * two-level map as one encrypted file through FileStorage. beginTransaction loads lazily,
 * commitTransaction reloads from storage, and rollbackTransaction encrypts a copy and writes it
 * back. Ids with bit 28 set stay in memory across reloads and are stripped from what
 * rollbackTransaction writes. Lookups go through resolveSlot, which can redirect an id by reading
 * a slot number from an IntPair kept in group 0xFF0000. A few entries also travel through Android
 * saved state under BUNDLE_KEY.
 */
package calsalio.quadbikespro.wrap;

import android.os.Bundle;

import com.solsalor.shared.Item2;
import com.solsalor.shared.SharedKeys;
import com.solsalor.shared.VersionedCounter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.spec.InvalidKeySpecException;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class EncryptedStore implements RecordStore, SavedStateHandler {

	/**
	 * Single storage name used for every read and write, so the whole map lives in one encrypted
	 * file.
	 */
	private static final String STORAGE_NAME = "memory";

	/**
	 * Key under which onSaveState writes the serialized preload set and onRestoreState reads it
	 * back.
	 */
	static final String BUNDLE_KEY = "BBA_V";

	private final String TAG = "FlexionACS-" + EncryptedStore.class.getSimpleName();

	/**
	 * Ids with bit 28 set; their items are carried across reloadMemory, dropped by clear, and
	 * removed from the copy that rollbackTransaction writes.
	 */
	private final Set persistentKeys = new HashSet();
	/**
	 * Maps an id with bits 8-15 cleared to 0xFF0000 ORed with the slot byte it was registered
	 * with; resolveSlot reads it.
	 */
	private final HashMap slotByKey = new HashMap();
	private final MessageSerializer serializer;
	private final FileStorage storage;
	private final String passphrase;
	private final String salt;
	private final PasswordCipher cipher;
	/**
	 * Slot group (id bits 16-23) to a map of id to Item2; null until the first load, and lookups
	 * return null meanwhile.
	 */
	private Map items;

	public EncryptedStore(Provider jce, MessageSerializer serializer, FileStorage storage, String passphrase, String salt) {
		this.serializer = serializer;
		this.storage = storage;
		this.passphrase = passphrase;
		this.salt = salt;
		this.cipher = new PasswordCipher(jce);
		// Runs here so persistent keys and slot links from SharedKeys exist before any load or
		// lookup.
		registerConstants();
	}

	// Clears the slot-reference byte (bits 8-15) of an id.
	public static final Integer stripSlotBits(int i) {
		return ~0xFF00 & i;
	}

	@SuppressWarnings("rawtypes")
	private Map loadEncrypted(byte[] bytes, String timeStamp) throws IOException, ClassNotFoundException, IllegalAccessException, InstantiationException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		byte[] decryptedBytes = cipher.decrypt(timeStamp, bytes);
		return MapSerializer.deserialize(decryptedBytes);
	}

	/**
	 * Removes every persistent id from the given map, which is mutated, and returns the removed
	 * items; a null map or an absent slot contributes nothing.
	 */
	@SuppressWarnings("unchecked")
	private Set removeAndCollect(Map items) {
		Set ret = new HashSet(persistentKeys.size());
		if (items != null) {
			for (Iterator i = persistentKeys.iterator(); i.hasNext();) {
				Integer item = (Integer) i.next();
				Map slot = (Map) items.get(slotMask(item));
				if (slot != null) {
					Item2 removed = (Item2) slot.remove(item);
					if (removed != null) {
						ret.add(removed);
					}
				}
			}
		}
		return ret;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void saveEncrypted(String fileName, Map data) throws IOException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		// The cipher key string is join(salt, fileName); readMemory passes the passphrase, which
		// gives the same string reloadMemory decrypts with.
		String timeStamp = cipher.join(salt, fileName);
		byte[] serialized = MapSerializer.serialize(data);
		byte[] encryptedBytes = cipher.encrypt(timeStamp, serialized);
		storage.write(encryptedBytes, STORAGE_NAME);
	}

	private void storeAll(Set items) {
		for (Iterator i = items.iterator(); i.hasNext();) {
			Item2 item = (Item2) i.next();
			register(item);
		}
	}

	// Looks up the slot chosen for the id in the 0xFF0000 group and merges it into the id.
	private final Integer resolveSlot(int id) {
		int strippedId = stripSlotBits(id);
		Integer slot = (Integer) slotByKey.get(strippedId);
		// Example: 0x10012300 strips to 0x10010000; if that was registered with slot byte 0x23,
		// record 0x10FF0023 is read, and an IntPair whose second is 5 yields 0x10010500. With no
		// record the stripped id is used; with no slot link the id passes through unchanged.
		if (slot != null) {
			IntPair mapping = (IntPair) findInSlot(0xFF0000, slot | 0x10000000);
			if (mapping != null) {
				id = combineSlot(strippedId, mapping.getSecond());
			} else {
				id = strippedId;
			}
		}
		return id;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void registerConstants() {
		Field[] fields = SharedKeys.class.getDeclaredFields();
		for (int i = 0; i < fields.length; i++) {
			Field field = fields[i];
			try {
				Integer id = (Integer) field.get(null);
				// Skips the 0xFF00 constant and any value whose low 28 bits are zero, so a
				// constant holding only high flag bits registers nothing.
				if (id.intValue() != 0xFF00 && (id & 0x0FFFFFFF) > 0) {
					register(id);
				}
			} catch (IllegalAccessException e) {
			}
		}
	}

	private void readMemory() throws ClientException {
		// Reads the raw file with a key from withPrefix, then writes it straight back through
		// saveEncrypted, re-encrypting it under the join(salt, passphrase) key used by
		// reloadMemory; gL is set only after both steps succeed.
		String timeStamp = cipher.withPrefix(passphrase);
		try {
			byte[] bytes = storage.readRaw(STORAGE_NAME);
			items = loadEncrypted(bytes, timeStamp);
			saveEncrypted(passphrase, items);
			register(new FlagValue(SharedKeys.gL, true));
		} catch (Exception e) {
			// Any failure, from a missing file to a wrong key, surfaces as one ClientException
			// with the cause attached.
			throw new ClientException("Error during reading memory!", e);
		}
	}

	private void reloadMemory() throws ClientException {
		String timeStamp = cipher.join(salt, passphrase);
		// Persistent items are pulled out of the old map before reading and registered into the
		// loaded one afterwards, so they override stored items with the same id.
		Set keep = removeAndCollect(items);
		try {
			byte[] bytes = storage.readBytes(STORAGE_NAME);
			items = loadEncrypted(bytes, timeStamp);
		} catch (Exception e) {
			throw new ClientException("Error during reading memory!", e);
		}
		storeAll(keep);
	}

	// Ids with bit 28 set survive a reload; a non-zero byte at bits 8-15 links the id to a slot.
	@SuppressWarnings("unchecked")
	private void register(Integer id) {
		if ((id & 0x10000000) != 0) {
			persistentKeys.add(id);
		}
		int mid = id & 0xFF00;
		if (mid > 0) {
			// For 0x10012300 this stores key 0x10010000 with value 0xFF0023, which resolveSlot
			// later ORs with bit 28 to find the mapping record.
			slotByKey.put(stripSlotBits(id) & ~0xFF00, (mid >> 8) | 0xFF0000);
		}
	}

	/**
	 * Each typed put only reads: it returns the stored item for key, or value when none is found,
	 * and stores nothing.
	 */
	@Override
	public FlagValue put(Integer key, FlagValue value) {
		return (FlagValue) getOrDefault(key, value);
	}

	@Override
	public CodedString put(Integer key, CodedString value) {
		return (CodedString) getOrDefault(key, value);
	}

	@Override
	public IntLongPair put(Integer key, IntLongPair value) {
		return (IntLongPair) getOrDefault(key, value);
	}

	@Override
	public TranscodableHashMapValue put(Integer key, TranscodableHashMapValue value) {
		return (TranscodableHashMapValue) getOrDefault(key, value);
	}

	@Override
	public IntPair put(Integer key, IntPair value) {
		return (IntPair) getOrDefault(key, value);
	}

	@Override
	public TypedId put(Integer key, TypedId value) {
		return (TypedId) getOrDefault(key, value);
	}

	public Item2 getOrDefault(Integer key, Item2 item) {
		// Goes through getListener, so slot redirection applies to the key.
		Item2 result = getListener(key);
		return result != null ? result : item;
	}

	public Item2 findInSlot(Integer slot, Integer id) {
		Map m = itemsOfSlot(slot);
		return m != null ? (Item2) m.get(id) : null;
	}

	/**
	 * Shifts slot into bits 8-15 and ORs it in; id should have those bits clear, and a slot above
	 * 255 spills into bits 16 and up.
	 */
	public final Integer combineSlot(Integer id, int slot) {
		return id | (slot << 8);
	}

	/**
	 * Starts an empty map, which also lets register work before any load.
	 */
	void reset() {
		items = new HashMap();
	}

	@Override
	public synchronized void onSaveState(Bundle outState) {
		// Each entry is the stored item or its listed default, so this also works before a load;
		// equal items collapse into one set element.
		Set preloadable = new HashSet();
		preloadable.add(put(SharedKeys.ft, TypedId.NONE));
		preloadable.add(put(SharedKeys.eG, CodedString.EMPTY));
		preloadable.add(put(SharedKeys.gp, FlagValue.OFF));
		preloadable.add(put(SharedKeys.go, FlagValue.OFF));
		preloadable.add(put(SharedKeys.gH, FlagValue.OFF));
		preloadable.add(put(SharedKeys.fu, TypedId.NONE));
		preloadable.add(put(SharedKeys.fw, TypedId.NONE));
		try {
			// Serialization failures are ignored, leaving the bundle without BUNDLE_KEY.
			outState.putByteArray(BUNDLE_KEY, serializer.serialize(preloadable));
		} catch (Exception ce) {
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public void register(Item2 item) {
		Integer type = item.getId();
		// Items are filed under their slot group, creating the inner map on first use; a second
		// item with the same id replaces the first, and items must already be non-null.
		Integer slotMask = slotMask(type);
		Map m = itemsOfSlot(slotMask);
		if (m == null) {
			m = new HashMap();
			items.put(slotMask, m);
		}
		m.put(type, item);
	}

	@Override
	public void remove(Integer key) {
		register(key);
	}

	@Override
	public FlagValue get(Integer key) {
		return (FlagValue) getListener(key);
	}

	public final Integer slotMask(int id) {
		// Bits 16-23 choose the group; for example 0x10FF0023 lands in 0xFF0000.
		return 0x00FF0000 & id;
	}

	@Override
	public synchronized void beginTransaction() throws ClientException {
		// Loads only while items is null, so later calls reuse the in-memory map.
		if (items == null) {
			commitTransaction();
		}
	}

	@Override
	public synchronized void onRestoreState(Bundle savedInstanceState) {
		try {
			// Any exception, including one from register while items is still null, ends the loop
			// and is ignored, dropping the remaining entries.
			Set preloaded = (Set) serializer.deserialize(savedInstanceState.getByteArray(BUNDLE_KEY));
			for (Iterator i = preloaded.iterator(); i.hasNext();) {
				register((Item2) i.next());
			}
		} catch (Exception ce) {
		}
	}

	@Override
	public TypedId getFirstQueue(Integer key) {
		return (TypedId) getListener(key);
	}

	@Override
	@SuppressWarnings("unchecked")
	public synchronized void commitTransaction() throws ClientException {
		// An existing file is reloaded with the join key; if that fails, or no file exists,
		// readMemory reads it the raw way and re-saves it.
		boolean exists = storage.exists2(STORAGE_NAME);
		if (exists) {
			try {
				reloadMemory();
			} catch (ClientException e) {
				readMemory();
			}
		} else {
			readMemory();
		}
		if (TestModeFlag.isTestMode()) {
			for (Iterator iterator = items.keySet().iterator(); iterator.hasNext();) {
				Map m = (Map) items.get(iterator.next());
				Set keys = new TreeSet(m.keySet());
				for (Iterator i = keys.iterator(); i.hasNext();) {
					Integer key = (Integer) i.next();
					if (key.intValue() == SharedKeys.fp.intValue()) {
					}
				}
			}
		}
	}

	@Override
	public IntPair getResult(Integer key) {
		return (IntPair) getListener(key);
	}

	@Override
	@SuppressWarnings("unchecked")
	public synchronized void rollbackTransaction() throws ClientException {
		// Copies both map levels so removing persistent ids below leaves the live store untouched;
		// only the copy is encrypted and written.
		Map snapshot = new HashMap(items.size());
		for (Iterator i = items.entrySet().iterator(); i.hasNext();) {
			Map.Entry entry = (Map.Entry) i.next();
			Map stored = (Map) entry.getValue();
			Map clone = new HashMap(stored.size());
			for (Iterator j = stored.entrySet().iterator(); j.hasNext();) {
				Map.Entry innerEntry = (Map.Entry) j.next();
				clone.put(innerEntry.getKey(), innerEntry.getValue());
			}
			snapshot.put(entry.getKey(), clone);
		}
		removeAndCollect(snapshot);
		try {
			saveEncrypted(passphrase, snapshot);
		} catch (Exception e) {
			throw new ClientException("Error during persisting memory!", e);
		}
	}

	@Override
	public IntLongPair getMeta(Integer key) {
		return (IntLongPair) getListener(key);
	}

	@Override
	public synchronized void clear() {
		// Drops persistent ids from the live map only; the stored file and slot links stay as they
		// are.
		if (items != null) {
			for (Iterator i = persistentKeys.iterator(); i.hasNext();) {
				Integer key = (Integer) i.next();
				Map m = (Map) items.get(slotMask(key));
				if (m != null) {
					m.remove(key);
				}
			}
		}
	}

	@Override
	public CodedString getLog(Integer key) {
		return (CodedString) getListener(key);
	}

	@Override
	@SuppressWarnings("unchecked")
	public Set keySet() {
		// Collects the Item2 values of every slot, not their ids; items must be loaded.
		Set ids = new HashSet();
		for (Iterator i = items.entrySet().iterator(); i.hasNext();) {
			Map.Entry entry = (Map.Entry) i.next();
			Map solt = (Map) entry.getValue();
			Collection values = solt.values();
			for (Iterator j = values.iterator(); j.hasNext();) {
				ids.add((Item2) j.next());
			}
		}
		return ids;
	}

	@Override
	public VersionedCounter getRecord(Integer key) {
		return (VersionedCounter) getListener(key);
	}

	@Override
	public Item2 getListener(Integer key) {
		// The group comes from the original key, while the id searched inside it may get new bits
		// 8-15 from resolveSlot; those bits never change the group.
		return findInSlot(slotMask(key), resolveSlot(key));
	}

	public final Map itemsOfSlot(Integer slot) {
		return items != null ? (Map) items.get(slot) : null;
	}
}
