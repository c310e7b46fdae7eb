/*
 * Mutable Purchase value object with eight fields, filled either by the full constructor or by the
 * setters. equals and hashCode both use all eight fields, with null treated as a value of its own.
 * Because every field can change, a purchase mutated while held as a hash key or set element can
 * no longer be found there.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.sdk.billing.ItemType;
import com.solsalor.sdk.billing.Purchase;
import com.solsalor.sdk.billing.PurchaseState;

import java.util.Date;

public class SdkPurchase implements Purchase {
	
	private ItemType itemType;
	private String orderId;
	private String itemId;
	private Date purchaseTime;
	private PurchaseState state;
	private String developerPayload;
	private String token;
	private String provider;
	
	/**
	 * Leaves every field null until the setters fill them in.
	 */
	public SdkPurchase() {
	}
	
	public SdkPurchase(ItemType itemType, String orderId, String itemId, Date purchaseTime, PurchaseState state, String developerPayload,
			String token, String provider) {
		this.itemType = itemType;
		this.orderId = orderId;
		this.itemId = itemId;
		this.purchaseTime = purchaseTime;
		this.state = state;
		this.developerPayload = developerPayload;
		this.token = token;
		this.provider = provider;
	}
	
	public String getProvider() {
		return provider;
	}
	
	public void setItemType(ItemType itemType) {
		this.itemType = itemType;
	}
	
	public void setState(PurchaseState state) {
		this.state = state;
	}
	
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	
	public void setPurchaseTime(Date purchaseTime) {
		this.purchaseTime = purchaseTime;
	}
	
	public void setItemId(String itemId) {
		this.itemId = itemId;
	}
	
	public void setDeveloperPayload(String developerPayload) {
		this.developerPayload = developerPayload;
	}

	public void setToken(String token) {
		this.token = token;
	}
	
	public void setProvider(String provider) {
		this.provider = provider;
	}

	@Override
	public boolean equals(Object obj) {
		boolean result = true;
		if(this != obj) {
			if(obj == null) {
				result = false;
			} else if(getClass() != obj.getClass()) {
				result = false;
			} else {
				SdkPurchase other = (SdkPurchase)obj;
				if(developerPayload == null) {
					if(other.developerPayload != null) {
						return false;
					}
				} else if(!developerPayload.equals(other.developerPayload)) {
					return false;
				}
				if(itemId == null) {
					if(other.itemId != null) {
						return false;
					}
				} else if(!itemId.equals(other.itemId)) {
					return false;
				}
				// itemType is compared by identity, not with equals.
				if(itemType != other.itemType) {
					result = false;
				} else {
					if(orderId == null) {
						if(other.orderId != null) {
							return false;
						}
					} else if(!orderId.equals(other.orderId)) {
						return false;
					}
					// state is compared by identity, like itemType.
					if(state != other.state) {
						result = false;
					} else {
						if(purchaseTime == null) {
							if(other.purchaseTime != null) {
								return false;
							}
						} else if(!purchaseTime.equals(other.purchaseTime)) {
							return false;
						}
						if(token == null) {
							if(other.token != null) {
								return false;
							}
						} else if(!token.equals(other.token)) {
							return false;
						}
						// For the provider, null equals only null.
						if(provider == null) {
							if(other.provider != null) {
								result = false;
							}
						} else if(!provider.equals(other.provider)) {
							result = false;
						}
					}
				}
			}
		}
		return result;
	}

	@Override
	public String getDeveloperPayload() {
		return developerPayload;
	}
	
	@Override
	public String getItemId() {
		return itemId;
	}
	
	@Override
	public ItemType getItemType() {
		return itemType;
	}
	
	@Override
	public String getOrderId() {
		return orderId;
	}
	
	@Override
	public Date getPurchaseTime() {
		return purchaseTime;
	}
	
	@Override
	public PurchaseState getState() {
		return state;
	}
	
	@Override
	public String getToken() {
		return token;
	}

	@Override
	public int hashCode() {
		int nullHash = 0;
		int result;
		int hashDev;
		if(developerPayload == null) {
			hashDev = 0;
		} else {
			hashDev = developerPayload.hashCode();
		}
		result = hashDev;
		// The 31 is added only after the first field and acts as the seed.
		result+= 31;
		result*= 31;
		
		int hashItem;
		if(itemId == null) {
			hashItem = 0;
		} else {
			hashItem = itemId.hashCode();
		}
		result+= hashItem;
		result*= 31;
		
		int hashType;
		if(itemType == null) {
			hashType = 0;
		} else {
			hashType = itemType.hashCode();
		}
		result+= hashType;
		result*= 31;
		
		int hashOrder;
		if(orderId == null) {
			hashOrder = 0;
		} else {
			hashOrder = orderId.hashCode();
		}
		result+= hashOrder;
		result*= 31;

		int hashState;
		if(state == null) {
			hashState = 0;
		} else {
			hashState = state.hashCode();
		}
		result+= hashState;
		result*= 31;
		
		int hashTime;
		if(purchaseTime == null) {
			hashTime = 0;
		} else {
			hashTime = purchaseTime.hashCode();
		}
		result+= hashTime;
		result*= 31;
		
		int hashToken;
		if(token == null) {
			hashToken = 0;
		} else {
			hashToken = token.hashCode();
		}
		result+= hashToken;
		result*= 31;

		int hashProv;
		if(provider != null) {
			hashProv = provider.hashCode();
		} else {
			hashProv = nullHash;
		}
		result+= hashProv;

		return result;
	}

	@Override
	public String toString() {
		// Prints all eight fields, with null fields shown as "null".
		return "SDKPurchase [itemType=" + itemType + ", orderId=" + orderId
				+ ", itemId=" + itemId + ", purchaseTime=" + purchaseTime
				+ ", purchaseState=" + state + ", developerPayload="
				+ developerPayload + ", token=" + token
				+ ", provider=" + provider + "]";
	}

}
