/*
 * Records a business log after each method annotated with LogRequired returns normally; a method
 * that throws is not logged. doAfterReturning builds a BussinessLog from the annotation and the
 * call. It holds the content text, the caller's remote address when a servlet request is bound to
 * the thread, the current time, the module code or the tag, and the logged-in user's name. The
 * record is serialized to JSON and sent to the exchange.common.logs exchange with routing key
 * topic.common.logs, but only while commons.base.logEnable is true.
 */
package com.renrelin.msf.commons.base.support.annotation.log;

import com.renrelin.msf.commons.base.support.configuration.CommonsBaseProperties;
import com.renrelin.msf.commons.base.util.JsonUtils;
import com.renrelin.msf.commons.base.util.UserUtils;
import com.renrelin.msf.commons.core.exception.BaseException;
import com.renrelin.msf.commons.model.user.UserInfo;
import com.renrelin.msf.log.model.BussinessLog;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.springframework.amqp.core.AmqpTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.expression.Expression;
import org.springframework.expression.ExpressionParser;
import org.springframework.expression.spel.standard.SpelExpressionParser;
import org.springframework.expression.spel.support.StandardEvaluationContext;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

@Aspect
@Component
public class LogAspect {

    @Autowired
    private AmqpTemplate rabbitTemplate;

    @Autowired
    private CommonsBaseProperties commonsBaseProperties;

    @Pointcut("execution(@com.renrelin.msf.commons.base.support.annotation.log.LogRequired * *(..))")
    public void log() {
    }

    @AfterReturning(value = "log() && @annotation(logRequired)", returning = "ret")
    public void doAfterReturning(LogRequired logRequired, Object ret) throws BaseException {
        String content = logRequired.content();
        // content is evaluated as SpEL only for a non-null return and non-blank content, with the value bound to #ret.
        // Otherwise the raw text is logged.
        if (null != ret && StringUtils.isNotBlank(content)) {
            StandardEvaluationContext context = new StandardEvaluationContext();
            context.setVariable("ret", ret);
            ExpressionParser parser = new SpelExpressionParser();
            Expression exp = parser.parseExpression(logRequired.content());
            // The expression must evaluate to a String or null, otherwise this cast throws after
            // the target method has already returned; for example content "'order ' + #ret.id"
            // with a returned id of 42 yields "order 42".
            String phraseStr = (String) exp.getValue(context);
            content = phraseStr;
        }

        //获取请求体ip
        String fromIp = "";
        // Null when no request is bound to the current thread, for example on an async executor,
        // which leaves fromIp empty.
        ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        if (attributes != null) {
            HttpServletRequest request = attributes.getRequest();
            fromIp = request.getRemoteAddr();
        }
        BussinessLog log = new BussinessLog();
        log.setContent(content);
        log.setFromIp(fromIp);
        log.setCreateTime(new Date());
        log.setModule(logRequired.module().getCode());
        // A non-blank tag replaces the module code set just above.
        if (StringUtils.isNotBlank(logRequired.tag())) {
            log.setModule(logRequired.tag());
        }
        UserInfo userInfo = UserUtils.getLoggedInUser();
        log.setCreateBy(userInfo == null ? null : userInfo.getUsername());
        // The log is built even when logging is disabled; only the send is skipped.
        if (commonsBaseProperties.getLogEnable()) {
            rabbitTemplate.convertAndSend("exchange.common.logs", "topic.common.logs", JsonUtils.toJson(log));
        }
    }
}
