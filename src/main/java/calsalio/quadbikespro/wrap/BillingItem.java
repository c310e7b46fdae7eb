/*
 * Immutable billing item that holds id, type, display price, title, description, an optional
 * micros amount and an optional currency code. Equality and hashing cover all seven fields and
 * handle nulls, so two items built from the same values behave as the same key in maps and sets.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.sdk.billing.Item;
import com.solsalor.sdk.billing.ItemType;

public class BillingItem implements Item {

	private final String id;
	private final ItemType type;
	private final String price;
	private final String title;
	private final String description;
	private final Long priceAmountMicros;
	private final String priceCurrencyCode;

	/**
	 * Constructor for Item. PriceAmountMicros and 
	 * PriceCurrencyCode are set to null.
	 * 
	 * @param id ID of item
	 * @param itemType Type of the Item
	 * @param price Price of item in text
	 * @param title Title of item
	 * @param description Description of item
	 */
	public BillingItem(String id, ItemType itemType, String price, String title, String description) {
		this(id, itemType, price, title, description, null, null);
	}
	
	/**
	 * Any argument may be null; the five-argument constructor calls this one with null for the
	 * last two.
	 */
	public BillingItem(String id, ItemType itemType, String price, String title, String description, Long priceAmountMicros, String priceCurrencyCode) {
		this.id = id;
		this.type = itemType;
		this.price = price;
		this.title = title;
		this.description = description;
		this.priceAmountMicros = priceAmountMicros;
		this.priceCurrencyCode = priceCurrencyCode;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Requires the exact same class, so an instance of a subclass never equals a BillingItem,
		// even when every field matches.
		if (getClass() != obj.getClass()) {
			return false;
		}
		BillingItem other = (BillingItem) obj;
		if (description == null) {
			if (other.description != null) {
				return false;
			}
		} else if (!description.equals(other.description)) {
			return false;
		}
		if (id == null) {
			if (other.id != null) {
				return false;
			}
		} else if (!id.equals(other.id)) {
			return false;
		}
		// ItemType is compared by reference, not with equals().
		if (type != other.type) {
			return false;
		}
		if (price == null) {
			if (other.price != null) {
				return false;
			}
		} else if (!price.equals(other.price)) {
			return false;
		}
		if (priceAmountMicros == null) {
			if (other.priceAmountMicros != null) {
				return false;
			}
		} else if (!priceAmountMicros.equals(other.priceAmountMicros)) {
			return false;
		}
		if (priceCurrencyCode == null) {
			if (other.priceCurrencyCode != null) {
				return false;
			}
		} else if (!priceCurrencyCode.equals(other.priceCurrencyCode)) {
			return false;
		}
		if (title == null) {
			if (other.title != null) {
				return false;
			}
		} else if (!title.equals(other.title)) {
			return false;
		}
		return true;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public String getId() { 
		return id;
	}

	@Override
	public String getPrice() {
		return price;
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
		return title;
	}

	@Override
	public ItemType getType() {
		return type;
	}

	@Override
	public int hashCode() {
		// Combines the same seven fields as equals, in the same order, with multiplier 31, so
		// equal items get equal hashes. With every field null the result is 31 to the power 7
		// wrapped to int, which is 1742810335.
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((description == null) ? 0 : description.hashCode());
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		result = prime * result + ((type == null) ? 0 : type.hashCode());
		result = prime * result + ((price == null) ? 0 : price.hashCode());
		result = prime * result + ((priceAmountMicros == null) ? 0 : priceAmountMicros.hashCode());
		result = prime * result + ((priceCurrencyCode == null) ? 0 : priceCurrencyCode.hashCode());
		result = prime * result + ((title == null) ? 0 : title.hashCode());
		
		return result;
	}

	@Override
	public String toString() {
		// Uses the runtime simple class name, so a subclass prints its own name.
		return getClass().getSimpleName() + " [id=" + id + ", itemType=" + type + ", price=" + price
				+ ", title=" + title + ", description=" + description 
				+ ", priceAmountMicros=" + priceAmountMicros + ", priceCurrencyCode=" + priceCurrencyCode 
				+ "]";
	}

}
