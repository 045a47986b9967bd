/*
 * Stands in for the outside utility library's identifier generator (iaaa.util).
 */
package iaaa.util;

import java.util.UUID;

/**
 * Unique identifiers for new metadata records.
 */
public class UniqueID {

	public static String generateUUID() {
		return UUID.randomUUID().toString();
	}
}
