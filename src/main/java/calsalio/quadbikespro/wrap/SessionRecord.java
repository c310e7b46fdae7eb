/*
 * Holds a small game-progress record (level, name, score, lives, coins, last-played time) that is
 * serialized in a fixed field order. loadFromConfig fills only lives, name and coins from a
 * RecordStore, leaving the other fields to readFrom.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.a30361f0bd404ed982d02e063c567de7;
import com.solsalor.shared.Version;
import com.solsalor.shared.bbef51df33b347129b7e5078d33680b3;
import com.solsalor.shared.Marker;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class SessionRecord extends AbstractProgressTracker implements ConfigLoadable, Marker {
    public int level;
    public String name;
    public int score;
    public int lives;
    public int coins;
    public long lastPlayed;

    @Override
    public Integer getId() {
        return bbef51df33b347129b7e5078d33680b3.cf;
    }

    @Override
    public void loadFromConfig(RecordStore store) {
        // lives uses key ft and name uses key eG, the same keys SaveRecord2 uses for typeId and
        // sku.
        this.lives = store.getFirstQueue(bbef51df33b347129b7e5078d33680b3.ft).getValue();
        this.name = store.getLog(bbef51df33b347129b7e5078d33680b3.eG).getText();
        this.coins = store.getFirstQueue(bbef51df33b347129b7e5078d33680b3.fv).getValue();
    }

    @Override
    public void readFrom(DataInputStream dataInputStream) throws IOException {
        // The stream order (level, score, name, ...) differs from the field declarations and must
        // match writeTo exactly, since the stream has no version gates.
        this.level = dataInputStream.readInt();
        this.score = dataInputStream.readInt();
        this.name = dataInputStream.readUTF();
        this.lives = dataInputStream.readInt();
        this.coins = dataInputStream.readInt();
        this.lastPlayed = dataInputStream.readLong();
    }

    @Override
    public void writeTo(DataOutputStream dataOutputStream) throws IOException {
        dataOutputStream.writeInt(this.level);
        dataOutputStream.writeInt(this.score);
        // A record that was never loaded has a null name, and writeUTF throws NullPointerException
        // on it.
        dataOutputStream.writeUTF(this.name);
        dataOutputStream.writeInt(this.lives);
        dataOutputStream.writeInt(this.coins);
        dataOutputStream.writeLong(this.lastPlayed);
    }

    @Override
    public Version getHeader() {
        return a30361f0bd404ed982d02e063c567de7.q;
    }
}
