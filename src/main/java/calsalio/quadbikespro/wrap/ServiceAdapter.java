/*
 * Registry that binds five message types, each under its own key, to the handler that answers it.
 * getAdapter returns the instance held by InstanceHolder.
 */
package calsalio.quadbikespro.wrap;

public class ServiceAdapter extends com.solsalor.shared.flow.ActionRegistry {

	/**
	 * Package-private; each binding pairs a key and a message class with a new handler instance.
	 */
	ServiceAdapter() {
        bindWithQuery(com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.aR, ValuePayload.class, new ValuePayloadHandler());
        bindWithQuery(com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.be, IdMessage.class, new IdMessageHandler());
        bindWithQuery(com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.bD, MessageList.class, new ListCollector());
        bindWithQuery(com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.bd, PartnerCmsRequest.class, new PurchaseQueryCommand());
        bindWithQuery(com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.bm, EmptyMessage2.class, new ContentListProvider());
	}

	public static com.solsalor.shared.ServiceHost getAdapter() {
		return InstanceHolder.INSTANCE;
	}
}
