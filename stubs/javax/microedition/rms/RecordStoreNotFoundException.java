// Stand-in for the MIDP class RecordStoreNotFoundException, written for this port.
package javax.microedition.rms;

public class RecordStoreNotFoundException extends RecordStoreException {
	public RecordStoreNotFoundException(String message) {
		super(message);
	}
}
