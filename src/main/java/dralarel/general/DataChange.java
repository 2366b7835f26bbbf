package dralarel.general;

/** A change of a definition (e.g. a dish attribute), named by the key of the changed record. */
public class DataChange {
	public final String key;

	public DataChange(String key) {
		this.key = key;
	}
}
