/*
 * Converts beans to and from XML with JOX, using UTF-8 unless another encoding is given. Before
 * writing, toXML replaces each Set-typed field of the bean with an empty HashSet through its
 * setter, so the bean passed in is changed and the output holds no set contents. The root element
 * is named after the bean's simple class name. Errors are printed, and null is returned instead of
 * an exception being thrown.
 */
package com.jaltetix.cdp.util.xml;

import com.wutka.jox.JOXBeanInputStream;
import com.wutka.jox.JOXBeanOutputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

public class BeanXMLMapper {

	public static Object fromXML(String xml, Class beanClass) {
		return fromXML(xml, beanClass, "UTF-8");
	}

	public static Object fromXML(String xml, Class beanClass, String encoding) {
		Object originalObj = null;

		ByteArrayInputStream xmlData = null;
		JOXBeanInputStream joxIn = null;
		try {
			// The string is turned into bytes with the given charset before JOX reads it; an
			// unknown charset name lands in the catch and gives a null result.
			xmlData = new ByteArrayInputStream(xml.getBytes(encoding));
			joxIn = new JOXBeanInputStream(xmlData);
			originalObj = joxIn.readObject(beanClass);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {

				if (xmlData != null) {
					xmlData.close();
				}
				if (joxIn != null) {
					joxIn.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return originalObj;
	}

	public static String toXML(Object bean) {
		return toXML(bean, "UTF-8");
	}

	/**
	 * Checks only fields declared on the bean's own class, not inherited ones, and only those
	 * typed exactly as Set. A field named tags leads to a call of setTags(Set) with a new empty
	 * HashSet. A missing setter ends the loop and leaves later Set fields untouched, and the
	 * exception is only printed.
	 */
	private static void clearBean(Object bean) {
		try {
			Field[] fields = bean.getClass().getDeclaredFields();

			for (Field field : fields) {
				if (field.getType() == Set.class) {
					Method method = bean.getClass().getMethod(
							"set"
									+ field.getName().substring(0, 1)
											.toUpperCase()
									+ field.getName().substring(1), Set.class);
					method.invoke(bean, new HashSet<Object>());
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String toXML(Object bean, String encoding) {
		// 將所有 Set 型別的 field 清空
		clearBean(bean);

		String xml = null;

		ByteArrayOutputStream xmlData = null;
		JOXBeanOutputStream joxOut = null;
		try {
			xmlData = new ByteArrayOutputStream();
			joxOut = new JOXBeanOutputStream(xmlData, encoding);
			joxOut.writeObject(beanName(bean), bean);

			// The bytes are turned back into a String with the platform default charset, whatever
			// encoding was used to write them.
			xml = xmlData.toString();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {

			try {

				if (joxOut != null) {
					joxOut.close();
				}
				if (xmlData != null) {
					xmlData.close();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return xml;
	}

	/**
	 * Strips the package, so a.b.Order gives Order. A class in the default package has no dot,
	 * lastIndexOf returns -1, and the whole name is kept.
	 */
	private static String beanName(Object bean) {
		String fullClassName = bean.getClass().getName();
		return fullClassName.substring(fullClassName
				.lastIndexOf(".") + 1, fullClassName.length());
	}

}
