/*
 * Read-only view of a directory user: username, display name, id and source.
 */
package com.renrelin.msf.starter.user.ldap;

public interface ILdapUser {

    public String getUsername();

    public String getDisplayName();

    public String getId();

    public String getSource();
}
