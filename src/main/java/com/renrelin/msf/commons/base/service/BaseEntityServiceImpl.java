/*
 * Supplies the logged-in user and organization to services: the user and org id are read locally
 * through UserUtils, while the user view and organizations are fetched by POSTing to URLs taken
 * from CommonsBaseProperties. Each remote call forwards the current request's headers so the
 * downstream service sees the same caller; outside a request thread no headers are sent.
 */
package com.renrelin.msf.commons.base.service;

import com.renrelin.msf.commons.base.support.configuration.CommonsBaseProperties;
import com.renrelin.msf.commons.base.util.UserUtils;
import com.renrelin.msf.commons.model.user.UserInfo;
import com.renrelin.msf.core.model.organization.Organization;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * @description 功能描述: 通过当前请求头转发调用，获取登录用户及组织信息
 */
@SuppressWarnings("unchecked")
public class BaseEntityServiceImpl implements BaseEntityService {

    /**
     * Named after the runtime class, so subclasses log under their own name.
     */
    protected final Logger logger = LoggerFactory.getLogger(getClass());

    @Autowired
    protected RestTemplate restTemplate;

    @Autowired
    private CommonsBaseProperties commonsBaseProperties;

    @Override
    public UserInfo getLoggedInUser() {
        return UserUtils.getLoggedInUser();
    }

    @Override
    public Object getLoggedInUserVo() {
        return restTemplate.postForObject(commonsBaseProperties.getUrl().getLoggedInUser(), getHttpEntity(), Object.class);
    }

    @Override
    public String getOrgId() {
        return UserUtils.getOrgId();
    }

    @Override
    public Organization getOrg() {
        return restTemplate.postForObject(commonsBaseProperties.getUrl().getOrg(), getHttpEntity(), Organization.class);
    }

    @Override
    public Organization getOrg(String orgId) {
        // orgId fills a URI template variable in the configured URL rather than going into the
        // request body.
        return restTemplate.postForObject(commonsBaseProperties.getUrl().getOrgByOrgId(), getHttpEntity(), Organization.class, orgId);
    }

    private HttpEntity getHttpEntity() {
        HttpHeaders headers = new HttpHeaders();
        // This is null when no servlet request is bound to the current thread, such as in
        // background tasks; the headers then stay empty.
        ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        if (attributes != null) {
            HttpServletRequest request = attributes.getRequest();
            Enumeration<String> headerNames = request.getHeaderNames();
            while (headerNames.hasMoreElements()) {
                String key = headerNames.nextElement();
                // getHeader yields only the first value of a repeated header, so later values of
                // that name are not forwarded.
                String value = request.getHeader(key);
                headers.add(key, value);
            }
        }
        return new HttpEntity(headers);
    }

    /**
     * Exposes the structure setting from CommonsBaseProperties to subclasses.
     */
    protected Integer getStructure() {
        return commonsBaseProperties.getStructure();
    }
}
