/*
 * Two public strings, both empty by default, that toUrl joins around a question mark.
 */
package jp.quatenex.common.android.notice.model2;

public class SchemePair {
	public String host = "";
	public String query = "";

	/**
	 * No escaping is done: host "open" with query "id=5" gives "open?id=5".
	 */
	public String toUrl() {
		return host + "?" + query;
	}

	@Override
	public String toString() {
		return "LanSchmePair [host=" + host + ", query=" + query + "]";
	}
}
