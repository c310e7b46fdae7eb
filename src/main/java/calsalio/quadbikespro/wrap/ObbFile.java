package calsalio.quadbikespro.wrap;

import com.solsalor.shared.ITranscodable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * One expansion (OBB) file of the game: its type, version, download URL, size and local path.
 * Written as the four texts and the size in that order; equal when all five are equal.
 */
public class ObbFile implements ITranscodable {
    private String type;
    private String version;
    private String url;
    private long size;
    private String filepath;

    public ObbFile() {
    }

    public ObbFile(String type, String version, String url, long size, String filepath) {
        this.type = type;
        this.version = version;
        this.url = url;
        this.size = size;
        this.filepath = filepath;
    }

    public String getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public long getSize() {
        return size;
    }

    public String getFilepath() {
        return filepath;
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
        type = in.readUTF();
        version = in.readUTF();
        url = in.readUTF();
        filepath = in.readUTF();
        size = in.readLong();
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        out.writeUTF(type);
        out.writeUTF(version);
        out.writeUTF(url);
        out.writeUTF(filepath);
        out.writeLong(size);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ObbFile)) {
            return false;
        }
        ObbFile other = (ObbFile) o;
        return size == other.size && String.valueOf(type).equals(String.valueOf(other.type))
                && String.valueOf(version).equals(String.valueOf(other.version))
                && String.valueOf(url).equals(String.valueOf(other.url))
                && String.valueOf(filepath).equals(String.valueOf(other.filepath));
    }

    @Override
    public int hashCode() {
        return (String.valueOf(type) + version + url + filepath).hashCode() * 31 + (int) size;
    }
}
