package com.velroto.smartsms.algorithm.read;

/**
 * The template store.
 */
public interface ReadApi {

	/**
	 * The template text stored for the key, or null when the key is not in the index.
	 */
	String queryTemplateByKey(String key);
}
