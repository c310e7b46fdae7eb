/*
 * Startup wrapper whose getCount sets flags in the store, rolls back the store transaction and
 * posts two startup messages to the service before it returns a fixed resource id.
 */
package calsalio.quadbikespro.wrap;

public class GameStartup extends BaseWrapper {
   @Override
   public com.solsalor.shared.Version getVersion() {
      return com.solsalor.shared.a30361f0bd404ed982d02e063c567de7.a;
   }

   @Override
   public Integer getCount() {
      // A zero value from this lookup sets the first flag to true; the second flag is reset to
      // false on every call.
      if(this.store.put(com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.fu, TypedId.NONE).getValue().intValue() == 0) {
         this.store.register(new FlagValue(com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.gJ, Boolean.TRUE));
      }

      this.store.register(new FlagValue(com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.gK, Boolean.FALSE));

      // A ClientException from the rollback is swallowed, so the posting below still runs.
      try {
         this.store.rollbackTransaction();
      } catch (ClientException ignored) {
         ;
      }

      // If building the action throws ServiceException, neither message is posted and the method
      // still returns its id; otherwise the InfoMessage is posted before the no-op action.
      try {
         ViewTransitionAction action = ServiceFactory.create().getPayments().getSession().withPadding().getChild().getMainScreen().getMetadata().getData();
         this.service.post(new InfoMessage(action));
         this.service.post(new NoOpFlowAction());
      } catch (com.solsalor.shared.ServiceException ignored) {
         ;
      }

      return com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.ay;
   }

   public Integer getStateId() {
      return com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.aE;
   }
}
