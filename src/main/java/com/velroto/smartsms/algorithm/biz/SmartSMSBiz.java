/*
 * Maps one sender number and message to a response string.
 */
package com.velroto.smartsms.algorithm.biz;

import java.io.File;

public interface SmartSMSBiz {

	String process(String number, String content, File dir, String num_index_file, String name_index_file, String data_file);

}
