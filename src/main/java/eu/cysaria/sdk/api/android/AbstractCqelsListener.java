package eu.cysaria.sdk.api.android;

/**
 * A continuous CQELS stream query, and the listener which receives its data.
 */
public abstract class AbstractCqelsListener {

	private final int id;
	private final String data;

	/**
	 * @param id The id under which the results are delivered.
	 * @param data The CQELS query text.
	 */
	public AbstractCqelsListener(int id, String data) {
		this.id = id;
		this.data = data;
	}

	public int getId() {
		return id;
	}

	public String getData() {
		return data;
	}

	/**
	 * This method is called for each piece of data the query delivers.
	 *
	 * @param data The received data.
	 */
	public abstract void onReceive(String data);
}
