package calsalio.quadbikespro.wrap;

import java.util.List;

/**
 * Copies every message into the handler's store.
 */
public class ListCollector extends ResponseProcessor {
   public List addAll(MessageList messages) {
      for(com.solsalor.shared.f6201bb0814353a90465fec8e7a8da message : (List<com.solsalor.shared.f6201bb0814353a90465fec8e7a8da>)messages.messages) {
         this.responseHandler.getStore().add(message);
      }

      // Always returns null, not a list of what was added.
      return null;
   }

   @Override
   public List queryAll(com.solsalor.shared.d44ad467744c49e9a899054d65de3f09 envelope) {
      return this.addAll((MessageList)envelope);
   }
}
