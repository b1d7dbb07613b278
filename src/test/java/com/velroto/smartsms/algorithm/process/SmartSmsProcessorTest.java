/*
 * Unit tests of SmartSmsProcessor.proccess on inline templates, one feature at a time:
 * placeholders, trigger operators with ! negation, default options, the choice among filled
 * orders, and error statuses. Helpers assemble the template JSON from small string pieces.
 */
package com.velroto.smartsms.algorithm.process;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

class SmartSmsProcessorTest {

	/** A template of these services, orders and match_rule members, written with ' for ". */
	private static String template(String services, String orders, String rules) {
		// Every ' becomes ", so template text can hold no apostrophe of its own.
		return ("{'name':'店','service_list':[" + services + "],'order_template_list':[" + orders
				+ "],'match_rule':{" + rules + "}}").replace('\'', '"');
	}

	private static JSONObject run(String content, String template) {
		return new JSONObject(new SmartSmsProcessor().proccess("10690000", content, template));
	}

	private static String serviceIds(JSONObject rs) {
		String ids = "";
		JSONArray services = rs.getJSONArray("service_list");
		for (int i = 0; i < services.length(); i++) {
			ids += services.getJSONObject(i).getInt("id") + " ";
		}
		return ids.trim();
	}

	private static String order(int id, String regex, int groups) {
		String format = "{'group_index':1,'title':'单号'}";
		if (groups == 2) {
			format += ",{'group_index':2,'title':'地址'}";
		}
		return "{'id':" + id + ",'target_regex':'" + regex + "','format_result':[" + format + "]}";
	}

	private static String orderRules(String... ids) {
		String rules = "";
		for (String id : ids) {
			// Each argument is one rule and goes inside the id array, so orderRules("1,2,3") is
			// one rule of three templates and orderRules("4","5","6") is three rules.
			rules += (rules.isEmpty() ? "" : ",") + "{'trigger':['单号'],'operator':'|','order_template_id':[" + id + "]}";
		}
		return "'service_rules':[],'order_rules':[" + rules + "]";
	}

	@Test
	void processesMessageIntoServiceOrderAndInstruction() {
		String t = template("{'id':1,'title':'查询','data':'https://example.com/q?no={no}&k={apikey}&x={x}'}",
				order(7, "单号([0-9]+)，地址(.+?)。", 2),
				"'service_rules':[{'trigger':['快递'],'operator':'|','service_id':1,'placeholder':[{'name':'no','regex':'单号([0-9]+)'}]}],"
						+ "'order_rules':[{'trigger':['单号'],'operator':'&','order_template_id':[7]}],"
						+ "'instruction_rules':[{'trigger':'回复([A-Z]+)','type':2}]");
		JSONObject rs = run("快递单号123，地址 东路\u30001号。回复TD退订", t);

		assertEquals(0, rs.getInt("status"));
		assertEquals("店", rs.getString("name"));
		// {no} takes 123 from 单号([0-9]+), {apikey} stays as written, and {x}, which has no
		// placeholder, becomes empty.
		assertEquals("https://example.com/q?no=123&k={apikey}&x=",
				rs.getJSONArray("service_list").getJSONObject(0).getString("data"));
		JSONObject order = rs.getJSONObject("formated_order");
		assertEquals(7, order.getInt("id"));
		assertEquals("123", order.getJSONObject("order").getString("单号"));
		// The ideographic space becomes a plain space, while the leading space is kept, not
		// trimmed.
		assertEquals(" 东路 1号", order.getJSONObject("order").getString("地址"));
		assertEquals("TD", rs.getJSONArray("instruction_list").getJSONObject(0).getString("title"));
		assertEquals(2, rs.getJSONArray("instruction_list").getJSONObject(0).getInt("type"));
	}

