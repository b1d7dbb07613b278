/*
 * Builds a Template from a phone number, an SMS message and a JSON template description, ready for
 * rule processing. tmplateParser parses the JSON once, then fills the services from service_list,
 * the candidate orders from order_template_list and the three rule lists from match_rule, with
 * each helper writing directly into the shared Template. Missing keys fall back to org.json's opt
 * defaults: 0 for ints and the empty string for strings. A list that is absent or empty leaves the
 * matching template field unset.
 */
package com.velroto.smartsms.algorithm.process;

import com.velroto.smartsms.algorithm.bean.InstructionRule;
import com.velroto.smartsms.algorithm.bean.MatchRule;
import com.velroto.smartsms.algorithm.bean.Order;
import com.velroto.smartsms.algorithm.bean.OrderRule;
import com.velroto.smartsms.algorithm.bean.Service;
import com.velroto.smartsms.algorithm.bean.ServiceRule;
import com.velroto.smartsms.algorithm.bean.Template;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  解析出服务正则控制类
 *  
 * */
public class TemplateParser {
	/***
	 *  解析出服务正则功能,其中还包括解析功能订购和指令型功能正则
	 * @param phone			 手机号
	 * @param message		短信报文
	 * @param templateInfo	正则描述JSON串	
	 */
	public static Template tmplateParser(String phone,String message,String templateInfo){
		Template template = new Template();
		try {
			// Parsing happens before content and phone are set, so a malformed templateInfo yields
			// a Template with no content, phone, name, services, orders or match rule.
			JSONObject jb = new JSONObject(templateInfo);
			//基本信息
			template.setContent(message);
			template.setPhone(phone);
			//将模板名称保存进去
			template.setName(jb.optString("name"));
			//服务列表
			processService(template,jb);
			//订购列表
			processOrder(template,jb);
			
			//匹配规则
			processMatchRule(template,jb);

		} catch (JSONException e) {
			// The exception is only printed, so callers get a Template back rather than an
			// exception and must cope with its empty fields.
			e.printStackTrace();
		}
		return template;
	}

	
	/**
	 * 处理服务列表
	 * 
	 * 
	 * @param template
	 * @param jb
	 */
	private static void processService(Template template, JSONObject jb) {
		JSONArray jaService = jb.optJSONArray("service_list");
		ArrayList<Service> allService = new ArrayList<Service>();
		if(jaService==null||jaService.length()==0)
			return ;
		for(int i=0;i<jaService.length();i++){
			Service service = new Service();
			JSONObject jbService = jaService.optJSONObject(i);
			// Entries that are not JSON objects are skipped rather than added as empty services.
			if(jbService==null)
				continue;
			//将一个服务的信息封装
			service.setId(jbService.optInt("id"));
			service.setTitle(jbService.optString("title"));
			// data holds the text into which service rules later substitute placeholder values by
			// name.
			service.setData(jbService.optString("data"));
			service.setAction(jbService.optString("action"));
			service.setType(jbService.optString("type"));
			service.setCorrelation(jbService.optInt("correlation"));
			service.setPackageName(jbService.optString("package"));
			service.setCategory(jbService.optString("category"));
			service.setCategoryId(jbService.optString("category_id"));
			
			//添加服务
			allService.add(service);
		}
		template.setAllService(allService);
	}


	/**
	 * 处理订购列表
	 * 
	 * 
	 * @param template
	 * @param jb
	 */
	private static void processOrder(Template template, JSONObject jb) {
		ArrayList<Order> allOrder = new ArrayList<Order>();
		JSONArray jaOrder = jb.optJSONArray("order_template_list");
		if(jaOrder==null||jaOrder.length()==0)
			return ;
		for(int i=0;i<jaOrder.length();i++){
			JSONObject jbOrder = jaOrder.optJSONObject(i);
			if(jbOrder==null)
				continue;
			Order order = new Order();
			order.setId(jbOrder.optInt("id"));
			
			order.setCategory(jbOrder.optString("category"));
			order.setCategoryId(jbOrder.optString("category_id"));
			
			// target_regex is the pattern whose capture groups fill this order's groups once an
			// order rule's trigger holds.
			order.setTarge_regex(jbOrder.optString("target_regex"));
			//这里的title 相当于用来选择的title
			order.setOrderTtitle(jbOrder.optString("order_title"));
			
			JSONArray jaFormatResult = jbOrder.optJSONArray("format_result");
			if(jaFormatResult!=null){
				for(int j=0;j<jaFormatResult.length();j++){
					// Each group is registered with only its capture-group index and title; its
					// value is written later, when the content is matched.
					JSONObject jbGroup = jaFormatResult.optJSONObject(j);
					//全部添加，但不填入value
					order.setGroup(jbGroup.optInt("group_index"), jbGroup.optString("title"));
				}
			}
			//添加订购服务
			allOrder.add(order);
		}
		template.setAllOrder(allOrder);
	}


