package com.renrelin.msf.scheduling;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.renrelin.msf.app.UserServiceApplication;
import com.renrelin.msf.commons.base.util.UserUtils;
import com.renrelin.msf.commons.cache.RedisUtils;
import com.renrelin.msf.commons.model.user.UserInfo;
import com.renrelin.msf.org.constants.CacheKeyConstants;
import com.renrelin.msf.scheduling.config.JobOrgSupport;
import com.xxl.job.core.executor.impl.XxlJobSpringExecutor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;

/**
 * F19: the program starts the xxl-job executor without an admin server, and a @JobOrgSupport
 * method runs once per organisation of {@code org:all}, each time as that organisation's
 * anonymous user.
 */
@SpringBootTest(classes = {UserServiceApplication.class, JobOrgSupportTest.OrgJob.class})
class JobOrgSupportTest {

    static class OrgJob {
        private final List<String> runs = Collections.synchronizedList(new ArrayList<>());

        public List<String> runs() {
            return runs;
        }

        @JobOrgSupport
        public void run() {
            UserInfo user = UserUtils.getLoggedInUser();
            runs.add(user.getTenantId() + "/" + user.getOrgId() + "/" + user.getTenantCode());
        }
    }

    @Autowired
    private ApplicationContext context;
    @Autowired
    private OrgJob job;
    @Autowired
    private RedisUtils redisUtils;

    @Test
    void jobRunsOncePerOrganisationAsItsAnonymousUser() {
        assertNotNull(context.getBean(XxlJobSpringExecutor.class));
        Object orgs = redisUtils.getOrigin(CacheKeyConstants.ALL_ORG);
        redisUtils.delOrigin("auth_user_token_excel-t1excel-o1", "auth_user_token_excel-t1excel-o2");
        redisUtils.setOrigin(CacheKeyConstants.ALL_ORG, "[{\"id\":\"excel-o1\",\"tenantId\":\"excel-t1\",\"codeName\":\"A\"},"
                + "{\"id\":\"excel-o2\",\"tenantId\":\"excel-t1\",\"codeName\":\"B\"}]");
        try {
            job.run();
        } finally {
            if (orgs == null) {
                redisUtils.delOrigin(CacheKeyConstants.ALL_ORG);
            } else {
                redisUtils.setOrigin(CacheKeyConstants.ALL_ORG, orgs);
            }
        }
        List<String> runs = new ArrayList<>(job.runs());
        Collections.sort(runs);
        assertEquals(Arrays.asList("excel-t1/excel-o1/A", "excel-t1/excel-o2/B"), runs);
    }
}