	@Test
	void triggerOperatorsAndNegation() {
		// Each row gives the operator and trigger list of service i + 1; a ! prefix means the word
		// must be absent.
		String[][] rules = { { "|", "'zz','甲'" }, { "|", "'zz','yy'" }, { "&", "'甲','乙'" }, { "&", "'甲','zz'" },
				{ "&", "'甲','!zz'" }, { "&", "'甲','!乙'" }, { "|", "'!甲','zz'" }, { "|", "'!zz'" },
				{ "|", "'!zz','yy'" } };
		String services = "";
		String serviceRules = "";
		for (int i = 0; i < rules.length; i++) {
			services += (i == 0 ? "" : ",") + "{'id':" + (i + 1) + ",'data':''}";
			serviceRules += (i == 0 ? "" : ",") + "{'trigger':[" + rules[i][1] + "],'operator':'" + rules[i][0]
					+ "','service_id':" + (i + 1) + ",'placeholder':[]}";
		}
		JSONObject rs = run("甲乙", template(services, "", "'service_rules':[" + serviceRules + "]"));

		// On "甲乙": 1 passes by 甲, 2 finds neither word, 3 has both, 4 lacks zz, 5 lacks zz as
		// required, 6 finds 乙, 7 has 甲 and no zz, and 8 and 9 pass because zz is absent.
		assertEquals("1 3 5 8 9", serviceIds(rs));
	}

	@Test
	void failedTriggerUsesDefaultOption() {
		String t = template("{'id':1,'data':'q={q}'},{'id':2,'data':'tel:{tel}'}", "",
				"'service_rules':[{'trigger':['zz'],'operator':'|','service_id':1,'placeholder':[{'name':'q','regex':'(甲)'}],"
						+ "'default_option':{'service_id':2,'placeholder':[{'name':'tel','value':'95000'}]}}]");
		JSONObject rs = run("甲", t);

		// The trigger zz is not in "甲", so service 1 is dropped and the default service 2 is
		// output with its fixed value.
		assertEquals("2", serviceIds(rs));
		assertEquals("tel:95000", rs.getJSONArray("service_list").getJSONObject(0).getString("data"));
	}

	@Test
	void missingMatchRuleOrPlaceholderIsNoError() {
		// A template with no match_rule yields an empty service list, not an error.
		assertEquals("", serviceIds(run("甲", "{'service_list':[{'id':1}]}".replace('\'', '"'))));
		assertEquals("1", serviceIds(run("甲", template("{'id':1}", "",
				"'service_rules':[{'trigger':['甲'],'operator':'|','service_id':1}]"))));
	}

	@Test
	void firstFilledOrderOfARuleIsKeptAndFailedFillsDropped() {
		String t = template("", order(1, "X([0-9]+)", 1) + "," + order(2, "单号([0-9]+)", 1) + ","
				+ order(3, "单号([0-9]+)号(.+)", 2), orderRules("1,2,3"));
		JSONObject rs = run("单号12号路", t);

		// Template 1 fails on X, and template 2 fills and is kept, so template 3 is never chosen
		// although it would fill two fields.
		assertEquals(2, rs.getJSONObject("formated_order").getInt("id"));
	}

	@Test
	void orderWithMostFieldsIsChosenAndEarlierWinsATie() {
		String t = template("", order(4, "单号([0-9]+)", 1) + "," + order(5, "单号([0-9]+)号(.+)", 2) + ","
				+ order(6, "单号([0-9]+)号(.+)", 2), orderRules("4", "5", "6"));
		JSONObject rs = run("单号12号路", t);

		// The three rules give orders 4, 5 and 6 with one, two and two fields; 5 has the most and
		// comes before 6.
		assertEquals(5, rs.getJSONObject("formated_order").getInt("id"));
	}

	@Test
	void nothingExtractedGives404() {
		JSONObject rs = run("你好", template("", order(1, "单号([0-9]+)", 1), orderRules("1")));

		// 单号 is not in "你好", so no order is made and the answer is 404 with no formated_order.
		assertEquals(404, rs.getInt("status"));
		assertFalse(rs.has("formated_order"));
	}

	@Test
	void emptyOrNonObjectTemplateIsAnError() {
		// An empty or null template gives 404, a JSON array gives 400, and unparsable text gives
		// an errorMessage.
		assertEquals(404, run("你好", "").getInt("status"));
		assertEquals(404, run("你好", null).getInt("status"));
		assertEquals(400, run("你好", "[1]").getInt("status"));
		assertEquals("template is not jsonObject", run("你好", "not json").getString("errorMessage"));
	}
}
