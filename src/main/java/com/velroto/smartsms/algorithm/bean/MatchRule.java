/*
 * Holds the three rule lists a template carries in its matchRule field: service rules, order rules
 * and instruction rules. It only stores them and creates none, so each getter returns null until
 * its setter has been called.
 */
package com.velroto.smartsms.algorithm.bean;

import java.util.ArrayList;

public class MatchRule {
	
	/**
	 * All three lists start as null, so callers must check before iterating.
	 */
	private ArrayList<ServiceRule> allServiceRule;
	private ArrayList<OrderRule> allOrderRule;
	private ArrayList<InstructionRule> allInstructionRules;

	
	public ArrayList<ServiceRule> getAllServiceRule() {
		return allServiceRule;
	}
	public void setAllServiceRule(ArrayList<ServiceRule> allServiceRule) {
		this.allServiceRule = allServiceRule;
	}
	public ArrayList<OrderRule> getAllOrderRule() {
		return allOrderRule;
	}
	public void setAllOrderRule(ArrayList<OrderRule> allOrderRule) {
		this.allOrderRule = allOrderRule;
	}
	public ArrayList<InstructionRule> getAllInstructionRules() {
		return allInstructionRules;
	}
	public void setAllInstructionRules(ArrayList<InstructionRule> allInstructionRules) {
		this.allInstructionRules = allInstructionRules;
	}
	@Override
	public String toString() {
		return "MatchRule [allServiceRule=" + allServiceRule + ", allOrderRule=" + allOrderRule
				+ ", allInstructionRules=" + allInstructionRules + "]";
	}

	
	
}
