/*
 * Answers user lookups from the users listed under stubs.ldap.directory rather than from a
 * directory server: checkUser only compares the given password with the configured one, getUser
 * matches source and username exactly, searchUsers matches the username by substring, and enable
 * always reports true.
 */
package com.renrelin.msf.stub.ldap;

import com.renrelin.msf.starter.user.ldap.ILdapUser;
import com.renrelin.msf.starter.user.ldap.ILdapUserService;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * Stand-in for an LDAP directory, not a directory server: the bean ldapUserService that the user
 * service asks, holding the directory's users in the settings stubs.ldap.directory (id, username,
 * password, displayName, source). It is there when stubs.ldap.enabled is true.
 */
@Component("ldapUserService")
@ConditionalOnProperty(name = "stubs.ldap.enabled", havingValue = "true")
@ConfigurationProperties(prefix = "stubs.ldap")
public class LdapDirectoryStandIn implements ILdapUserService {

    private List<DirectoryUser> directory = new ArrayList<>();

    @Override
    public Boolean enable() {
        return true;
    }

    @Override
    public Boolean checkUser(String adname, String password, String source) {
        DirectoryUser user = find(adname, source);
        return user != null && Objects.equals(user.getPassword(), password);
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
        return directory.stream().filter(u -> u.getSource().equals(source) && u.getUsername().contains(adname))
                .collect(Collectors.toList());
    }

    private DirectoryUser find(String adname, String source) {
        return directory.stream().filter(u -> u.getSource().equals(source) && u.getUsername().equals(adname))
                .findFirst().orElse(null);
    }

    public List<DirectoryUser> getDirectory() {
        return directory;
    }

    public void setDirectory(List<DirectoryUser> directory) {
        this.directory = directory;
    }

    /**
     * A user of the directory.
     */
    public static class DirectoryUser implements ILdapUser {

        private String id;
        private String username;
        private String password;
        private String displayName;
        private String source = "ldap";

        @Override
        public String getId() {
            return id;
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

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        @Override
        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        @Override
        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }
    }
}
