/*
 * Contract for directory user access: an enabled flag, a credential check, and single, full-list
 * or search lookups keyed by adname and source.
 */
package com.renrelin.msf.starter.user.ldap;

import java.util.List;

public interface ILdapUserService {

    Boolean enable();

    Boolean checkUser(String adname, String password, String source);

    ILdapUser getUser(String adname, String source);

    List<ILdapUser> getUsers();

    List<ILdapUser> searchUsers(String adname, String source);
}
