/*
 * Resolves a class by name and falls back to a default.
 */
package com.jaltetix.cdp.model.util;

public class CdpModelUtil {
	
	
	public static Class getInstanceClass(String clazz, Class defaultClass)
	{
		Class instanceClass = defaultClass;
		// A null name, or a load that fails (its stack trace is printed), returns defaultClass.
		if(clazz != null)		
			try{
				instanceClass = Class.forName(clazz);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		return instanceClass;
		
	}

}
