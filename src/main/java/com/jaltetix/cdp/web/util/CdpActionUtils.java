/*
 * Reflection helpers that fill a form object from HTTP request parameters. wrapTargetObject merges
 * a session object stored as edit_obj into the target and then calls wrapObject with the prefix
 * "targetObject.", so request values are applied last and win over stored ones. wrapObject maps
 * each matching parameter to a field of the same name, converts the text to the field's type and
 * calls the public setter.
 */
package com.jaltetix.cdp.web.util;

import com.jaltetix.cdp.context.CdpContext;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class CdpActionUtils {

	/**
	 * Wrap data from request HTTP parameters into the object.
	 * 
	 * @throws Exception
	 */
	public static void wrapTargetObject(HttpServletRequest httpReq,
			Object targetObject) throws Exception {
		// Without an edit_obj in the session the method returns at once, so not even the request
		// parameters are applied.
		Object editObj = httpReq.getSession().getAttribute("edit_obj");
		if (editObj == null) {
			return;
		}
		Map paraMap = httpReq.getParameterMap();

		Field[] fields = editObj.getClass().getDeclaredFields();

		for (Field field : fields) {
			// calculate the getter name
			String getterName = null;
			// Only primitive boolean fields use the is prefix: field active gives isActive, but a
			// Boolean field still gives getActive.
			if (field.getType() == boolean.class) {
				getterName = "is" + field.getName().substring(0, 1).toUpperCase()
						+ field.getName().substring(1);
			} else {
				getterName = "get" + field.getName().substring(0, 1).toUpperCase()
						+ field.getName().substring(1);
			}
			// get the getter's reference
			Method getterMethod = null;
			try {
				getterMethod = editObj.getClass().getMethod(getterName, null);
			} catch (Exception ex) {
				continue;
			}
			// get the field value of the targetObject
			Object fieldValue = getterMethod.invoke(targetObject, null);
			// if the targetObject's field value is null then take it from the
			// request parameter
			if (fieldValue == null) {
				String[] paras = (String[]) paraMap
						.get("targetObject." + field.getName());
				if (paras != null && paras.length > 0) {
					fieldValue = paras[0];
				}
			}
			// if there is no value in the request parameter then set the same to
			// the targetobject
			// from edit_obj
			if (fieldValue == null) {
				// When neither the target nor the request supplies a value, the stored value is
				// set on the target through the setter that takes the field's exact type.
				Object originalValue = getterMethod.invoke(editObj, null);
				if (originalValue != null) {
					String setterName = "set"
							+ field.getName().substring(0, 1).toUpperCase()
							+ field.getName().substring(1);

					Method setterMethod = editObj.getClass().getMethod(setterName,
							field.getType());
					setterMethod.invoke(targetObject, originalValue);
				}
			}
		}
		// Commons BeanUtils takes the destination first, so edit_obj's readable properties are
		// copied onto targetObject before the request values are laid over them.
		org.apache.commons.beanutils.BeanUtils.copyProperties(targetObject,
				editObj);
		wrapObject(httpReq, "targetObject.", targetObject);
	}

	/**
	 * Wrap data from request HTTP parameters into the object.
	 * 
	 * @throws Exception
	 */
	public static void wrapObject(HttpServletRequest httpReq,
			String parameterPrefix, Object obj) throws Exception {
		// Dates are parsed with the bare commonDateFormat pattern, or yyyy/MM/dd by default,
		// without the time part that the start servlet adds.
		String commonFormat = httpReq.getSession().getServletContext()
				.getInitParameter("commonDateFormat");
		if (commonFormat == null) {
			commonFormat = "yyyy/MM/dd";
		}
		SimpleDateFormat dateFormat = new SimpleDateFormat(commonFormat);

		Map paraMap = httpReq.getParameterMap();
		Iterator keyItr = paraMap.keySet().iterator();

		while (keyItr.hasNext()) {
			String key = (String) keyItr.next();
			// An empty prefix accepts only keys with no dot, so name matches but targetObject.name
			// is skipped; with the prefix targetObject., the key targetObject.name maps to field
			// name.
			if (key.startsWith(parameterPrefix)
					&& ((parameterPrefix.length() != 0) || (key.indexOf(".") == -1))) {
				String fieldName = key.substring(parameterPrefix.length());
				String requestParam = httpReq.getParameter(key);
				// Missing or empty values are skipped, so a blank input never clears a field.
				if ((requestParam != null) && (!requestParam.equals(""))) {
					Field field = null;
					try {
						field = obj.getClass().getDeclaredField(fieldName);
					} catch (Exception ex) {
						try {
							// Only the class and its direct superclass are searched, so fields
							// declared higher up are ignored.
							field = obj.getClass().getSuperclass()
									.getDeclaredField(fieldName);
						} catch (Exception ex2) {
						}
					}
					if (field == null) {
						continue;
					}
					Object fieldValue = null;
					Class argumentClass = field.getType();

					if ((argumentClass == Double.class)
							|| (argumentClass == Double.TYPE)) {
						// Malformed numbers throw NumberFormatException out of the method.
						fieldValue = Double.valueOf(requestParam);
					} else if ((argumentClass == Float.class)
							|| (argumentClass == Float.TYPE)) {
						fieldValue = Float.valueOf(requestParam);
					} else if ((argumentClass == Integer.class)
							|| (argumentClass == Integer.TYPE)) {
						fieldValue = Integer.valueOf(requestParam);
					} else if (argumentClass == List.class) {
						String[] values = httpReq.getParameterValues(key);
						// Every value of a repeated parameter goes into the list, not just the
						// first.
						fieldValue = Arrays.asList(values);
					} else if ((argumentClass == Long.class)
							|| (argumentClass == Long.TYPE)) {
						fieldValue = Long.valueOf(requestParam);
					} else if (argumentClass == Date.class) {
						fieldValue = dateFormat.parseObject(requestParam);
						// years before 1911 are taken as era years and shifted
						if ("true".equals(CdpContext
								.getProperties("cdp.eraYearSupport"))) {
							Date fieldDate = (Date) fieldValue;
							Calendar cal = Calendar.getInstance();
							cal.setTime(fieldDate);
							// For example, a parsed year 100 becomes 2011.
							if (cal.get(Calendar.YEAR) < 1911) {
								cal.set(Calendar.YEAR, cal.get(Calendar.YEAR) + 1911);
								fieldValue = cal.getTime();
							}
						}
					} else if (argumentClass == String.class) {
						fieldValue = requestParam;
					}
					// Field types with no branch above, such as boolean, leave the value null and
					// are skipped.
					if (fieldValue == null) {
						continue;
					}
					String methodName = "set"
							+ fieldName.substring(0, 1).toUpperCase()
							+ fieldName.substring(1);
					Method method = null;
					try {
						// The setter must take exactly the field's declared type; if there is no
						// such setter, the value is dropped silently.
						method = obj.getClass().getMethod(methodName,
								new Class[] { argumentClass });
					} catch (Exception ex) {
					}
					if (method != null)
						method.invoke(obj, new Object[] { fieldValue });
				}
			}
		}
	}
}
