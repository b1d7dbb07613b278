/*
 * Base for processors that answer in JSON text; subclasses implement proccess and share
 * getErrorResponse.
 */
package com.velroto.smartsms.algorithm.process;

import org.json.JSONObject;

/**
 * Turns one message and its template text into a JSON response string.
 */
public abstract class SmsProcessor {

	public abstract String proccess(String phoneNum, String rawTxt, String template);

	/**
	 * 错误返回：{"status":status,"errorMessage":errorMessage}
	 */
	public String getErrorResponse(int status, String errorMessage) {
		JSONObject jb = new JSONObject();
		jb.put("status", status);
		// With org.json, a null errorMessage removes the key, so the output then holds only
		// status.
		jb.put("errorMessage", errorMessage);
		return jb.toString();
	}
}
