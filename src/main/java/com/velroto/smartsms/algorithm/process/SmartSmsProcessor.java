/*
 * Processes one message in three steps after a format check. It parses the template JSON into a
 * Template, lets TemplateOperationImpl work on that object in place, then builds the JSON response
 * from it.
 */
package com.velroto.smartsms.algorithm.process;

import com.velroto.smartsms.algorithm.bean.Template;
import com.velroto.smartsms.algorithm.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SmartSmsProcessor extends SmsProcessor {

	public SmartSmsProcessor() {
		super();
	}

	@Override
	public String proccess(String phoneNum, String rawTxt, String template) {

		String rs = formatStandardization(phoneNum, rawTxt, template);
		// formatStandardization returns the literal "ok" on success and an error response
		// otherwise, and any value other than "ok" is returned unchanged. A JSONException during
		// extraction leaves result null, and null is then returned.
		if (rs.equals("ok")) {
			// 2、模板解析
			Template t = TemplateParser.tmplateParser(phoneNum, rawTxt, template);

			// 3、结果逻辑化
			TemplateOperation operation = new TemplateOperationImpl();
			operation.templateOperation(t);

			// 4、结果返回规划化
			TemplateExtractResult templateExtractResult = new TemplateExtractResultImpl();
			String result = null;
			try {
				result = templateExtractResult.templateExtractResult(t);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			rs = result;

		}
		return rs;
	}

	/**
	 * 模板格式化校验
	 */
	public String formatStandardization(String phoneNum, String rawTxt, String template) {
		String rs = null;

		// 模板读取
		if (StringUtils.isEmpty(template)) {
			rs = getErrorResponse(404, "template is empty");
		} else {
			// 模板格式化校验
			try {
				new JSONObject(template);
				rs = "ok";
			} catch (JSONException e) {
				rs = getErrorResponse(400, "template is not jsonObject");
			}
		}
		return rs;
	}
}
