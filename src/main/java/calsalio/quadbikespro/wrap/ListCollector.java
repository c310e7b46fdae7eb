/*
 * Registers every Item2 of a MessageList envelope with the response handler's layout factory;
 * queryAll casts the envelope, so other envelope types throw ClassCastException.
 */
package calsalio.quadbikespro.wrap;

import java.util.List;

public class ListCollector extends BaseDataQuery {
   public List addAll(MessageList messages) {
      for(com.solsalor.shared.Item2 message : (List<com.solsalor.shared.Item2>)messages.messages) {
         this.responseHandler.getLayoutFactory().register(message);
      }

      return null;
   }

   @Override
   public List queryAll(com.solsalor.shared.Envelope envelope) {
      return this.addAll((MessageList)envelope);
   }
}
