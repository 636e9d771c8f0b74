/*
 * Each hour, it pulls every user from the optional ldapUserService and passes each one in turn to
 * UserService.updateLdapUser.
 */
package com.renrelin.msf.starter.user.task;

import com.renrelin.msf.starter.user.ldap.ILdapUser;
import com.renrelin.msf.starter.user.ldap.ILdapUserService;
import com.renrelin.msf.starter.user.service.user.UserService;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component("renrelinMsfUserStarter-ldapUserTask")
public class LdapUserTask {

    @Autowired
    UserService userService;

    /**
     * With required = false, this field stays null when no bean of that name exists, so the task
     * must not assume it is set.
     */
    @Autowired(required = false)
    @Qualifier("ldapUserService")
    ILdapUserService ldapUserService;

    /**
     * Spring's six-field cron (second, minute, hour and so on) fires at second 0 of minute 0 of
     * every hour, for example 01:00:00 and then 02:00:00.
     */
    @Scheduled(cron = "0 0 0/1 * * ?")
    public void syncUsers() {

        // If no service was injected, the run ends quietly.
        if (null == ldapUserService) {
            return;
        }
        List<ILdapUser> users = ldapUserService.getUsers();
        // This skips a null list and an empty list alike, so neither causes an error.
        if (CollectionUtils.isNotEmpty(users)) {
            for (ILdapUser iLdapUser : users) {
                userService.updateLdapUser(iLdapUser);
            }
        }
    }
}
