/*
 * Each call compiles its pattern anew and searches with find, so a match may sit anywhere in the
 * content.
 */
package com.velroto.smartsms.algorithm.util;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Regex helpers. A bad pattern's PatternSyntaxException reaches the caller.
 */
public class RegexUtil {

	/**
	 * The given group of every match, in order, or null when nothing matches.
	 */
	public static ArrayList<String> regexToAll(String content, String regex, int group) {
		Matcher m = Pattern.compile(regex).matcher(content);
		ArrayList<String> all = new ArrayList<String>();
		while (m.find()) {
			// A group number above the pattern's count throws IndexOutOfBoundsException, and a
			// group that took no part in the match adds null.
			all.add(m.group(group));
		}
		// An empty result comes back as null, never as an empty list, so callers must check for
		// null.
		return all.size() == 0 ? null : all;
	}

	/**
	 * The given group of the first match, or null when nothing matches.
	 */
	public static String regexToOne(String content, String regex, int group) {
		Matcher m = Pattern.compile(regex).matcher(content);
		return m.find() ? m.group(group) : null;
	}

	public static boolean regexIfHave(String content, String regex) {
		return Pattern.compile(regex).matcher(content).find();
	}
}
