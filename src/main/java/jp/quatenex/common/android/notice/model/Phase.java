package jp.quatenex.common.android.notice.model;

/**
 * Server phase the notice hosts are chosen by.
 */
public enum Phase {
	ALPHA,
	BETA,
	REAL,
	SANDBOX;

	/**
	 * An unknown name gives REAL.
	 */
	public static Phase fromName(String name) {
		for (Phase p : values()) {
			// name() is case-sensitive, so "real" falls back to REAL too; a null name never
			// matches.
			if (p.name().equals(name)) {
				return p;
			}
		}
		return REAL;
	}
}
