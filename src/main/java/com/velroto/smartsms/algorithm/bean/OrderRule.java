/*
 * Holds one order rule: an int id, a trigger array, an operator string and an array of order
 * template ids, with both arrays kept as org.json JSONArray objects rather than Java lists.
 */
package com.velroto.smartsms.algorithm.bean;

import org.json.JSONArray;

public class OrderRule {

	private int id;
	/**
	 * Stays null until setTrigger is called, and nothing here checks its contents.
	 */
	private JSONArray trigger;
	private String operator;
	private JSONArray order_template_id;
	
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public JSONArray getTrigger() {
		return trigger;
	}
	public void setTrigger(JSONArray trigger) {
		this.trigger = trigger;
	}
	public String getOperator() {
		return operator;
	}
	public void setOperator(String operator) {
		this.operator = operator;
	}
	public JSONArray getOrder_template_id() {
		return order_template_id;
	}
	public void setOrder_template_id(JSONArray order_template_id) {
		this.order_template_id = order_template_id;
	}
	
	@Override
	public String toString() {
		return "OrderRule [id=" + id + ", trigger=" + trigger + ", operator=" + operator + ", order_template_id="
				+ order_template_id + "]";
	}
	
	
}
