package com.velroto.smartsms.algorithm;

/**
 * Entry point with an empty body, so running this class does nothing.
 */
public class SmsLauncher {

	public static void main(String[] args) {
	}

}
