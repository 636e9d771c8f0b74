/*
 * Supplies services with the logged-in user and organisation data. The user and organisation id
 * come from UserUtils locally, while the user view and organisation details are fetched by POST
 * from URLs configured in CommonsBaseProperties. Each remote call carries the headers of the
 * incoming request, so the downstream service sees the same headers as this request.
 */
package com.renrelin.msf.commons.base.service;

import com.renrelin.msf.commons.base.support.configuration.CommonsBaseProperties;
import com.renrelin.msf.commons.base.util.UserUtils;
import com.renrelin.msf.commons.model.user.UserInfo;
import com.renrelin.msf.org.vo.organization.OrganizationFullVO;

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

public class BaseEntityServiceImpl implements BaseEntityService {

    protected final Logger logger = LoggerFactory.getLogger(getClass());

    @Autowired
    protected RestTemplate restTemplate;

    @Autowired
    protected CommonsBaseProperties commonsBaseProperties;

    @Override
    public UserInfo getLoggedInUser() {
        return UserUtils.getLoggedInUser();
    }

    @Override
    public Object getLoggedInUserVo() {
        return restTemplate.postForObject(commonsBaseProperties.getUrl().getLoggedInUser(), getHttpEntity(),
            Object.class);
    }

    @Override
    public Long getOrgId() {
        return UserUtils.getOrgId();
    }

    @Override
    public OrganizationFullVO getOrg() {
        return restTemplate.postForObject(commonsBaseProperties.getUrl().getOrg(), getHttpEntity(),
            OrganizationFullVO.class);
    }

    @Override
    public OrganizationFullVO getOrg(Long orgId) {
        // orgId fills the URI template variable of the configured orgByOrgId URL; for example, a
        // template ending in /{id} with 42 posts to a path ending in /42.
        return restTemplate.postForObject(commonsBaseProperties.getUrl().getOrgByOrgId(), getHttpEntity(),
            OrganizationFullVO.class, orgId);
    }

    /**
     * Builds an entity with no body whose headers copy every header name of the current servlet
     * request; for a header that has several values, getHeader yields only the first.
     */
    private HttpEntity getHttpEntity() {
        HttpHeaders headers = new HttpHeaders();
        ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        // Attributes are null on a thread not bound to a request, and then the call goes out with
        // no headers.
        if (attributes != null) {
            HttpServletRequest request = attributes.getRequest();
            Enumeration<String> headerNames = request.getHeaderNames();
            while (headerNames.hasMoreElements()) {
                String key = headerNames.nextElement();
                String value = request.getHeader(key);
                headers.add(key, value);
            }
        }
        return new HttpEntity(headers);
    }


    /**
     * Exposes the configured structure setting to subclasses.
     */
    protected Integer getStructure() {
        return commonsBaseProperties.getStructure();
    }
}
