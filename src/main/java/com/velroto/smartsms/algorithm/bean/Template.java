/*
 * Carries one parsed message through processing: its raw content, phone, merchant name, status and
 * error text, the services, orders and instructions found for it, and the rules that produced
 * them. The three result lists are created empty on first read by their getters, so lookups,
 * deletions and the result builder can iterate without null checks. Services and orders are looked
 * up and removed by id, and each of these methods acts only on the first entry with that id.
 */
package com.velroto.smartsms.algorithm.bean;

import java.util.ArrayList;
import java.util.Iterator;

public class Template {
	private int status;
	private String errorMessage;
	private String content; // 用户原始的消息
	private String phone;// 用户手机号码。
	private String name;// 商家的名称。
	private ArrayList<Service> allService;
	private ArrayList<Order> allOrder;
	private ArrayList<Instruction> allInstructin;
	private MatchRule matchRule;


	/**
	 * Returns the first service whose id matches, or null if none does. It reads the list
	 * through the getter, so a list never set is empty.
	 */
	public Service getServiceById(int search_id) {
		Service serivce_re = null;
		for (Service service : getAllService()) {
			if (service.getId() == search_id) {
				serivce_re = service;
				break;
			}
		}
		return serivce_re;
	}

	

	/**
	 * The loop stops right after the removal, because advancing the for-each iterator over the
	 * changed list would throw ConcurrentModificationException. Only the first service with the id
	 * is removed, and nothing is removed when no id matches.
	 */
	public void deleteServiceById(int id) {
		
		for (Service ser : getAllService()) {
			if (ser.getId()==id) {
				allService.remove(ser);
				break;
			}
		}

		
	}

	public void deleteOrderById(int id) {
		
		for (Order ord : getAllOrder()) {
			if (ord.getId()==id) {
				allOrder.remove(ord);
				break;
			}
		}

		
	}

	/**
	 * Uses the same search as getServiceById, over orders: it returns the first match, or null.
	 */
	public Order getOrderById(int search_id) {
		Order order_re = null;
		for (Order order : getAllOrder()) {
			if (order.getId() == search_id) {
				order_re = order;
				break;
			}
		}
		return order_re;
	}


	
	
	
	public MatchRule getMatchRule() {
		return matchRule;
	}

	public void setMatchRule(MatchRule matchRule) {
		this.matchRule = matchRule;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}


	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}


	/**
	 * Lazily creates and keeps an empty list, so an entry added to the returned list is stored in
	 * the template.
	 */
	public ArrayList<Service> getAllService() {
		if(allService==null){
			allService= new ArrayList<Service>();
		}
		return allService;
	}

	public void setAllService(ArrayList<Service> allService) {
		this.allService = allService;
	}

	public ArrayList<Order> getAllOrder() {
		if(allOrder==null){
			 allOrder = new ArrayList<Order>();
		 }
		return allOrder;
	}

	public void setAllOrder(ArrayList<Order> allOrder) {
		this.allOrder = allOrder;
	}

	public ArrayList<Instruction> getAllInstructin() {
		if(allInstructin==null){
			allInstructin= new ArrayList<Instruction>();
		}
		return allInstructin;
	}

	public void setAllInstructin(ArrayList<Instruction> allInstructin) {
		this.allInstructin = allInstructin;
	}
	
	/**
	 * Appends one instruction and creates the list on first use; it never replaces the list.
	 */
	public void setInstructin(Instruction instructin) {
		this.getAllInstructin().add(instructin);
	}

	@Override
	public String toString() {
		return "Template [status=" + status + ", errorMessage=" + errorMessage
				+ ", content=" + content + ", phone=" + phone + ", name="
				+ name + ", allService=" + allService + ", allOrder="
				+ allOrder + ", allInstructin=" + allInstructin
				+ ", matchRule=" + matchRule + "]";
	}

}
