/*
 * Writes a business log entry around each method annotated with LogRequired. The method runs
 * first. Its result or exception then feeds a SpEL template built from the annotation, which is
 * evaluated with the method's parameters and the return value bound as variables. The resulting
 * text goes to LogUtils with a success flag. Errors raised while building the entry are only
 * warned about, and the method's own result or exception is then passed on to the caller.
 */
package com.renrelin.msf.commons.base.support.annotation.log;

import com.renrelin.msf.commons.base.util.LogUtils;
import com.renrelin.msf.commons.model.user.UserInfo;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.expression.Expression;
import org.springframework.expression.ExpressionParser;
import org.springframework.expression.spel.standard.SpelExpressionParser;
import org.springframework.expression.spel.support.StandardEvaluationContext;
import org.springframework.stereotype.Component;

@Aspect
@Component
public class LogAspect {

    private final Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Holds one handler instance per handler class, created the first time a failed call needs
     * that class.
     */
    private final Map<Class<? extends ExceptionLogContentHandler>, ExceptionLogContentHandler> exceptionLogContentHandlerMap = new ConcurrentHashMap<>();

    @Pointcut("@annotation(com.renrelin.msf.commons.base.support.annotation.log.LogRequired)")
    public void log() {
    }

    /**
     * Binds the annotation instance so that its attributes drive the entry for this particular
     * method.
     */
    @Around("log() && @annotation(logRequired)")
    public Object doAround(ProceedingJoinPoint pjp, LogRequired logRequired) throws Throwable {
        Object proceed = null;
        Throwable ex = null;
        try {

            // The exception is held rather than thrown so that failed calls are logged too; it is
            // rethrown unchanged after logging.
            proceed = pjp.proceed();

        } catch (Throwable t) {
            ex = t;
        }
        // 异常不阻断日志
        log(pjp, logRequired, proceed, ex);
        if (ex != null) {
            throw ex;
        }
        return proceed;
    }

    private void log(ProceedingJoinPoint pjp, LogRequired logRequired, Object proceed, Throwable ex) {
        try {
            String tag = logRequired.tag();
            String content = obtainContent(pjp, logRequired, proceed, ex);
            // Empty or blank content is logged only when logWhenContentEmpty is set.
            if (StringUtils.isNotBlank(content) || logRequired.logWhenContentEmpty()) {
                // When the method returns a UserInfo, that user's full name and id are passed to
                // LogUtils explicitly.
                if (proceed != null && (proceed instanceof UserInfo)) {
                    UserInfo userInfo = (UserInfo) proceed;
                    LogUtils.log(content, tag, userInfo.getFullName(), userInfo.getId(), (ex == null));
                } else {
                    LogUtils.log(content, tag, (ex == null));
                }
            }
        } catch (Exception e) {
            logger.warn(e.getMessage(), e);
        }
    }

    private String obtainContent(ProceedingJoinPoint pjp, LogRequired logRequired, Object proceed, Throwable ex) {
        String content = StringUtils.trimToEmpty(logRequired.content());
        // On failure the text comes from a custom handler if one is configured, otherwise from
        // exceptionContent. Failing both, the normal content gets a failure suffix, unless it
        // refers to the return value, which is null after an exception.
        if (ex != null) {
            if (!logRequired.exceptionLogContentHandler().equals(NoLogExceptionLogContentHandler.class)) {
                content = obtainExceptionContent(pjp, logRequired, ex);
            } else if (StringUtils.isNotEmpty(logRequired.exceptionContent())) {
                content = StringUtils.trimToEmpty(logRequired.exceptionContent());
            } else {
                // For example, content Delete order is wrapped to 'Delete order' and followed by
                // +' and the failure text, which SpEL concatenates into one string.
                if (StringUtils.isNotEmpty(content) && !StringUtils.contains(content, "#" + logRequired.returnValueName())) {
                    if (!StringUtils.startsWith(content, "'") && !StringUtils.startsWith(content, "#")) {
                        content = StringUtils.wrap(content, "'");
                    }
                    content += "+' 操作失败'";
                }
            }
        }
        // Empty content, including a null from a handler, skips evaluation and is returned
        // unevaluated.
        if (StringUtils.isEmpty(content)) {
            return content;
        }
        // Plain text is quoted so that SpEL reads it as a string literal; text starting with a
        // quote or # is already taken as an expression.
        if (!StringUtils.startsWith(content, "'") && !StringUtils.startsWith(content, "#")) {
            content = StringUtils.wrap(content, "'");
        }
        // Any run of three single quotes, such as one that wrapping produces next to quotes
        // already at the ends, collapses to a single quote before parsing.
        if (StringUtils.contains(content, "'''")) {
            content = StringUtils.replace(content, "'''", "'");
        }
        StandardEvaluationContext context =  new StandardEvaluationContext();
        // Each argument is bound under its parameter name, so #orderId refers to a parameter named
        // orderId; when names are unavailable, only the return value is bound.
        if (pjp.getSignature() instanceof MethodSignature) {
            String[] parameterNames = ((MethodSignature) pjp.getSignature()).getParameterNames();
            if(parameterNames !=null && parameterNames.length > 0){
                Object[] args = pjp.getArgs();
                for(int i =0;i < parameterNames.length;i++){
                    context.setVariable(parameterNames[i],args[i]);
                }
            }
        }
        //添加返回对象
        context.setVariable(logRequired.returnValueName(), proceed);
        // A parse or evaluation error propagates to log(), which only warns about it; a null
        // result becomes an empty string.
        ExpressionParser parser = new SpelExpressionParser();
        Expression exp = parser.parseExpression(content);
        Object expValue = exp.getValue(context);
        return Objects.toString(expValue, "");
    }

    private String obtainExceptionContent(ProceedingJoinPoint pjp, LogRequired logRequired, Throwable ex) {
        try {
            Class<? extends ExceptionLogContentHandler> exceptionLogContentHandler = logRequired.exceptionLogContentHandler();
            // Check first, then create inside the synchronized initializer, which checks again so
            // that concurrent first failures still make one instance per class.
            if (!exceptionLogContentHandlerMap.containsKey(exceptionLogContentHandler)) {
                initExceptionLogContentHandler(exceptionLogContentHandler);
            }
            return exceptionLogContentHandlerMap.get(exceptionLogContentHandler).buildLogContent(ex, logRequired, pjp);
        } catch (Throwable throwable) {
            // A handler that throws, or one that cannot be instantiated through an accessible
            // no-argument constructor, yields null content.
            logger.warn(throwable.getMessage(), throwable);
        }
        return null;
    }

    private synchronized void initExceptionLogContentHandler(Class<? extends ExceptionLogContentHandler> clazz) throws IllegalAccessException, InstantiationException {
        if (!exceptionLogContentHandlerMap.containsKey(clazz)) {
            exceptionLogContentHandlerMap.put(clazz, clazz.newInstance());
        }
    }

}
