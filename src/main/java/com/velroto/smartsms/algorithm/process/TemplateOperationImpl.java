/*
 * Applies a parsed template's match rules to its SMS content, writing the results into the
 * Template's own services, orders and instructions. Service rules run first, then order rules,
 * then instruction rules, and each pass reads the content unchanged. Service and order rules are
 * gated by detectionTrigger, which combines regex hits with '|' or '&' and honours '!' negation. A
 * passing order rule keeps at most one of its candidate orders, and a failing service rule falls
 * back to its default option.
 */
package com.velroto.smartsms.algorithm.process;

import com.velroto.smartsms.algorithm.bean.Instruction;
import com.velroto.smartsms.algorithm.bean.InstructionRule;
import com.velroto.smartsms.algorithm.bean.MatchRule;
import com.velroto.smartsms.algorithm.bean.Order;
import com.velroto.smartsms.algorithm.bean.OrderRule;
import com.velroto.smartsms.algorithm.bean.Service;
import com.velroto.smartsms.algorithm.bean.ServiceRule;
import com.velroto.smartsms.algorithm.bean.Template;
import com.velroto.smartsms.algorithm.util.RegexUtil;
import com.velroto.smartsms.algorithm.util.StringUtils;

import java.util.ArrayList;
import java.util.regex.PatternSyntaxException;

import org.json.JSONArray;

public class TemplateOperationImpl implements TemplateOperation{

	@Override
	public void templateOperation(Template template) {
		MatchRule matchRule = template.getMatchRule();
		serviceOperation(template,matchRule.getAllServiceRule());
		orderOperation(template,matchRule.getAllOrderRule());
		instructionOperation(template,matchRule.getAllInstructionRules());
	}
	
	private void instructionOperation(Template template,ArrayList<InstructionRule> allInstructionRules){
		if(allInstructionRules==null||allInstructionRules.size()==0)
			return ;
		for(InstructionRule instructionRule:allInstructionRules){
			// Every match contributes its first capture group as the title of a separate
			// instruction that carries the rule's type.
			ArrayList<String> allValue = RegexUtil.regexToAll(template.getContent(),instructionRule.getTrigger(),1);
			if(allValue!=null){
				for(String value:allValue){
					Instruction instruction =new Instruction(); 
					if(value!=null){
						instruction.setTitle(value);
						instruction.setType(instructionRule.getType());
						template.setInstructin(instruction);
					}
				}
			}
		}
	}
	

	/**order
	 * 1.判断是否满足触发条件
	 * 2.满足，回填order
	 * 3.不满足，将有关系的order删除
	 * @param template
	 * @param allOrder
	 */
	private void orderOperation(Template template,ArrayList<OrderRule> allOrder){
		if(allOrder==null||allOrder.size()==0)
			return ;
		for(OrderRule orderRule: allOrder){
			
			boolean detectionTrigger = detectionTrigger(orderRule.getTrigger(),orderRule.getOperator(),template.getContent());
			
			// When the trigger fails, every order the rule lists is deleted.
			if(!detectionTrigger){//触发条件判断失败，删除
				JSONArray jaId = orderRule.getOrder_template_id();
				for(int i =0;i<jaId.length();i++){
					template.deleteOrderById(jaId.optInt(i));
				}
			}else{
				//回填Order,若没有一个对的上，则也删除
				setOrderValue(template,orderRule);
			}
		}
	}
	
	
	
	/**
	 * Keeps the first listed order whose groups all capture non-empty values from target_regex.
	 * Orders before it that fail are deleted, and every id after it is deleted without being
	 * tried. For ids [3,5,7], if order 3 misses a group and order 5 fills all of its groups,
	 * orders 3 and 7 are deleted. Ids with no order, and orders without groups, are skipped and
	 * not deleted.
	 */
	private void setOrderValue(Template template,OrderRule orderRule){
		JSONArray jaId = orderRule.getOrder_template_id();
		boolean ifok=false;
		for(int i =0;i<jaId.length();i++){
			//已有一个回填成功，则删除其余的
			if(ifok){
				template.deleteOrderById(jaId.optInt(i));
				continue;
			}
			Order order = template.getOrderById(jaId.optInt(i));
			if(order==null)
				continue;
			ArrayList<Order.Group> allGroup = order.getFormat_result();
			if(allGroup==null||allGroup.size()==0)
				continue;
			// This is set before filling so that a missing group can reset it; while it stays
			// true, later ids are deleted.
			ifok = true;
			//根据GroupIndex 进行回填
			for(Order.Group g:allGroup){
				String value =null;
				try{
					// A bad target_regex is caught here and leaves value null, so the order counts
					// as failed.
					value=  RegexUtil.regexToOne(template.getContent(),order.getTarge_regex(),g.getGroupIndex());	
				}catch(PatternSyntaxException e){
					System.out.println(e.toString());
				}
				if(value==null||value.equals("")){//回填失败
					//清除之前填入的值
					System.out.println("TemplateOperationImpl value==null:");
					order.setFormat_result(null);
					template.deleteOrderById(order.getId());
					ifok = false;
					break;
				}else{//回填成功
					g.setValue(value);
				}
			}
		}
	}
	
