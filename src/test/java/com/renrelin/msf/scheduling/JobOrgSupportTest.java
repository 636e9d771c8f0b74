/*
 * Triggers an xxl-job handler directly through ExecutorBizImpl with a BEAN trigger. It then waits
 * up to 10 seconds for the job bean to record two runs. On each run, OrgJob records the logged-in
 * user's tenant id, org id and tenant code. The expected list shows one run for org 1 (HQ) and one
 * for org 2 (BRANCH), both in tenant 1. The runs are sorted before comparing because they may
 * finish in any order.
 */
package com.renrelin.msf.scheduling;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.renrelin.msf.app.UserServiceApplication;
import com.renrelin.msf.commons.base.util.UserUtils;
import com.renrelin.msf.commons.cache.RedisUtils;
import com.renrelin.msf.commons.model.user.UserInfo;
import com.renrelin.msf.scheduling.config.JobOrgSupport;
import com.xxl.job.core.biz.impl.ExecutorBizImpl;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.biz.model.TriggerParam;
import com.xxl.job.core.executor.impl.XxlJobSpringExecutor;
import com.xxl.job.core.handler.annotation.XxlJob;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;

/**
 * The program starts the xxl-job executor without an admin server, and a @JobOrgSupport
 * job it triggers runs once per organisation of {@code org:all} (filled at the start by the org
 * service's stand-in from its data file), each time as that organisation's anonymous user.
 */
@SpringBootTest(classes = {UserServiceApplication.class, JobOrgSupportTest.OrgJob.class})
class JobOrgSupportTest {

    static class OrgJob {
        /**
         * Job threads append to this list while the test thread reads its size, hence the
         * synchronised list.
         */
        private final List<String> runs = Collections.synchronizedList(new ArrayList<>());

        public List<String> runs() {
            return runs;
        }

        @XxlJob("jobOrgSupportTest")
        @JobOrgSupport
        public void run() {
            // A user is expected on every run; a missing one would throw here and leave the run
            // unrecorded.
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
    void triggeredJobRunsOncePerOrganisationAsItsAnonymousUser() throws InterruptedException {
        assertNotNull(context.getBean(XxlJobSpringExecutor.class));
        // Removes the two token keys before triggering, so the run does not start from entries a
        // previous run left.
        redisUtils.delOrigin("auth_user_token_11", "auth_user_token_12");
        TriggerParam trigger = new TriggerParam();
        trigger.setJobId(1);
        // The handler is looked up by the name given in @XxlJob on OrgJob.run.
        trigger.setExecutorHandler("jobOrgSupportTest");
        trigger.setGlueType("BEAN");
        trigger.setLogDateTime(System.currentTimeMillis());
        // Success here only means the trigger was accepted; the runs themselves are awaited below.
        assertEquals(ReturnT.SUCCESS_CODE, new ExecutorBizImpl().run(trigger).getCode());

        long end = System.currentTimeMillis() + 10000;
        while (job.runs().size() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        List<String> runs = new ArrayList<>(job.runs());
        Collections.sort(runs);
        assertEquals(Arrays.asList("1/1/HQ", "1/2/BRANCH"), runs);
    }
}
