// Stand-in for the MIDP class RecordStoreException, written for this port.
package javax.microedition.rms;

public class RecordStoreException extends Exception {
	public RecordStoreException(String message) {
		super(message);
	}
}