	/**service
	 * 1.判断是否满足触发条件
	 * 2.满足，则输出
	 * 3.不满足，则输出默认
	 * @param template
	 * @param allServiceRule
	 */
	private void serviceOperation(Template template,ArrayList<ServiceRule> allServiceRule){
		if(allServiceRule==null||allServiceRule.size()==0)
			return ;
		for(ServiceRule serviceRule: allServiceRule){
			//获得触发条件是否满足
			boolean detectionTrigger = detectionTrigger(serviceRule.getTrigger(), serviceRule.getOperator(), template.getContent());
			
			// The fallback fills the default service with the option's literal name/value pairs,
			// and each pair marks that service for output; the rule's own service is left
			// untouched.
			if(!detectionTrigger){	//触发条件失败，使用默认选项
				if(serviceRule.getDefaultOption()==null)
					continue;
				ServiceRule.DefaultOption defaultOption = serviceRule.getDefaultOption();
				Service service =template.getServiceById(defaultOption.getService_id());
				for(ServiceRule.Value value: defaultOption.getAllValue()){
					setServiceValue(template,service,value.getName(),value.getValue());
				}
				continue;
			}
			ArrayList<ServiceRule.Regex> allRegex = serviceRule.getPlaceHolder();
			//如果本占位符为空， 则直接输出
			if(allRegex.size()==0){
				setServiceOutPut(template.getServiceById(serviceRule.getService_id()),true);
			}
			//获得占位符
			for(ServiceRule.Regex regex: allRegex){
				String name = regex.getName();	//占位符key	
				// The first placeholder with no group-1 match ends the loop, so later placeholders
				// stay unfilled. Without a default option, the values already filled remain and
				// the service stays marked for output.
				String value = RegexUtil.regexToOne(template.getContent(),regex.getRegex(),1);	
				
				//如果此正则匹配不到，则使用默认策略										
				if(value!=null){
					setServiceValue(template,template.getServiceById(serviceRule.getService_id()),name,value);
				}else{			
					if(serviceRule.getDefaultOption()!=null){
						// The default replaces the service, so values filled by earlier placeholders are not output.
						setServiceOutPut(template.getServiceById(serviceRule.getService_id()),false);
						setServiceOutPut(template.getServiceById(serviceRule.getDefaultOption().getService_id()),true);
					}
					break;
				}
			}
		}
	}
	
	/**
	 * 设置回填值并且设置为输出
	 * @param template
	 * @param service
	 * @param name
	 * @param value
	 */
	private void setServiceValue(Template template,Service service,String name,String value){
		// A null service is ignored rather than failing the rule.
		if(service!=null){
			service.setData(StringUtils.replaceByBracket(service.getData(), name, value));
			service.setIfOutPut(true);
		}
	}
	private void setServiceOutPut(Service service,boolean ifOutPut){
		if(service!=null)
			service.setIfOutPut(ifOutPut);
	}
	/**
	 * 判断触发备选方法是否满足条件
	 * @param jaTrigger
	 * @param operator
	 * @param content
	 * @return
	 */
	private boolean detectionTrigger(JSONArray jaTrigger,String operator,String content){
		//选择|则只要有一个满足即可。 选择&则每一个都要满足

		boolean ifok =true;
		// Under "|", a negated entry whose regex is absent satisfies the trigger, whatever entries follow.
		boolean noOk = false;
		String sign;
		
		// Blank entries are skipped, so an empty trigger list returns true. Any operator other
		// than '|' or '&' also returns true, because no branch then clears ifok.
		for(int i = 0;i<jaTrigger.length();i++){		
			sign = jaTrigger.optString(i);
			if(sign.trim().equals(""))
				continue;
			//是否取反对
			boolean no = false;							
			// Both the ASCII '!' and the full-width '！' negate an entry, and the marker is
			// stripped before the rest is used as a regex.
			if(sign.charAt(0)=='!'||sign.charAt(0)=='！'){
				no=true;
				sign = sign.substring(1, sign.length());
			}
			
			// Under '|', the first entry whose regex is present decides at once: a plain entry
			// returns true and a negated one returns false. For ["a","!b"] on content holding only
			// b, the result is false.
			if(operator.equals("|")&&RegexUtil.regexIfHave(content, sign)){
				//符合正则选项，则直接返回
				if(no)
					return false;
				return true;
			}else if(operator.equals("|")&&!RegexUtil.regexIfHave(content, sign)){
				//不符合正则选项，并且不需要取反，则继续。需要取反，正是满足条件
				if(no)
					noOk = true;
				else 
				ifok=false;
				continue;
			}else if(operator.equals("&")&&RegexUtil.regexIfHave(content, sign)){
				//需要取反则跳出，并返回失败。显示不取反则继续
				if(no)
					return false;
				continue;
			}else if(operator.equals("&")&&!RegexUtil.regexIfHave(content, sign)){
				//需要取反则继续，不取反则跳出失败
				if(no)
					continue;
				// Under '&', a present negated entry or an absent plain entry fails immediately.
				return false;
			}
		}
		// For '&', ifok is never cleared, so reaching here means every entry held. For '|' with
		// ["!abc","x"] and neither present, noOk becomes true and ifok false, which gives true; if
		// every entry is plain and absent, the result is false.
		return ifok||noOk;
		
	}
	
}
