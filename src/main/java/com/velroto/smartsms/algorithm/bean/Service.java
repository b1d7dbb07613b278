/*
 * Mutable holder for one service of a template, with no logic. The strings stay null, correlation
 * stays 0 and ifOutPut stays false until set, so a new Service is not flagged for output.
 */
package com.velroto.smartsms.algorithm.bean;

/**
 * One service offered by a template. Only services flagged with ifOutPut are written to the
 * result.
 */
public class Service {

	private int id;
	private String title;
	/**
	 * May hold {name} placeholders in the form StringUtils.replaceByBracket substitutes, e.g.
	 * q={q}.
	 */
	private String data;
	private String action;
	/**
	 * A String here, unlike the int type of Instruction and InstructionRule.
	 */
	private String type;
	private String packageName;
	private String categoryId;
	private String category;
	private int correlation;
	/**
	 * A primitive boolean, so it can't be unset; false is both the default and the not-written
	 * state.
	 */
	private boolean ifOutPut;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public int getCorrelation() {
		return correlation;
	}

	public void setCorrelation(int correlation) {
		this.correlation = correlation;
	}

	public boolean isIfOutPut() {
		return ifOutPut;
	}

	public void setIfOutPut(boolean ifOutPut) {
		this.ifOutPut = ifOutPut;
	}

}
