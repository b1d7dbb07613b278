/*
 * Finds the template for a message and hands it to the processor. It looks the template up by
 * sender number first and, only when that fails, by a merchant name taken from the message.
 * Whatever it finds, possibly null, goes to SmartSmsProcessor, which builds the final JSON string.
 */
package com.velroto.smartsms.algorithm.biz;

import com.velroto.smartsms.algorithm.process.SmartSmsProcessor;
import com.velroto.smartsms.algorithm.process.SmsProcessor;
import com.velroto.smartsms.algorithm.read.ReadApi;
import com.velroto.smartsms.algorithm.read.ReadApiImpl;
import com.velroto.smartsms.algorithm.util.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;

public class SmartSMSBizImpl implements SmartSMSBiz {

	/**
	 * Group 1 captures the text between an opening and a closing bracket, square or 【】, with no
	 * brackets inside; for "【ABC】your code" it is ABC.
	 */
	private static final String SHOPNAME_REGEX1 = "[\\[【]([^\\[\\]【】]*?)[】\\]]";// 匹配无嵌套商户名称
	private static final String SHOPNAME_REGEX2 = "[\\[【]([^\\[\\]【】]*?)[】\\]]$";// 匹配无嵌套商户名称
	private static final String SHOPNAME_REGEX3 = "【[^【】\r]*】";

	private SmsProcessor smsProcessor = new SmartSmsProcessor();
	private ReadApi numberReadApi;
	private ReadApi nameReadApi;

	public SmartSMSBizImpl() {
	}

	@Override
	public String process(String number, String content, File dir,
			String num_index_file, String name_index_file, String data_file) {
		String rsp = null;
		if (StringUtils.isEmpty(number) == false
				&& StringUtils.isEmpty(content) == false) {

			// The number reader is built once and kept in the field, so later calls reuse the
			// number index from the first successful call and ignore their own dir and file names.
			// A missing file gives a 304 error response.
			if (numberReadApi == null) {
				try {
					numberReadApi = new ReadApiImpl(dir, num_index_file,
							data_file);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					rsp = smsProcessor.getErrorResponse(304, "tel index file not found");
					return rsp;
				}
			}

			String template = numberReadApi.queryTemplateByKey(number);

			if (template == null) {
				System.out.println("query by number failed,try keywords");
				try {
					// Unlike the number reader, the name reader is rebuilt on every call whose
					// number lookup returns null.
					nameReadApi = new ReadApiImpl(dir, name_index_file, data_file);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					rsp = smsProcessor.getErrorResponse(304, "name index file not found");
					return rsp;
				}
				
				String shopName = StringUtils.groupByRegex(content, SHOPNAME_REGEX1, 1);
				if (shopName == null) {
					shopName = StringUtils.querySmsToName(content);
				}
				if (shopName != null) {
					template = nameReadApi.queryTemplateByKey(shopName);
				}

				if (template == null) {
					String postShopName = StringUtils.groupByRegexOne(content, SHOPNAME_REGEX1, 1);
					if (postShopName != null) {
						template = nameReadApi.queryTemplateByKey(postShopName);
					}
				}
			}
			rsp = smsProcessor.proccess(number, content, template);
		} else {
			rsp = smsProcessor.getErrorResponse(400, "telNum or messageTxt is emtpy");
		}
		
		return rsp;
	}

}
