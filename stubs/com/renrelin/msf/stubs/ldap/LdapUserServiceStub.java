package com.renrelin.msf.stubs.ldap;

import com.renrelin.msf.starter.user.ldap.ILdapUser;
import com.renrelin.msf.starter.user.ldap.ILdapUserService;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * Stand-in (stubs/) for the LDAP directory behind the bean {@code ldapUserService}, which the
 * application using the user starter hands in. It is a small directory read from the settings
 * {@code stubs.ldap.*}: the source name a login sends as authSource, and the entries (login name,
 * display name, password, optional directory id). It is on only with {@code stubs.ldap.enabled=true}.
 */
@Component("ldapUserService")
@ConditionalOnProperty(prefix = "stubs.ldap", name = "enabled", havingValue = "true")
@ConfigurationProperties(prefix = "stubs.ldap")
public class LdapUserServiceStub implements ILdapUserService, InitializingBean {

    private boolean enabled;

    private String source = "ldap";

    private List<Entry> directory = new ArrayList<>();

    @Override
    public void afterPropertiesSet() {
        directory.forEach(e -> e.source = source);
    }

    @Override
    public Boolean enable() {
        return enabled;
    }

    @Override
    public Boolean checkUser(String adname, String password, String source) {
        Entry entry = find(adname, source);
        return entry != null && entry.password != null && entry.password.equals(password);
    }

    @Override
    public ILdapUser getUser(String adname, String source) {
        return find(adname, source);
    }

    @Override
    public List<ILdapUser> getUsers() {
        return new ArrayList<>(directory);
    }

    @Override
    public List<ILdapUser> searchUsers(String adname, String source) {
        if (!this.source.equals(source) || adname == null) {
            return new ArrayList<>();
        }
        String part = adname.toLowerCase();
        return directory.stream().filter(e -> e.username != null && e.username.toLowerCase().contains(part))
                .collect(Collectors.toList());
    }

    private Entry find(String adname, String source) {
        if (!this.source.equals(source)) {
            return null;
        }
        return directory.stream().filter(e -> Objects.equals(e.username, adname)).findFirst().orElse(null);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public List<Entry> getDirectory() {
        return directory;
    }

    public void setDirectory(List<Entry> directory) {
        this.directory = directory;
    }

    /** One directory entry; its id defaults to the login name. */
    public static class Entry implements ILdapUser {

        private String id;
        private String username;
        private String displayName;
        private String password;
        private String source;

        @Override
        public String getId() {
            return id != null ? id : username;
        }

        public void setId(String id) {
            this.id = id;
        }

        @Override
        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        @Override
        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        @Override
        public String getSource() {
            return source;
        }
    }
}
