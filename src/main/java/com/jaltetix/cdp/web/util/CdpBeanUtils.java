/*
 * Copies values by pairing each get method declared directly on the source class with a target
 * setter of the same suffix that takes the getter's return type.
 */
package com.jaltetix.cdp.web.util;

import java.lang.reflect.Method;
import java.util.Set;

public class CdpBeanUtils {
	public static void copyProperties(Object source, Object target) {
		try {
			Method[] methods = source.getClass().getDeclaredMethods();
			for (int i = 0; i < methods.length; ++i) {
				String methodName = methods[i].getName();
				Object fieldValue = null;
				if (methodName.startsWith("get")) {
					fieldValue = methods[i].invoke(source, null);
				}

				// Null values and Sets are never copied; a missing setter or any reflection error
				// stops the rest of the copy with a RuntimeException.
				if ((fieldValue == null) || (fieldValue instanceof Set)) { // skip null or
																	   // Set object.
					continue;
				}

				Method method = target.getClass().getMethod(
						"set" + methodName.substring(3),
						new Class[] { methods[i].getReturnType() });
				method.invoke(target, new Object[] { fieldValue });
			}
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}
}
