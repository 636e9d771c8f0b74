/*
 * Shared constants with a private constructor so the class cannot be instantiated. They are
 * case-insensitive regexes for SQL keywords and tenant/org filter clauses, an error-code format
 * check, and the text of an unknown-order-column SQL error. MsConfig uses HEADER_AUTHORIZATION as
 * its message header key.
 */
package com.renrelin.msf.commons.base.support.constant;

import java.util.regex.Pattern;

public class CommonsBaseConstants {

    private CommonsBaseConstants () {
    }

    /**
     * Anchored at both ends, so the whole string must be exactly five digits: "01234" matches,
     * "1234" and "123456" do not.
     */
    public static final Pattern MODEL_ERROR_CODE_PATTERN = Pattern.compile("^[0-9]{5}$");

    public static final Pattern SORT_STRING_ERROR_PATTERN = Pattern.compile("^Unknown column '\\w+' in 'order clause'$");

    /**
     * Needs whitespace on both sides, so a "where" at the very start of the string, with no space
     * before it, is not matched.
     */
    public static final Pattern WHERE = Pattern.compile("\\s+where\\s+", Pattern.CASE_INSENSITIVE);

    public static final Pattern EXISTS = Pattern.compile("\\s*exists\\s*\\(", Pattern.CASE_INSENSITIVE);

    public static final Pattern GROUP = Pattern.compile("\\s+group\\s+", Pattern.CASE_INSENSITIVE);

    public static final Pattern LIMIT = Pattern.compile("\\s+limit\\s+", Pattern.CASE_INSENSITIVE);

    public static final Pattern ORDER = Pattern.compile("\\s+order\\s+", Pattern.CASE_INSENSITIVE);

    /**
     * #_TENANTID and #_ORGID are matched literally, and \w+ before each column allows any table
     * alias.
     */
    public static final Pattern ORGFILTER_WITH_AND = Pattern.compile("\\s+and\\s+\\w+\\.tenantId\\s+=\\s+#_TENANTID\\s+and\\s+\\w+\\.orgId\\s+=\\s+#_ORGID", Pattern.CASE_INSENSITIVE);

    public static final Pattern ORGFILTER = Pattern.compile("\\s+where\\s+\\w+\\.tenantId\\s+=\\s+#_TENANTID\\s+and\\s+\\w+\\.orgId\\s+=\\s+#_ORGID", Pattern.CASE_INSENSITIVE);

    public static final String TOKEN_PREFIX = "auth_user_token_";

    public static final String HEADER_AUTHORIZATION = "Authorization";

    /**
     * This prefix and SORT_STRING_SUFFIX are the fixed text on either side of the \w+ column name
     * in SORT_STRING_ERROR_PATTERN.
     */
    public static final String SORT_STRING_PREFIX = "Unknown column '";

    public static final String SORT_STRING_SUFFIX = "' in 'order clause'";

    public static final String ASC = "asc";

    public static final String DESC = "desc";
}
