/*
 * String helpers: the first or last regex match through RegexUtil, plus literal placeholder
 * replacement.
 */
package com.velroto.smartsms.algorithm.util;

import java.util.ArrayList;

public class StringUtils {

	public static boolean isEmpty(String s) {
		return s == null || s.equals("");
	}

	/**
	 * The given group of the first match, or null.
	 */
	public static String groupByRegex(String content, String regex, int group) {
		return RegexUtil.regexToOne(content, regex, group);
	}

	/**
	 * The given group of the last match, or null.
	 */
	public static String groupByRegexOne(String content, String regex, int group) {
		ArrayList<String> all = RegexUtil.regexToAll(content, regex, group);
		// For example, "a1b2" with ([0-9]) and group 1 gives "2".
		return all == null ? null : all.get(all.size() - 1);
	}

	/**
	 * 无括号商户名：取第一个冒号（:或：）前的文字，去掉首尾空白；没有冒号则为null。
	 */
	public static String querySmsToName(String content) {
		// ^ ties the capture to the first colon: " 鲜果园 ：x" trims to "鲜果园", and ":x" gives an empty
		// name, not null.
		String name = groupByRegex(content, "^([^:：]*)[:：]", 1);
		return name == null ? null : name.trim();
	}

	/**
	 * Replaces every {name} in data by value, both taken literally.
	 */
	public static String replaceByBracket(String data, String name, String value) {
		// A null value makes String.replace throw NullPointerException.
		return data.replace("{" + name + "}", value);
	}
}
