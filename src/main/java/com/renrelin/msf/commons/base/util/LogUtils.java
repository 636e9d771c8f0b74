/*
 * Sends business log entries and data-change records as JSON to the message broker when logging is
 * enabled in the commons properties. Spring creates the bean, and init stores it in a static field
 * so that the static methods can reach the injected template and properties. Those static methods
 * therefore work only after the Spring context has created this bean.
 */
package com.renrelin.msf.commons.base.util;

import com.renrelin.msf.commons.base.support.configuration.CommonsBaseProperties;
import com.renrelin.msf.commons.model.user.UserInfo;
import com.renrelin.msf.log.model.BussinessLog;
import com.renrelin.msf.log.model.DataChangeLog;

import java.util.Date;

import javax.annotation.PostConstruct;
import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.core.AmqpTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

@Component
public class LogUtils {

    private static final Logger LOGGER = LoggerFactory.getLogger(LogUtils.class);

    @Autowired
    private AmqpTemplate rabbitTemplate;

    @Autowired
    private CommonsBaseProperties commonsBaseProperties;

    /**
     * Set only by init; a static call made before that dereferences null.
     */
    private static LogUtils logUtils;

    @PostConstruct
    public void init(){
        logUtils = this;
    }

    public static void log(String content, String tag) {
        String fromIp = "";
        // Outside a thread bound to a web request this is null, and the origin address stays an
        // empty string.
        ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        if(attributes != null) {
            HttpServletRequest request = attributes.getRequest();
            fromIp = request.getRemoteAddr();
        }
        BussinessLog log = new BussinessLog();
        log.setContent(content);
        log.setFromIp(fromIp);
        log.setCreateTime(new Date());
        log.setModule(tag);
        // With no logged-in user, createBy stays null.
        UserInfo userInfo = UserUtils.getLoggedInUser();
        log.setCreateBy(userInfo == null ? null : userInfo.getUsername());
        // The entry is always built in full; when logging is disabled only the send is skipped.
        if (logUtils.commonsBaseProperties.getLogEnable()) {
            logUtils.rabbitTemplate.convertAndSend("exchange.common.logs", "queue.common.logs", JsonUtils.toJson(log));
        }
    }

    public static void logDataChange(DataChangeLog dataChangeLog) {
        if (logUtils.commonsBaseProperties.getLogEnable()) {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Log data change of table [{}], data id [{}], sql type [{}]", dataChangeLog.getTableName(), dataChangeLog.getDataId(), dataChangeLog.getSqlType());
            }
            // Data changes go to the same exchange as business logs, but with the data_logs
            // routing key.
            logUtils.rabbitTemplate.convertAndSend("exchange.common.logs", "queue.common.data_logs", JsonUtils.toJson(dataChangeLog));
        }
    }
}
