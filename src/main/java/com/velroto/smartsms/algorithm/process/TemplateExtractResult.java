package com.velroto.smartsms.algorithm.process;

import com.velroto.smartsms.algorithm.bean.Template;

import org.json.JSONException;

/**
 * 返回结果端口，负责对类抽取，并将结果转换为json串格式
 * 
 * 
 */
public interface TemplateExtractResult {

	/**
	 * 对类抽取，并将结果转换为json串
	 * 
	 * @param t
	 * @return json串
	 * @throws JSONException
	 */
	String templateExtractResult(Template t) throws JSONException;
}
