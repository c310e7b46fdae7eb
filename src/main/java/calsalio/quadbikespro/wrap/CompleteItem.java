/*
 * Wraps an Item and adds billing details kept alongside it: an internal id, a currency, a price in
 * micros, a price currency code, a provider and an extras map. Description, id, price, title and
 * type are read through from the wrapped item. Price micros and price currency code come from the
 * constructor values instead of the item.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.ItemType;

import java.util.Map;

public class CompleteItem implements Item {

	private final Item item;
	private final String internalItemId;
	private final String currency;
	private final Long priceAmountMicros;
	private final String priceCurrencyCode;
	private final String provider;
	private final Map extras;

	public CompleteItem(final Item item,
						final String internalItemId,
						final String currency,
						final Long priceAmountMicros,
						final String priceCurrencyCode,
						final String provider,
						final Map extras) {
		this.item = item;
		this.internalItemId = internalItemId;
		this.currency = currency;
		this.priceAmountMicros = priceAmountMicros;
		this.priceCurrencyCode = priceCurrencyCode;
		this.provider = provider;
		this.extras = extras;
	}

	public Item getItem() {
		return item;
	}

	public String getInternalItemId() {
		return internalItemId;
	}

	/**
	 * Unlike getId, this returns null instead of throwing when no item is wrapped.
	 */
	public String getItemId() {
		return item != null ? item.getId() : null;
	}

	public String getCurrency() {
		return currency;
	}

	public String getProvider() {
		return provider;
	}

	public Map getExtras() {
		return extras;
	}

	@Override
	public String getDescription() {
		// The delegating getters dereference item directly, so they throw NullPointerException if
		// the object was built with a null item.
		return item.getDescription();
	}

	@Override
	public String getId() {
		return item.getId();
	}

	@Override
	public String getPrice() {
		return item.getPrice();
	}

	@Override
	public Long getPriceAmountMicros() {
		return priceAmountMicros;
	}

	@Override
	public String getPriceCurrencyCode() {
		return priceCurrencyCode;
	}

	@Override
	public String getTitle() {
		return item.getTitle();
	}

	@Override
	public ItemType getType() {
		return item.getType();
	}

	@Override
	public String toString() {
		// extras is left out of this text.
		return "CompleteItem [item=" + item
			+ ", internalItemId=" + internalItemId
			+ ", currency=" + currency
			+ ", priceAmountMicros=" + priceAmountMicros
			+ ", priceCurrencyCode=" + priceCurrencyCode
			+ ", provider=" + provider
			+ "]";
	}
}
