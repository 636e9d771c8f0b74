/*
 * Constraint names, plus the phone pattern that PhoneValidator matches.
 */
package com.renrelin.msf.commons.model.valid;

import java.util.regex.Pattern;

/**
 * [功能描述]: ValidationConstants.
 */
public class ValidationConstants {
	private ValidationConstants() {

	}

	public static final String NOT_BLANK = "NotBlank";

	public static final String NOT_NULL = "NotNull";

	public static final String NOT_EMPTY = "NotEmpty";

	public static final String PHONE = "Phone";

	public static final String NULL_OR_NOT_BLANK = "NullOrNotBlank";

	/**
	 * Accepts one of three forms: an optional 3–4 digit area code, in parentheses or before a
	 * hyphen, then 7–8 digits and an optional -, # or 转 extension; or 10–12 digits; or 14 digits.
	 */
	public static final Pattern PATTERN_PHONE = Pattern.compile("(((\\(\\d{3,4}\\))|(\\d{3,4}-))?\\d{7,8}([-#转]\\d+)?)|(\\d{10,12})|(\\d{14})");
}
