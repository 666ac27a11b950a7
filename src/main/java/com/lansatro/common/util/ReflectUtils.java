/*
 * Turns a bean into a map from field name to the string value of that field. It walks the fields
 * declared on the bean's own class, reads each through a boolean-style accessor named "is" plus
 * the capitalized field name, and stores the result's toString. A null bean gives null; a
 * reflection failure is logged and the entries read up to that point are returned.
 */
package com.lansatro.common.util;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReflectUtils {

	public final static Logger logger = LoggerFactory
			.getLogger(ReflectUtils.class);

	// 将传递进来的参数中所有的属性名和属性值，生成一个Map集合。
	public static Map<String, String> reflect(Object bean) {
		Map<String, String> map = new HashMap<String, String>();
		if (bean == null) {
			return null;
		}
		try {
			PropertyDescriptor propDescriptor = null;
			Object objValue = null;
			// getDeclaredFields includes static and private fields but none from superclasses;
			// only the two names below are skipped.
			Field[] fields = bean.getClass().getDeclaredFields();
			String fieldName = "";
			for (Field field : fields) {
				fieldName = field.getName();
				if (fieldName.equals("serialVersionUID")
						|| fieldName.equals("isLegal")) {
					continue;
				}
				// With read method "is"+Name and no write method, a field "name" needs an isName()
				// method; without it IntrospectionException ends the loop.
				propDescriptor = new PropertyDescriptor(fieldName,
						bean.getClass(), "is"
								+ Character.toUpperCase(fieldName.charAt(0))
								+ fieldName.substring(1), null);
				objValue = propDescriptor.getReadMethod().invoke(bean);
				if (objValue == null) {
					// Null values are stored as empty strings, so the map never holds null.
					objValue = "";
				}
				map.put(field.getName(), objValue.toString());
			}
		} catch (SecurityException e) {
			logger.error("reflect(Object)", e);//$NON-NLS-1$
		} catch (IllegalArgumentException e) {
			logger.error("reflect(Object)", e);//$NON-NLS-1$
		} catch (IntrospectionException e) {
			logger.error("reflect(Object)", e);//$NON-NLS-1$
		} catch (IllegalAccessException e) {
			logger.error("reflect(Object)", e);//$NON-NLS-1$
		} catch (InvocationTargetException e) {
			logger.error("reflect(Object)", e);//$NON-NLS-1$
		}
		return map;
	}

}
