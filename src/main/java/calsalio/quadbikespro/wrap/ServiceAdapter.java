package calsalio.quadbikespro.wrap;

/**
 * Registers one handler per message type; each call pairs an id with a payload class and its
 * handler.
 */
public class ServiceAdapter extends com.solsalor.shared.flow.c10dc740efce4cff9768d967d470ffe5 {

	ServiceAdapter() {
        a(com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.aR, ValuePayload.class, new ServiceUnbindHandler());
        a(com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.be, IdMessage.class, new IdMessageHandler());
        a(com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.bD, MessageList.class, new ListCollector());
        a(com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.bd, PartnerCmsRequest.class, new PurchaseQueryCommand());
        a(com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.bm, EmptyMessage2.class, new ContentListProvider());
	}

	/**
	 * Returns the single shared instance held by InstanceHolder.
	 */
	public static com.solsalor.shared.c6230e07b4324d71a2633a04c6b185ad getAdapter() {
		return InstanceHolder.INSTANCE;
	}
}
