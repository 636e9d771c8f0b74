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
     * 根据租户编码登录获得用户信息
     * @param tenantCode
     * @param username
     * @param password
     */
    public UserInfo login(String tenantCode, String username, String password);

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
     * 根据姓名、登录名、用户类型查询用户
     * @param fullName
     * @param loginName
     * @param businessType
     * @param pageModel
     */
    PageDataModel selectVoByExample(String fullName, String loginName, String businessType, PageModel pageModel);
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
     * Overload of insertUser that also links the new user to typeId under businessType.
     */
    int insertUser(UserDto userResource, User currentUser, String typeId, String businessType);

    /**
     * Takes a user id.
     */
    void resetPassword(String userId);

    /**
     * Takes one role id, like addRoleMembers, which takes one role id and several user ids.
     */
    List<UserVo> getRoleMembers(String roleId);

    List<UserVo> selectUserVoByIds(List<String> ids);

    /**
     * 为角色添加用户
     * @param roleId
     * @param memberIds
     */
    int addRoleMembers(String roleId, List<String> memberIds);

    /**
     * 删除用户的角色
     */
    int deleteRoleMembers(String roleId, List<String> userIds);

    User updateLdapUser(ILdapUser iLdapUser);

}
