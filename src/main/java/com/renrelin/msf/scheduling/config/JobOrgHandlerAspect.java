/*
 * Wraps every method marked with JobOrgSupport so that its body runs once per organization, each
 * run on a pooled daemon thread under an anonymous user bound to that organization's tenant, id
 * and code name. The calling thread blocks on a latch until all runs finish, failures are only
 * logged, and null is returned instead of the advised method's own result.
 */
package com.renrelin.msf.scheduling.config;

import com.renrelin.msf.commons.base.util.UserUtils;
import com.renrelin.msf.commons.cache.RedisUtils;
import com.renrelin.msf.commons.model.user.UserInfo;
import com.renrelin.msf.org.vo.organization.OrganizationCacheVO;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Component;

/**
 * 多组织任务处理切面
 * 需配合注解{@link JobOrgSupport}使用
 */
@Aspect
@Component
public class JobOrgHandlerAspect {

    private final Logger logger = LoggerFactory.getLogger(JobOrgHandlerAspect.class);

    @Autowired
    private RedisUtils redisUtils;

    private final ThreadPoolTaskExecutor threadPoolTaskExecutor;

    public JobOrgHandlerAspect() {
        threadPoolTaskExecutor = new ThreadPoolTaskExecutor();
        // Twice the processor count, e.g. 8 processors give 16 core threads.
        threadPoolTaskExecutor.setCorePoolSize(Runtime.getRuntime().availableProcessors() * 2);
        threadPoolTaskExecutor.setDaemon(true);
        // Must run before execute, or ThreadPoolTaskExecutor rejects tasks as not initialized.
        threadPoolTaskExecutor.initialize();
    }

    /**
     * 任务切面多组织处理
     */
    @Around(value = "@annotation(com.renrelin.msf.scheduling.config.JobOrgSupport)")
    public Object doJobWithOrgHandle(ProceedingJoinPoint joinPoint) {

        List<OrganizationCacheVO> orgList = UserUtils.getAllOrgList();
        if (orgList.isEmpty()) {
            // No organizations means the advised method is never run.
            return null;
        }

        CountDownLatch countDownLatch = new CountDownLatch(orgList.size());
        for (OrganizationCacheVO org : orgList) {
            // 对每个组织分别执行
            threadPoolTaskExecutor.execute(() -> {
                try {
                    UserInfo mockUserInfo = UserUtils.getAnonymousUser(org.getTenantId(), org.getId(), org.getCodeName());
                    UserUtils.setLocalUserInfo(mockUserInfo, false);

                    joinPoint.proceed();
                } catch (Throwable throwable) {
                    logger.warn(throwable.getMessage(), throwable);
                } finally {
                    // Clears this organization's user from the pooled thread and counts down even
                    // after a failure, so await is not left waiting.
                    UserUtils.resetLocalUserInfo();
                    countDownLatch.countDown();
                }
            });
        }
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            logger.error(e.getMessage(), e);
        }
        return null;
    }
}
