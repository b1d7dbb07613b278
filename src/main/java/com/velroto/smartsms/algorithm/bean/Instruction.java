/*
 * Mutable data holder with no logic of its own; type stays 0 and title null until their setters
 * run.
 */
package com.velroto.smartsms.algorithm.bean;

/**
 * One instruction found in the message: the captured text and the type of its rule.
 */
public class Instruction {

	private int type;
	private String title;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
