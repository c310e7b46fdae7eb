/*
 * Progress record with level, name, score, timestamp, a network session, tags, url and token.
 * loadFromConfig fills every field except session and tags from store settings. readFrom and
 * writeTo share a versioned binary layout chosen from the origin's version: the four base fields
 * always come first, then the session ordinal from version constant c on, then tag count, tags,
 * url and token from version r on. Both methods must see the same origin version for a written
 * record to read back correctly.
 */
package calsalio.quadbikespro.wrap;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SaveRecord extends AbstractProgressTracker implements SessionAware, ConfigLoadable, com.solsalor.shared.Marker {
   public String name;
   public int level;
   public int score;
   public String url;
   public long timestamp;
   public Set tags = new HashSet();
   public String token;
   /**
    * Starts as OFF in both constructors and is stored in streams as an ordinal.
    */
   private NetworkType session;

   public SaveRecord() {
      this.session = NetworkType.OFF;
   }

   public SaveRecord(Map pathParams) {
      this.session = NetworkType.OFF;
   }

   @Override
   public final Integer getId() {
      return com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.bh;
   }

   @Override
   public void loadFromConfig(RecordStore store) {
      this.level = store.getFirstQueue(com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.ft).getValue();
      this.name = store.getLog(com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.eG).getText();
      this.score = store.getFirstQueue(com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.fv).getValue();
      this.timestamp = store.put(com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.gY, IntLongPair.EMPTY).getTimestamp();
      this.url = store.put(com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.eO, CodedString.EMPTY).getText();
      this.token = store.put(com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.eP, CodedString.EMPTY).getText();
   }

   @Override
   public void setSession(NetworkType session) {
      this.session = session;
   }

   @Override
   public void readFrom(DataInputStream ins) throws IOException {
      this.level = ins.readInt();
      this.name = ins.readUTF();
      this.score = ins.readInt();
      this.timestamp = ins.readLong();
      com.solsalor.shared.Version ver = this.getOrigin().getVersion();
      // The tag set is replaced before the version checks, so an older stream yields an empty set
      // rather than the previous tags.
      this.tags = new HashSet();
      // newer formats append the session and then tags, url and token
      if(ver.isAtLeast(com.solsalor.shared.a30361f0bd404ed982d02e063c567de7.c)) {
         // The int read here is used as an index into NetworkType.all(), matching the ordinal that
         // writeTo stores.
         this.session = NetworkType.all()[ins.readInt()];
         if(ver.isAtLeast(com.solsalor.shared.a30361f0bd404ed982d02e063c567de7.r)) {
            // The tag count comes before the tags; a stored 2 is followed by two UTF strings.
            int len = ins.readInt();

            for(int i = 0; i < len; ++i) {
               String tag = ins.readUTF();
               this.tags.add(tag);
            }

            // For streams older than version r, url and token are not read and keep whatever
            // values they had before.
            this.url = ins.readUTF();
            this.token = ins.readUTF();
         }
      }

   }

   @Override
   public void writeTo(DataOutputStream outs) throws IOException {
      outs.writeInt(this.level);
      outs.writeUTF(this.name);
      outs.writeInt(this.score);
      outs.writeLong(this.timestamp);
      // Same checks in the same order as readFrom; changing one side without the other misaligns
      // every later field.
      com.solsalor.shared.Version ver = this.getOrigin().getVersion();
      if(ver.isAtLeast(com.solsalor.shared.a30361f0bd404ed982d02e063c567de7.c)) {
         outs.writeInt(this.session.ordinal());
         if(ver.isAtLeast(com.solsalor.shared.a30361f0bd404ed982d02e063c567de7.r)) {
            outs.writeInt(this.tags.size());

            for(String tag : (Set<String>)this.tags) {
               outs.writeUTF(tag);
            }

            // writeUTF throws NullPointerException on null, so url, token and name must be set
            // before writing.
            outs.writeUTF(this.url);
            outs.writeUTF(this.token);
         }
      }

   }

   @Override
   public com.solsalor.shared.Version getHeader() {
      return com.solsalor.shared.a30361f0bd404ed982d02e063c567de7.a;
   }

   @Override
   public NetworkType getSession() {
      return this.session;
   }
}
