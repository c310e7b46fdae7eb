/*
 * Progress record of a count and a set of string ids. The count is loaded from store settings, and
 * a binary stream holds the count, the id set size and then each id.
 */
package calsalio.quadbikespro.wrap;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

public class SetHolder extends AbstractProgressTracker implements ConfigLoadable {
   public int count;
   public Set items;

   @Override
   public Integer getId() {
      return com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.bT;
   }

   @Override
   public void loadFromConfig(RecordStore store) {
      this.count = store.put(com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.ft, TypedId.INVALID).getValue();
      // fall back to the second setting when the first holds no positive count
      if(this.count <= 0) {
         this.count = store.put(com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.fI, TypedId.INVALID).getValue();
      }

   }

   @Override
   public void readFrom(DataInputStream ins) throws IOException {
      this.count = ins.readInt();
      // The set is replaced on every read, so a stored size of 0 gives an empty set, not null.
      this.items = new HashSet();
      int idsSize = ins.readInt();

      for(int i = 0; i < idsSize; ++i) {
         String id = ins.readUTF();
         this.items.add(id);
      }

   }

   @Override
   public void writeTo(DataOutputStream outs) throws IOException {
      outs.writeInt(this.count);
      // A null set is written as size 0, which readFrom turns back into an empty set.
      int size = 0;
      if(this.items != null) {
         size = this.items.size();
      }

      outs.writeInt(size);
      if(size > 0) {
         for(String id : (Set<String>)this.items) {
            outs.writeUTF(id);
         }
      }

   }

   @Override
   public com.solsalor.shared.Version getHeader() {
      return com.solsalor.shared.a30361f0bd404ed982d02e063c567de7.u;
   }
}
