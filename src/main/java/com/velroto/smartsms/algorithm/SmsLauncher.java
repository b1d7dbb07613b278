package com.velroto.smartsms.algorithm;

import com.velroto.smartsms.algorithm.biz.SmartSMSBizImpl;

import java.io.File;

/**
 * Entry point: SmsLauncher <number> <content> <dir> processes one message against the template
 * store in dir and prints the JSON result.
 */
public class SmsLauncher {

	public static void main(String[] args) {
		if (args.length < 3) {
			System.out.println("usage: SmsLauncher <number> <content> <dir>");
			return;
		}
		String rsp = new SmartSMSBizImpl().process(args[0], args[1], new File(args[2]),
				"num_index.txt", "name_index.txt", "template_data.txt");
		System.out.println(rsp);
	}

}
