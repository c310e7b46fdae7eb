/*
 * TypedId used as a key: equality and hash come from id and value, and reading it from a stream is
 * unsupported.
 */
package calsalio.quadbikespro.wrap;

import java.io.DataInputStream;

public final class TypedIdKey extends TypedId {
   TypedIdKey(Integer id, Integer value) {
      super(id, value);
   }

   @Override
   public void readFrom(DataInputStream ins) {
      throw new UnsupportedOperationException();
   }

   @Override
   public boolean equals(Object obj) {
      // Only another TypedIdKey can be equal, so a plain TypedId with the same id and value is
      // not.
      boolean eq = false;
      if(obj instanceof TypedIdKey) {
         Integer objId = ((TypedIdKey)obj).getId();
         Integer objValue = ((TypedIdKey)obj).getValue();
         eq = this.getId().equals(objId) && this.getValue().equals(objValue);
      }

      return eq;
   }

   @Override
   public int hashCode() {
      // With id 2 and value 5 this gives (2 + 31) * 31 + 5 = 1028.
      return (this.getId().intValue() + 31) * 31 + this.getValue().hashCode();
   }
}
