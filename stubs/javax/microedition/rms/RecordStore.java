// Stand-in for the phone's MIDP runtime: record stores, each kept in a file of its own, so that
// they outlive the program. The folder is the system property midp.rms.dir (default: .midp-rms in
// the user's home).
package javax.microedition.rms;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

public class RecordStore {
    private final File file;
    private boolean open = true;
    private int nextRecordId;
    private final Map<Integer, byte[]> records = new TreeMap<Integer, byte[]>();

    private RecordStore(File file) {
        this.file = file;
    }

    /**
     * Each call makes a new object and does not check the name, unlike MIDP, which returns the
     * same open object within a suite and rejects names outside 1 to 32 characters; a missing
     * store gives a plain RecordStoreException, not RecordStoreNotFoundException.
     */
    public static RecordStore openRecordStore(String name, boolean createIfNecessary) throws RecordStoreException {
        File folder = new File(System.getProperty("midp.rms.dir",
            new File(System.getProperty("user.home"), ".midp-rms").getPath()));
        RecordStore store = new RecordStore(new File(folder, name + ".rms"));
        if (!store.file.exists()) {
            if (!createIfNecessary) throw new RecordStoreException("no record store " + name);
            folder.mkdirs();
            store.nextRecordId = 1;
            store.save();
        }
        return store;
    }

    public int getNextRecordID() throws RecordStoreException {
        load();
        return nextRecordId;
    }

    public int getNumRecords() throws RecordStoreException {
        load();
        return records.size();
    }

    public int addRecord(byte[] data, int offset, int numBytes) throws RecordStoreException {
        load();
        int id = nextRecordId++;
        records.put(id, copy(data, offset, numBytes));
        save();
        return id;
    }

    public void setRecord(int recordId, byte[] data, int offset, int numBytes) throws RecordStoreException {
        record(recordId);
        records.put(recordId, copy(data, offset, numBytes));
        save();
    }

    /** A copy of the record's data, or null where the record is empty. */
    public byte[] getRecord(int recordId) throws RecordStoreException {
        byte[] data = record(recordId);
        return data.length == 0 ? null : copy(data, 0, data.length);
    }

    /** Copies the record's data into buffer at offset and returns its length. */
    public int getRecord(int recordId, byte[] buffer, int offset) throws RecordStoreException {
        byte[] data = record(recordId);
        System.arraycopy(data, 0, buffer, offset, data.length);
        return data.length;
    }

    public void closeRecordStore() throws RecordStoreException {
        // Closes on the first call, unlike MIDP, which waits for as many closes as opens; a second
        // call throws a plain RecordStoreException, not RecordStoreNotOpenException.
        if (!open) throw new RecordStoreException("record store not open");
        open = false;
    }

    private byte[] record(int recordId) throws RecordStoreException {
        load();
        byte[] data = records.get(recordId);
        // MIDP throws InvalidRecordIDException here.
        if (data == null) throw new RecordStoreException("no record " + recordId);
        return data;
    }

    private static byte[] copy(byte[] data, int offset, int numBytes) {
        byte[] copy = new byte[numBytes];
        System.arraycopy(data, offset, copy, 0, numBytes);
        return copy;
    }

    private void load() throws RecordStoreException {
        if (!open) throw new RecordStoreException("record store not open");
        records.clear();
        try {
            DataInputStream in = new DataInputStream(new FileInputStream(file));
            try {
                nextRecordId = in.readInt();
                for (int count = in.readInt(); count > 0; count--) {
                    int id = in.readInt();
                    byte[] data = new byte[in.readInt()];
                    in.readFully(data);
                    records.put(id, data);
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new RecordStoreException(e.toString());
        }
    }

    private void save() throws RecordStoreException {
        try {
            DataOutputStream out = new DataOutputStream(new FileOutputStream(file));
            try {
                out.writeInt(nextRecordId);
                out.writeInt(records.size());
                for (Map.Entry<Integer, byte[]> record : records.entrySet()) {
                    out.writeInt(record.getKey());
                    out.writeInt(record.getValue().length);
                    out.write(record.getValue());
                }
            } finally {
                out.close();
            }
        } catch (IOException e) {
            throw new RecordStoreException(e.toString());
        }
    }
}
