/*
 * Fixed-size table of names and integer scores persisted as one record-store record. The
 * constructor allocates blank rows and a byte buffer sized for count rows, then opens the store.
 * It then either seeds the store with the blank table or loads record 1 into rows and keys.
 * insertScore edits the arrays, and save encodes them back through the buffer.
 */
import javax.microedition.rms.RecordStore;

class RecordTable {
	
	protected String name;
	protected StringBuffer[] rows;
	protected int[] keys;
	protected byte[] buffer;
	protected int count;
	protected int rowWidth;
	protected RecordStore store;
	
	// each row is rowWidth name bytes followed by a 4-byte little-endian key
	protected int getRowStride() { return this.rowWidth + 4; }
	/**
	 * Example: 10 rows of width 8 give a stride of 12 and a 120-byte record.
	 */
	protected int getRecordSize() { return this.getRowStride() * this.count; }
	
	/**
	 * If opening fails, store stays null; isEmpty then returns true from its catch, and save's
	 * store calls end in their catch.
	 */
	protected void openStore() {
		try {
			this.store = RecordStore.openRecordStore(this.name, true);
		} catch (Exception e) {
		}
	}
	
	protected boolean isEmpty() {
		try {
			return this.store.getNumRecords() == 0;
		} catch (Exception e) {
			return true;
		}
	}
	
	public int toUnsigned(byte b) {
		return b & 0xFF;
	}
	
	/**
	 * Assembles a little-endian int: bytes 0x2C, 0x01, 0x00, 0x00 give 300.
	 */
	protected int bytesToInt(byte b0, byte b1, byte b2, byte b3) {
		return toUnsigned(b0) | (toUnsigned(b1) << 0x08) |
                (toUnsigned(b2) << 0x10) | (toUnsigned(b3) << 0x18);
	}
	
	protected void readRow(StringBuffer row, int off) {
		off *= getRowStride();
		for (int i = 0; i < this.rowWidth; ++i) {
			// Each byte becomes a char from 0 to 255. writeRow stores only the low 8 bits of each
			// char, so only chars in that range round-trip.
			row.setCharAt(i, (char) toUnsigned(this.buffer[off + i]));
		}
	}
	
	protected int readKey(int off) {
		off = (off * getRowStride()) + this.rowWidth;
		return bytesToInt(
            this.buffer[off + 0],
            this.buffer[off + 1],
            this.buffer[off + 2],
            this.buffer[off + 3]);
	}
	
	protected void load() {
		try {
			this.store.getRecord(1, this.buffer, 0);
		} catch (Exception e) {
		}
		
		for (int i = 0; i < this.count; ++i) {
			readRow(this.rows[i], i);
			this.keys[i] = readKey(i);
		}
	}
	
	protected void writeRow(StringBuffer row, int off) {
		off *= getRowStride();
		for (int i = 0; i < this.rowWidth; ++i) {
			this.buffer[off + i] = (byte) row.charAt(i);
		}
	}
	
	protected void writeKey(int key, int off) {
		off = (off * getRowStride()) + this.rowWidth;
		this.buffer[off + 0] = (byte) (key & 0xFF);
		this.buffer[off + 1] = (byte) ((key >> 8) & 0xFF);
		this.buffer[off + 2] = (byte) ((key >> 16) & 0xFF);
		this.buffer[off + 3] = (byte) ((key >> 24) & 0xFF);
	}
	
	protected void save() {
		for (int i = 0; i < this.count; ++i) {
			writeRow(this.rows[i], i);
			writeKey(this.keys[i], i);
		}
		
		try {
			if (isEmpty()) {
				this.store.addRecord(this.buffer, 0, getRecordSize());
			} else {
				this.store.setRecord(1, this.buffer, 0, getRecordSize());
			}
		} catch (Exception e) {
		}
	}
	
	protected void copyFrom(StringBuffer dest, StringBuffer src) {
		clearRow(dest);
		for (int i = 0, n = Math.min(dest.length(), src.length()); i < n; ++i) {
			dest.setCharAt(i, src.charAt(i));
		}
	}
	
	/**
	 * Names longer than rowWidth are cut, and shorter ones are padded with spaces by clearRow.
	 */
	protected void setText(StringBuffer dest, String src) {
		clearRow(dest);
		for (int i = 0, n = Math.min(dest.length(), src.length()); i < n; ++i) {
			dest.setCharAt(i, src.charAt(i));
		}
	}
	
	protected void clearRow(StringBuffer row) {
		for (int i = 0; i < this.rowWidth; ++i) {
			row.setCharAt(i, ' ');
		}
	}
	
	public RecordTable(String name, int count, int rowWidth) {
		this.name = name;
		this.count = count;
		this.rowWidth = rowWidth;
		this.buffer = new byte[getRecordSize()];
		this.rows = new StringBuffer[this.count];
		this.keys = new int[this.count];
		for (int i = 0; i < this.count; ++i) {
			// Rows are pre-filled with rowWidth spaces because readRow, clearRow and copyFrom use
			// setCharAt, which needs each index to exist already.
			this.rows[i] = new StringBuffer(this.rowWidth);
			for (int j = 0; j < this.rowWidth; ++j) {
				this.rows[i].append(' ');
			}
			// -1 marks an empty slot, so any score of 0 or more beats it.
			this.keys[i] = -1;
		}
		openStore();
		if (isEmpty()) {
			save();
		} else {
			load();
		}
	}
	
	// scores are kept in ascending order; lower entries are shifted down
	public void insertScore(String name, int score) {
		for (int i = 0; i < this.count; ++i) {
			// Example with keys 10, 20, 30 and score 25: at i 0, 25 goes into slot 0. At i 1, 20
			// moves down to slot 0 and 25 goes into slot 1. At i 2 the loop stops at 30, giving
			// 20, 25, 30 with 10 dropped. A score equal to or below keys[0] changes nothing,
			// though the table is still saved.
			if (score > this.keys[i]) {
				if (i > 0) {
					this.keys[i - 1] = this.keys[i];
					copyFrom(this.rows[i - 1], this.rows[i]);
				}
				this.keys[i] = score;
				setText(this.rows[i], name);
			} else {
				break;
			}
		}
		
		save();
	}
	
	public int getRowWidth() { return this.rowWidth; }
	/**
	 * Names keep their padding spaces.
	 */
	public String getName(int i) { return this.rows[i].toString(); }
	public int getScore(int i) { return this.keys[i]; }
}
