/*
 * Turns a processed Template into the response JSON string. The top level gets a status, which is
 * 404 when the template has no services, orders or instructions and 0 otherwise, plus the raw
 * content, merchant name and phone. Services, instructions and the single best order are then
 * added in that order, and each section is skipped when its list is empty.
 */
package com.velroto.smartsms.algorithm.process;

import com.velroto.smartsms.algorithm.bean.Instruction;
import com.velroto.smartsms.algorithm.bean.Order;
import com.velroto.smartsms.algorithm.bean.Service;
import com.velroto.smartsms.algorithm.bean.Template;
import com.velroto.smartsms.algorithm.util.Parameter;
import com.velroto.smartsms.algorithm.util.RegexUtil;
import com.velroto.smartsms.algorithm.util.StringUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TemplateExtractResultImpl implements TemplateExtractResult {

	@Override
	public String templateExtractResult(Template t) throws JSONException {
		System.out.println("templateExtractResult-----");
		JSONObject jbResult = new JSONObject();

		if ((t.getAllInstructin().size() == 0) && (t.getAllOrder().size() == 0) && (t.getAllService().size() == 0)) {
			jbResult.put("status", 404);
			System.out.println("TemplateExtractResultImpl templateExtractResult :404");
		} else {
			jbResult.put("status", 0);
			System.out.println("TemplateExtractResultImpl templateExtractResult :0");
		}
		jbResult.put("rawcontent", t.getContent());
		jbResult.put("name", t.getName());
		jbResult.put("tel", t.getPhone());

		extractService(t, jbResult);
		extractInstruction(t, jbResult);
		extractOrder(t, jbResult);
		return jbResult.toString();
	}

	private void extractService(Template t, JSONObject jbResult) throws JSONException {

		if (t.getAllService().size() == 0) {
			return;
		}
		JSONArray jaService = new JSONArray();
		for (Service s : t.getAllService()) {
			// Only services flagged for output are written, so service_list can be an empty array
			// when the template has services but none of them is flagged.
			if (s.isIfOutPut()) {
				JSONObject jbService = new JSONObject();
				jbService.put("id", s.getId());
				jbService.put("title", s.getTitle());
				jbService.put("data", alterServiceData(s.getData()));
				jbService.put("action", s.getAction());
				jbService.put("type", s.getType());
				jbService.put("correlation", s.getCorrelation());
				jbService.put("package", s.getPackageName());
				jbService.put("category", s.getCategory());
				jbService.put("category_id", s.getCategoryId());
				jaService.put(jbService);
			}
		}
		
		jbResult.put("service_list", jaService);
	}

	private void extractInstruction(Template t, JSONObject jbResult) throws JSONException {

		if (t.getAllInstructin().size() == 0) {
			return;
		}

		JSONArray jaInstruction = new JSONArray();
		for (Instruction s : t.getAllInstructin()) {
			JSONObject jbInstruction = new JSONObject();
			jbInstruction.put("title", s.getTitle());
			jbInstruction.put("type", s.getType());
			jbInstruction.putOpt("title", s.getTitle());

			jaInstruction.put(jbInstruction);
		}
		
		jbResult.put("instruction_list", jaInstruction);
	}

	private void extractOrder(Template t, JSONObject jbResult) throws JSONException {
		System.out.println("TemplateExtractResultImpl: come in extractOrder" + t.getAllOrder().size());
		if (t.getAllOrder().size() == 0) {
			return;
		}

		JSONObject jbOrder = new JSONObject();
		for (Order s : t.getAllOrder()) {
			JSONObject jbGroup = new JSONObject();
			try {
				// Groups become fields named by their title. For titles listed in SPLIT_FIELD,
				// replaceAll treats each entry of COMMON_SPACE_CHARACTER as a regex and replaces
				// its matches with SPACE_CHARACTER. When a title appears again, its value is
				// appended after a SPACE_CHARACTER; a first occurrence is detected because
				// optString yields "" for a missing key.
				for (Order.Group g : s.getFormat_result()) {
					for (String ss : Parameter.SPLIT_FIELD) {
						if (g.getTitle().equals(ss)) {
							for (String sss : Parameter.COMMON_SPACE_CHARACTER) {
								if(g.getValue()!=null){
									g.setValue(g.getValue().replaceAll(sss, Parameter.SPACE_CHARACTER));
								}else{
									System.out.println("(g.getValue()==null");
									break;
								}
							}
						}
					}
					if (jbGroup.optString(g.getTitle()).equals("")) {
						jbGroup.put(g.getTitle(), g.getValue());
					} else {
						String old_title = jbGroup.optString(g.getTitle());
						String new_title = old_title + Parameter.SPACE_CHARACTER + g.getValue();
						jbGroup.put(g.getTitle(), new_title);
					}
				}
			} catch (NullPointerException e) {
				System.out.println("TemplateExtractResultImpl:" + e.toString());
			}

			if (jbGroup.toString().equals("{}")) {
				continue;
			}

			// 选择更好的处理
			JSONObject old_jbOrder_order = jbOrder.optJSONObject("order");
			System.out.println("jbGroup length" + jbGroup.length());
			if (old_jbOrder_order != null) {
				if (old_jbOrder_order.length() >= jbGroup.length()) {
					continue;
				}
			}

			jbOrder.put("id", s.getId());
			jbOrder.put("category", s.getCategory());
			jbOrder.put("category_id", s.getCategoryId());
			jbOrder.put("orderTtitle", s.getOrderTtitle());
			System.out.println("匹配更好的模版");

			jbOrder.put("order", jbGroup);
		}
		
		// This is put whenever orders exist, so formated_order can be an empty object when no
		// order produced any fields.
		jbResult.put("formated_order", jbOrder);
	}

	private String alterServiceData(String data) {
		if (data == null) {
			return data;
		}

		if (data.equals("")) {
			return data;
		}

		// Each {...} placeholder name in the service data is collected, and every one except
		// apikey is passed to replaceByBracket with an empty replacement. Data that is null, empty
		// or has no placeholders comes back unchanged.
		ArrayList<String> detect_regexToAll = RegexUtil.regexToAll(data, "\\{([\\s\\S]*?)\\}", 1);
		if (detect_regexToAll == null) {
			return data;
		}
		for (String d : detect_regexToAll) {
			if (d.equals("apikey")) {
				
			} else {
				data = StringUtils.replaceByBracket(data, d, "");
			}
		}
		return data;
	}

}
