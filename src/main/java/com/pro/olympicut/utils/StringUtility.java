/*
 * Blank-text check: null, "" and "   " are all empty, while " a " is not.
 */
package com.pro.olympicut.utils;

public class StringUtility {

	/**
	 * True for null and for text that is only white space.
	 */
	public static boolean isEmptyString(String text) {
		return text == null || text.trim().length() == 0;
	}
}
