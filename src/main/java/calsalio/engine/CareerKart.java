/*
 * Holds a kart's power, handling and nitro stats plus six upgrade levels. An Upgrade adds to the
 * first three stats, and the stats and levels are written or read as a fixed binary record.
 */
package calsalio.engine;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CareerKart {

    public int cost;
    public float power;
    public float handling;
    public float nitro;
    public float momentum;
    public int[] upgradeLevels;
        
    public CareerKart(float power, float handling, float nitro){
        this.cost = 0;
        // All six levels start at -1; getters expose slots 0–3, while slots 4 and 5 are only
        // stored and saved.
        this.upgradeLevels = (new int[] { -1, -1, -1, -1, -1, -1 });
        this.power = power;
        this.handling = handling;
        this.nitro = nitro;
        this.momentum = 1.0F;
    }

    /**
     * Adds addValues[0..2] to power, handling and nitro; upgradeLevels, cost and momentum are left
     * unchanged.
     */
    public void applyUpgrade(Upgrade upgrade){
        this.power += upgrade.addValues[0];
        this.handling += upgrade.addValues[1];
        this.nitro += upgrade.addValues[2];
    }

    /**
     * Reads in the same order serialize writes, so both sides need six level slots; cost and
     * momentum keep their constructor values.
     */
    public void deSerialize(DataInputStream dis) throws IOException {
        this.power = dis.readFloat();
        this.handling = dis.readFloat();
        this.nitro =  dis.readFloat();
        for(int i = 0; i < this.upgradeLevels.length; i++){
            int level = dis.readInt();
            this.upgradeLevels[i] = level;
        }
        
    }

    public int getHandlingLevel(){
        return this.upgradeLevels[1];
    }

    public int getNitro2Level(){
        return this.upgradeLevels[3];
    }

    public int getNitroLevel(){
        return this.upgradeLevels[2];
    }

    public int getPowerLevel(){
        return this.upgradeLevels[0];
    }

    /**
     * Writes 3 floats then 6 ints, big-endian, 36 bytes in all.
     */
    public void serialize(DataOutputStream dos) throws IOException {
        dos.writeFloat(this.power);
        dos.writeFloat(this.handling);
        dos.writeFloat(this.nitro);
        for(int i = 0; i < this.upgradeLevels.length; i++){
            dos.writeInt(this.upgradeLevels[i]);
        }
    }

}
