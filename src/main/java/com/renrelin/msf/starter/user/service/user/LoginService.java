/*
 * Declares logging a user in from login input, and handling an expired login key by returning a
 * name.
 */
package com.renrelin.msf.starter.user.service.user;

import com.renrelin.msf.commons.model.user.UserInfo;
import com.renrelin.msf.starter.user.model.user.dto.UserLoginDto;

public interface LoginService {
    UserInfo login(UserLoginDto userLoginDto);
    String loginExpiration(String expiredKey);
}