	/**
	 * 处理匹配规则
	 * @param template
	 * @param jb
	 */
	private static void processMatchRule(Template template, JSONObject jb) {
		MatchRule matchRule = new MatchRule();
		// All three rule kinds are read from the one match_rule object.
		// A template without match_rule gets no rules.
		JSONObject jbMatchRule = jb.optJSONObject("match_rule", new JSONObject());
		
		//服务规则
		processMatchRuleService(matchRule,jbMatchRule.optJSONArray("service_rules"),template);
		//订购规则
		processMatchRuleOrder(matchRule,jbMatchRule.optJSONArray("order_rules"));
		//指令型业务处理
		processMatchRuleInstruction(matchRule,jbMatchRule.optJSONArray("instruction_rules"));
		
		// A MatchRule is attached even when every rule list is missing or empty, so rule
		// processing always has one to read.
		template.setMatchRule(matchRule);
	}
	
	private static void processMatchRuleInstruction(MatchRule matchRule,
			JSONArray jaInstruction) {
		if(jaInstruction==null||jaInstruction.length()==0)
			return ;
		ArrayList<InstructionRule> allInstructionRule =new ArrayList<InstructionRule>();
		
		for(int i=0;i<jaInstruction.length();i++){
			JSONObject jbInstruction = jaInstruction.optJSONObject(i);
			InstructionRule instructionRule = new InstructionRule();
			instructionRule.setId(jbInstruction.optInt("id"));
			// An instruction trigger is a single regex string, unlike the trigger arrays of order
			// and service rules, and every one of its matches yields an instruction.
			instructionRule.setTrigger(jbInstruction.optString("trigger"));
			instructionRule.setType(jbInstruction.optInt("type"));
			allInstructionRule.add(instructionRule);
		}
		matchRule.setAllInstructionRules(allInstructionRule);
	}


	private static void processMatchRuleOrder(MatchRule matchRule,JSONArray jaOrder){
		if(jaOrder==null||jaOrder.length()==0)
			return ;
		ArrayList<OrderRule> allOrderRule =new ArrayList<OrderRule>();
		for(int i=0;i<jaOrder.length();i++){				
			JSONObject jbOrder = jaOrder.optJSONObject(i);
			OrderRule orderRule = new OrderRule();		
			orderRule.setId(jbOrder.optInt("id"));
			// The trigger is a list of regexes, each of which may be prefixed with '!' for
			// negation, and they are combined by this operator, '|' or '&'.
			orderRule.setOperator(jbOrder.optString("operator"));
			orderRule.setTrigger(jbOrder.optJSONArray("trigger"));
			// These are the candidate order ids in priority order: the first order whose groups
			// all fill is kept and the rest are deleted.
			orderRule.setOrder_template_id(jbOrder.optJSONArray("order_template_id"));
			//添加到队列
			allOrderRule.add(orderRule);
		}
		//添加进匹配规则
		matchRule.setAllOrderRule(allOrderRule);
	}
	
	private static void processMatchRuleService(MatchRule matchRule,JSONArray jaService,Template template){
		if(jaService==null||jaService.length()==0)
			return ;
		ArrayList<ServiceRule> allServiceRule =new ArrayList<ServiceRule>();
		for(int i=0;i<jaService.length();i++){				
			JSONObject jbService = jaService.optJSONObject(i);
			ServiceRule serviceRule = new ServiceRule();
			
			serviceRule.setId(jbService.optInt("id"));
			serviceRule.setTrigger(jbService.optJSONArray("trigger"));
			serviceRule.setOperator(jbService.optString("operator"));
			serviceRule.setService_id(jbService.optInt("service_id"));
			//正则集合
			// A rule without placeholder has none, and its service is output as it is.
			JSONArray jaPlaceHolder = jbService.optJSONArray("placeholder", new JSONArray());
			for(int j =0;j<jaPlaceHolder.length();j++){
				JSONObject jbRegex = jaPlaceHolder.optJSONObject(j);
				// Each placeholder pairs the name to substitute in the service data with a regex
				// whose first capture group supplies the value.
				serviceRule.setRegex(jbRegex.optString("name"),jbRegex.optString("regex"));
			}
			
			//若没有默认选择，则直接添加
			JSONObject jbDefaultOption = jbService.optJSONObject("default_option");
			// The rule is added in both branches; default_option only contributes a fallback
			// service id and fixed values.
			if(jbDefaultOption==null){
				allServiceRule.add(serviceRule);
			}else{
				if(serviceRule.getDefaultOption()==null)
					serviceRule.setDefaultOption();
				//有默认选择则将服务ID保存下来
				serviceRule.getDefaultOption().setService_id(jbDefaultOption.optInt("service_id"));
				JSONArray jaDefaultPlaceHolder = jbDefaultOption.optJSONArray("placeholder");
				if(jaDefaultPlaceHolder!=null){
					for(int k = 0;k<jaDefaultPlaceHolder.length();k++){
						//将默认正则集合放进去 name|value
						JSONObject jbValue = jaDefaultPlaceHolder.optJSONObject(k);
						// Default values are literal strings, not regexes, and are substituted
						// unchanged when the trigger fails.
						serviceRule.getDefaultOption().setValue(jbValue.optString("name"),jbValue.optString("value"));
					}
					
				}
				allServiceRule.add(serviceRule);
			}
		}
		matchRule.setAllServiceRule(allServiceRule);
	}

	
}
