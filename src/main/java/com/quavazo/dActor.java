/*
 * Two short constants, with values 0 and 15.
 */
package com.quavazo;

public class dActor {
	public static final short SIGN_BASE_INFO 				= 0;
	
	public static final short INDEX_PARAMS_BASE 		= 15;
	
	
}
