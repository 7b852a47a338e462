package com.renvator.module_common.util;

import java.util.List;

public class CollectionUtils {
	public static boolean isEmpty(List<?> collection) {
		return !isNotEmpty(collection);
	}

	/**
	 * Null counts as empty, so isEmpty(null) returns true.
	 */
	public static boolean isNotEmpty(List<?> collection) {
		return collection!=null && collection.size()>0;
	}
}
