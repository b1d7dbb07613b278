/*
 * Whitespace constants; the one pattern matches runs of whitespace or the ideographic space
 * U+3000.
 */
package com.velroto.smartsms.algorithm.util;

public class Parameter {

	// 需要清理空白的订购字段
	public static final String[] SPLIT_FIELD = { "地址" };
	// 空白字符，每一项都是正则
	public static final String[] COMMON_SPACE_CHARACTER = { "[\\s\u3000]+" };
	public static final String SPACE_CHARACTER = " ";
}
