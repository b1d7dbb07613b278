/*
 * Mutable holder for one instruction rule, with no logic of its own.
 */
package com.velroto.smartsms.algorithm.bean;

/**
 * One instruction rule: group 1 of each match of the trigger regex becomes an instruction of this
 * type.
 */
public class InstructionRule {

	private int id;
	/**
	 * Read as a regex rather than a literal word, so it needs at least one capture group for group
	 * 1 to exist.
	 */
	private String trigger;
	private int type;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTrigger() {
		return trigger;
	}

	public void setTrigger(String trigger) {
		this.trigger = trigger;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
