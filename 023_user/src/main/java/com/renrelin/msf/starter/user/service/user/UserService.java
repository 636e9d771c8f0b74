package com.renrelin.msf.starter.user.service.user;

import com.renrelin.msf.commons.base.service.BaseService;
import com.renrelin.msf.commons.model.page.PageDataModel;
import com.renrelin.msf.commons.model.page.PageModel;
import com.renrelin.msf.commons.model.user.UserInfo;
import com.renrelin.msf.starter.user.ldap.ILdapUser;
import com.renrelin.msf.starter.user.model.user.ExportType;
import com.renrelin.msf.starter.user.model.user.User;
import com.renrelin.msf.starter.user.model.user.dto.UserDto;
import com.renrelin.msf.starter.user.model.user.dto.UserPasswordUpdateDto;
import com.renrelin.msf.starter.user.model.user.vo.UserVo;

import java.util.List;

import org.apache.poi.ss.usermodel.Workbook;

/**
 * LoginServiceImpl calls the two-argument login in single-tenant mode and otherwise the
 * three-argument one, passing the tenant code.
 */
public interface UserService extends BaseService<User> {

    /**
     * 登录Cb域,获得用户信息
     * @param username
     *            用户名
     * @param password
     *            用户密码
     */
    public UserInfo login(String username, String password);

    /**
     * 根据主域登录获得用户信息
     * @param orgCode
     * @param username
     * @param password
     */
    public UserInfo login(String orgCode, String username, String password);

    /**
     * 修改密码
     *
     */
    public void updatePassword(UserPasswordUpdateDto passwordUpdateDto);

    /**
     * 根据用户id查询用户
     * @param id
     */
    UserVo selectVoById(String id);

    /**
     * 根据关键字查询用户
     * @param keyword
     * @param sortField
     * @param sortOrder
     * @param pageModel
     */
    PageDataModel selectVoByExample(String keyword, String sortField, String sortOrder, PageModel pageModel);
    /**
     * 新增用户
     * @param userResource
     * @param currentUser
     */
    int insertUser(UserDto userResource, User currentUser);

    /**
     * 更新用户
     * @param userResource
     */
    int updateUser(UserDto userResource);

    Workbook exportUsers(ExportType exportType);

    /**
     * Overload of insertUser that also takes a role id and a department id.
     */
    int insertUser(UserDto userResource, User currentUser, String roleId, String deptId);

    /**
     * Takes a login name, not a user id.
     */
    void resetPassword(String loginName);

    /**
     * Takes one role id, unlike addRoleMembers, which takes one user id and several role ids.
     */
    List<UserVo> getRoleMembers(String roleId);

    List<UserVo> selectUserVoByIds(List<String> ids);

    /**
     * 通过用户id和角色类型角色id更新用户角色
     * @param userId
     * @param roleIds
     */
    int addRoleMembers(String userId, List<String> roleIds);

    /**
     * 删除用户的角色
     */
    int deleteRoleMembers(String roleId, List<String> userIds);

    User updateLdapUser(ILdapUser iLdapUser);

}
