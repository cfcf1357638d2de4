// Stand-in for the MIDP class RecordStore: a small working replacement over one app-private file
// per store (Context.getFilesDir()), written for this port. The file holds the record count and
// then each record, length first; it is rewritten on every change. Record ids start at 1.
package javax.microedition.rms;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.microedition.midlet.MIDlet;

public class RecordStore {
	private final File file;
	private final List<byte[]> records = new ArrayList<>();
	private boolean open = true;

	private RecordStore(File file) {
		this.file = file;
	}

	/**
	 * Each call makes a new instance reading the file, where MIDP returns the one store already
	 * open and counts opens; a close here marks only its own instance.
	 */
	public static RecordStore openRecordStore(String name, boolean create) throws RecordStoreException {
		File f = file(name);
		RecordStore rs = new RecordStore(f);
		if (f.exists()) {
			rs.read();
		} else if (create) {
			rs.write();
		} else {
			throw new RecordStoreNotFoundException(name);
		}
		return rs;
	}

	public static void deleteRecordStore(String name) throws RecordStoreException {
		if (!file(name).delete()) {
			throw new RecordStoreNotFoundException(name);
		}
	}

	public synchronized int getNumRecords() throws RecordStoreException {
		checkOpen();
		return records.size();
	}

	/** A copy of record id (from 1). */
	public synchronized byte[] getRecord(int id) throws RecordStoreException {
		// A zero-length record comes back as an empty array here; MIDP returns null for a record
		// with no data.
		checkId(id);
		return records.get(id - 1).clone();
	}

	/** Adds a record and returns its id. */
	public synchronized int addRecord(byte[] b, int off, int len) throws RecordStoreException {
		checkOpen();
		records.add(Arrays.copyOfRange(b, off, off + len));
		write();
		return records.size();
	}

	public synchronized void setRecord(int id, byte[] b, int off, int len) throws RecordStoreException {
		checkId(id);
		records.set(id - 1, Arrays.copyOfRange(b, off, off + len));
		write();
	}

	public synchronized void closeRecordStore() throws RecordStoreException {
		checkOpen();
		open = false;
	}

	private static File file(String name) throws RecordStoreException {
		MIDlet m = MIDlet.current();
		if (m == null) {
			throw new RecordStoreException("no MIDlet");
		}
		return new File(m.getFilesDir(), "rms-" + name);
	}

	private void checkOpen() throws RecordStoreException {
		if (!open) {
			throw new RecordStoreException("record store not open");
		}
	}

	private void checkId(int id) throws RecordStoreException {
		checkOpen();
		if (id < 1 || id > records.size()) {
			throw new RecordStoreException("invalid record id " + id);
		}
	}

	private void read() throws RecordStoreException {
		try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
			int n = in.readInt();
			for (int i = 0; i < n; i++) {
				byte[] r = new byte[in.readInt()];
				in.readFully(r);
				records.add(r);
			}
		} catch (IOException e) {
			throw new RecordStoreException("cannot read " + file + ": " + e);
		}
	}

	private void write() throws RecordStoreException {
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
			out.writeInt(records.size());
			for (byte[] r : records) {
				out.writeInt(r.length);
				out.write(r);
			}
		} catch (IOException e) {
			throw new RecordStoreException("cannot write " + file + ": " + e);
		}
	}
}
