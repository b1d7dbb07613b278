/*
 * Holds one service rule: an id, a trigger array, an operator and a service id, plus a growing
 * list of named regex placeholders and an optional default option with named values. Placeholders
 * and default values are added one pair at a time through setRegex and setValue, which create
 * their lists on first use, so a rule can be built without preparing the lists first. The nested
 * classes are inner, not static, so each Regex, Value and DefaultOption is bound to an enclosing
 * ServiceRule instance.
 */
package com.velroto.smartsms.algorithm.bean;

import java.util.ArrayList;

import org.json.JSONArray;

public class ServiceRule {

	private int id;
	private JSONArray trigger;
	private String operator;
	private int service_id;
	private ArrayList<Regex> placeHolder;
	private DefaultOption defaultOption;

	/**
	 * Appends rather than replaces, so calling it twice with the same name keeps both entries in
	 * order.
	 */
	public void setRegex(String name, String regex) {
		if (placeHolder == null) {
			placeHolder = new ArrayList<Regex>();
		}
		placeHolder.add(new Regex(name, regex));
	}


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

	public int getService_id() {
		return service_id;
	}

	public void setService_id(int service_id) {
		this.service_id = service_id;
	}

	/**
	 * Creates and stores an empty list when none was set, so anything added to the returned list
	 * stays in the rule.
	 */
	public ArrayList<Regex> getPlaceHolder() {
		if (placeHolder == null) {
			placeHolder = new ArrayList<Regex>();
		}
		return placeHolder;
	}

	public void setPlaceHolder(ArrayList<Regex> placeHolder) {
		this.placeHolder = placeHolder;
	}

	public DefaultOption getDefaultOption() {
		return defaultOption;
	}

	public void setDefaultOption(DefaultOption defaultOption) {
		this.defaultOption = defaultOption;
	}

	/**
	 * Creates a default option only when none exists, so repeated calls keep the values already
	 * added.
	 */
	public void setDefaultOption() {
		if (defaultOption == null) {
			defaultOption = new DefaultOption();
		}
	}

	public class DefaultOption {

		public int getService_id() {
			return service_id;
		}

		/**
		 * Here this.service_id is the default option's own field, which shadows the enclosing
		 * rule's service_id, so the two ids are set separately.
		 */
		public void setService_id(int service_id) {
			this.service_id = service_id;
		}

		public ArrayList<Value> allValue;
		public int service_id;

		public ArrayList<Value> getAllValue() {
			if (allValue == null) {
				allValue = new ArrayList<Value>();
			}
			return allValue;
		}

		public void setAllValue(ArrayList<Value> allValue) {
			this.allValue = allValue;
		}

		public void setValue(String name, String value) {
			if (allValue == null) {
				allValue = new ArrayList<Value>();
			}
			allValue.add(new Value(name, value));
		}

	}

	public class Value {

		private String name;
		private String value;

		public Value(String name, String value) {
			super();
			this.name = name;
			this.value = value;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}

	}

	public class Regex {

		private String name;
		private String regex;

		public Regex(String name, String regex) {
			this.name = name;
			this.regex = regex;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getRegex() {
			return regex;
		}

		public void setRegex(String regex) {
			this.regex = regex;
		}
	}


	@Override
	public String toString() {
		return "ServiceRule [id=" + id + ", trigger=" + trigger + ", operator=" + operator + ", service_id="
				+ service_id + ", placeHolder=" + placeHolder + ", defaultOption=" + defaultOption + "]";
	}

	
}
