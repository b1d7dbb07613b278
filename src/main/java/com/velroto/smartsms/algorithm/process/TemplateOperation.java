/*
 * Works on a parsed Template in place and returns nothing.
 */
package com.velroto.smartsms.algorithm.process;

import com.velroto.smartsms.algorithm.bean.Template;

public abstract interface TemplateOperation {

	abstract public void templateOperation(Template t);
	
}
