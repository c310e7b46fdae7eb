/*
 * Translates developer item ids to provider-specific item ids and back, using a map from each
 * developer id to a provider-to-id map. The map is requested on first use by posting the id set
 * from mappingSource to the loader, and storeAll supplies it. Ids with no mapping pass through
 * unchanged. encode, encodeAll and decode share one lock.
 */
package calsalio.quadbikespro.wrap;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class SdkItemMapper implements DataCodec {
	private final com.solsalor.shared.ResponseListener loader;
	private final StringSetStore mappingSource;
	/**
	 * Keys are developer item ids; values are maps from provider name to that provider's item id.
	 */
	private Map itemMap;

	public SdkItemMapper(final com.solsalor.shared.ResponseListener loader, final StringSetStore mappingSource) {
		this.loader = loader;
		this.mappingSource = mappingSource;
	}

	/**
	 * Assumes that this object is locked and the mapping is loaded.
	 *
	 * @param provider provider to search
	 * @return the ids from all dev products that are mapped for the specified provider
	 */
	private List collectValues(String provider) {
		final List providerItemIds = new ArrayList();
		final Collection mappings = itemMap.values();
		for (final Iterator i = mappings.iterator(); i.hasNext(); ) {
			final Map currentMappings = (Map) i.next();
			if (currentMappings.containsKey(provider)) {
				// The result follows itemMap's iteration order, with one entry per developer id
				// that has this provider.
				providerItemIds.add(currentMappings.get(provider));
			}
		}
		return providerItemIds;
	}

	/**
	 * Makes sure the item mapping is loaded.
	 * Assumes that this object is locked!
	 */
	private void ensureLoaded() {
		if (itemMap == null) {
			try {
				final SetHolder mapping = new SetHolder();
				mapping.items = mappingSource.getItems();
				// Posting happens only while itemMap is null, and storeAll is the only method here
				// that assigns a real map.
				loader.post(mapping);

				// empty if previous step was not successful
			} catch (com.solsalor.shared.ServiceException ef) {
				Log.w(getClass().getSimpleName(), "Could not retrieve sdk item" + " mapping!");
			}
		}
		if (itemMap == null) {
			// If itemMap is still null after posting, an empty map is used, so later calls skip
			// the request.
			itemMap = Collections.emptyMap();
		}
	}

	@Override
	public synchronized String encode(final String devItemId, final String provider) {
		if (devItemId == null) {
			throw new IllegalArgumentException("No developer item id provided!");
		}

		ensureLoaded();
		final Map currentItemMapping = (Map) itemMap.get(devItemId);
		// Example: with {coins={p1=c_1}}, encode("coins", "p1") gives c_1, while encode("coins",
		// "p2") gives coins.
		String result = devItemId;
		if (currentItemMapping != null) {
			final String encodedItemId = (String) currentItemMapping.get(provider);
			if (encodedItemId != null) {
				result = encodedItemId;
			}
		}
		return result;
	}

	@Override
	public synchronized List encodeAll(final List ids, final String provider) {
		ensureLoaded();
		final List result;
		// A null or empty id list means every id mapped for the provider, not an empty result.
		if (ids == null || ids.isEmpty()) {
			result = collectValues(provider);
		} else {
			result = new ArrayList(ids.size());
			for (Iterator iterator = ids.iterator(); iterator.hasNext(); ) {
				String id = (String) iterator.next();
				result.add(encode(id, provider));
			}
		}
		return result;
	}

	@Override
	public void storeAll(final Map mapping) {
		if (mapping == null) {
			this.itemMap = Collections.emptyMap();
		}
		this.itemMap = mapping;
	}

	@Override
	public synchronized String decode(final String encodedDevItemId, final String provider) {
		if (encodedDevItemId == null) {
			throw new IllegalArgumentException("No provider item id provided!");
		}

		ensureLoaded();
		String result = encodedDevItemId;
		final Set entries = itemMap.entrySet();
		// The first developer id whose provider entry equals the encoded id wins; the scan also
		// ends at an entry with a null provider map, and the input is then returned unchanged.
		for (final Iterator i = entries.iterator(); i.hasNext(); ) {
			final Entry mapping = (Entry) i.next();
			final Map providerItemIdMap = (Map) mapping.getValue();
			if (providerItemIdMap == null) {
				break;
			}
			final String itemId = (String) providerItemIdMap.get(provider);
			if (encodedDevItemId.equals(itemId)) {
				result = (String) mapping.getKey();
				break;
			}
		}
		return result;
	}

}
