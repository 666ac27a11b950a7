/*
 * Builds one Bean Validation Validator from the default factory when the class loads and hands
 * that shared instance out through getValidator.
 */
package com.lansatro.common.util;

import javax.validation.Validation;
import javax.validation.Validator;

/**
 * 校验器工具类
 */
public class ValidatorUtils {
	public static Validator validator;
	
	static{
		 validator = Validation.buildDefaultValidatorFactory().getValidator();
	}

	public static Validator getValidator() {
		return validator;
	}

}
