/*
 * Holds one order template and, once filled, the values extracted for it. Each Group in
 * format_result names a capture group of targe_regex and keeps that group's title and value. Group
 * is an inner class bound to its Order, so setGroup is the usual way to add one.
 */
package com.velroto.smartsms.algorithm.bean;

import java.util.ArrayList;

/**
 * One order template. Its groups name the captures of targe_regex and receive their values.
 */
public class Order {

	private int id;
	private String category;
	private String categoryId;
	private String targe_regex;
	private String orderTtitle;
	/**
	 * Null until setGroup or setFormat_result runs. Groups keep insertion order, and a repeated
	 * group index is not rejected.
	 */
	private ArrayList<Group> format_result;

	/**
	 * Appends a group, creating the list on first use.
	 */
	public void setGroup(int groupIndex, String title) {
		// Created lazily, so an Order that never got a group returns null from getFormat_result
		// rather than an empty list.
		if (format_result == null) {
			format_result = new ArrayList<Group>();
		}
		format_result.add(new Group(groupIndex, title));
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public String getTarge_regex() {
		return targe_regex;
	}

	public void setTarge_regex(String targe_regex) {
		this.targe_regex = targe_regex;
	}

	public String getOrderTtitle() {
		return orderTtitle;
	}

	public void setOrderTtitle(String orderTtitle) {
		this.orderTtitle = orderTtitle;
	}

	/**
	 * Returns the field as it is, so null after setFormat_result(null).
	 */
	public ArrayList<Group> getFormat_result() {
		return format_result;
	}

	public void setFormat_result(ArrayList<Group> format_result) {
		this.format_result = format_result;
	}

	/**
	 * A non-static inner class: one capture group of targe_regex, its title and the value filled in.
	 */
	public class Group {

		private int groupIndex;
		private String title;
		private String value;

		/**
		 * value starts as null. Outside Order, an instance is made as order.new Group(1, title).
		 */
		public Group(int groupIndex, String title) {
			this.groupIndex = groupIndex;
			this.title = title;
		}

		public int getGroupIndex() {
			return groupIndex;
		}

		public void setGroupIndex(int groupIndex) {
			this.groupIndex = groupIndex;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}
	}

}
