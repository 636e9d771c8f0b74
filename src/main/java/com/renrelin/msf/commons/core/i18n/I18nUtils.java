package com.renrelin.msf.commons.core.i18n;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.web.servlet.support.RequestContextUtils;

/**
 * Looks up i18n texts by code in the message source; {n} in a text takes the n-th argument.
 * Without a request the locale is that of the current thread.
 */
public class I18nUtils {

    private final MessageSource messageSource;

    public I18nUtils(MessageSource messageSource) {
        this.messageSource = messageSource;
    }

    public String getMessage(String code) {
        return messageSource.getMessage(code, null, LocaleContextHolder.getLocale());
    }

    /**
     * The locale is the request's; defaultMsg is given when no text has the code.
     */
    public String getMessage(String code, String defaultMsg, HttpServletRequest request, Object[] args) {
        Locale locale = request == null ? LocaleContextHolder.getLocale() : RequestContextUtils.getLocale(request);
        return messageSource.getMessage(code, args, defaultMsg, locale);
    }

    /**
     * With i18nArgs each argument is itself looked up as a code first, e.g. ("lengthErrorMessage",
     * true, "8"); an argument that is no code stays as it is.
     */
    public String getMessageWithArgs(String code, boolean i18nArgs, String... args) {
        Object[] values = args;
        if (i18nArgs && args != null) {
            values = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                values[i] = messageSource.getMessage(args[i], null, args[i], LocaleContextHolder.getLocale());
            }
        }
        return messageSource.getMessage(code, values, LocaleContextHolder.getLocale());
    }
}
