/*
 * End-to-end tests of SmartSMSBizImpl.process against the files in the data directory: a number
 * index, a shop-name index and the template data. They cover lookup by sender number, shop names
 * in several forms, and the error statuses.
 */
package com.velroto.smartsms.algorithm.biz;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;

class SmartSMSBizImplTest {

	/**
	 * A relative path, so the tests must run from the directory that holds data.
	 */
	private static final File DATA = new File("data");

	private static JSONObject process(String number, String content) {
		return process(number, content, "num_index.txt", "name_index.txt");
	}

	private static JSONObject process(String number, String content, String numIndex, String nameIndex) {
		return new JSONObject(new SmartSMSBizImpl().process(number, content, DATA, numIndex, nameIndex,
				"template_data.txt"));
	}

	@Test
	void messageFoundBySenderNumber() {
		JSONObject rs = process("106900012345", "【顺达快递】您的包裹已到驿站，单号123456，取件码8899，回复TD退订");

		assertEquals(0, rs.getInt("status"));
		// The tracking number is filled in, while {apikey} stays as written.
		assertEquals("https://example.com/track?no=123456&key={apikey}",
				rs.getJSONArray("service_list").getJSONObject(0).getString("data"));
		assertEquals(11, rs.getJSONObject("formated_order").getInt("id"));
		assertEquals("8899", rs.getJSONObject("formated_order").getJSONObject("order").getString("取件码"));
		assertEquals("TD", rs.getJSONArray("instruction_list").getJSONObject(0).getString("title"));
	}

	@Test
	void messageFoundByShopName() {
		assertEquals("鲜果园", process("1", "【鲜果园】您的订单已发货").getString("name"));
		assertEquals("鲜果园", process("1", "[鲜果园]您的订单已发货").getString("name"));
		assertEquals("鲜果园", process("1", " 鲜果园 ：您的订单已发货").getString("name"));
		// With two bracketed names, the later 鲜果园 is expected, not the first.
		assertEquals("鲜果园", process("1", "【某店】您的订单已发货【鲜果园】").getString("name"));
	}

	@Test
	void errorAnswers() {
		// An empty number or null content gives 400.
		assertEquals(400, process("", "你好").getInt("status"));
		assertEquals(400, process("1", null).getInt("status"));
		// A missing index file of either kind gives 304.
		assertEquals(304, process("1", "你好", "missing.txt", "name_index.txt").getInt("status"));
		assertEquals(304, process("1", "你好", "num_index.txt", "missing.txt").getInt("status"));
		assertEquals(404, process("1", "你好【某店】").getInt("status"));
	}
}
