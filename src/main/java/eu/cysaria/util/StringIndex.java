package eu.cysaria.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A table of distinct strings; each string is kept once and referred to by
 * its index.
 */
public class StringIndex {

	private final Map<String, Integer> indexes = new HashMap<String, Integer>();
	private final List<String> strings = new ArrayList<String>();

	/**
	 * @return The index of the string, the same one for every call with an
	 *         equal string.
	 */
	public int addString(String string) {
		Integer index = indexes.get(string);
		if (index == null) {
			index = strings.size();
			indexes.put(string, index);
			strings.add(string);
		}
		return index;
	}

	/**
	 * @return The strings in index order.
	 */
	public String[] getStrings() {
		return strings.toArray(new String[strings.size()]);
	}
}
