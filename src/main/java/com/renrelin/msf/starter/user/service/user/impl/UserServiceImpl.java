/*
 * Manages user accounts: password login, password changes and resets, user creation, update and
 * soft deletion, role membership links, LDAP account syncing and spreadsheet export. Writes go
 * through persistUser, which assigns an id to new users and then also updates every user whose
 * topMainUserId points at the saved one. Password changes pass through a chain in which
 * validatePassword checks the organization's password settings and then hands off to
 * updatePassword, which rotates the hash history before storing the new bcrypt hash. The bcrypt
 * encoder is shared by login, password checks and every place that stores a hash.
 */
package com.renrelin.msf.starter.user.service.user.impl;

import com.renrelin.msf.commons.base.service.BaseServiceImpl;
import com.renrelin.msf.commons.base.util.BeanUtils;
import com.renrelin.msf.commons.base.util.BusinessPreconditions;
import com.renrelin.msf.commons.base.util.MessageUtils;
import com.renrelin.msf.commons.base.util.PageUtils;
import com.renrelin.msf.commons.core.exception.BaseException;
import com.renrelin.msf.commons.core.i18n.I18nUtils;
import com.renrelin.msf.commons.model.base.EntityImpl;
import com.renrelin.msf.commons.model.page.PageDataModel;
import com.renrelin.msf.commons.model.page.PageModel;
import com.renrelin.msf.commons.model.user.UserInfo;
import com.renrelin.msf.commons.poi.exporter.ExportEntity;
import com.renrelin.msf.core.model.organization.PasswordSettings;
import com.renrelin.msf.starter.user.ldap.ILdapUser;
import com.renrelin.msf.starter.user.ldap.ILdapUserService;
import com.renrelin.msf.starter.user.mapper.role.RoleMapper;
import com.renrelin.msf.starter.user.mapper.user.UserMapper;
import com.renrelin.msf.starter.user.model.role.Role;
import com.renrelin.msf.starter.user.model.role.RoleMember;
import com.renrelin.msf.starter.user.model.user.ExportType;
import com.renrelin.msf.starter.user.model.user.User;
import com.renrelin.msf.starter.user.model.user.UserBusinessType;
import com.renrelin.msf.starter.user.model.user.UserType;
import com.renrelin.msf.starter.user.model.user.dto.UserDto;
import com.renrelin.msf.starter.user.model.user.dto.UserPasswordUpdateDto;
import com.renrelin.msf.starter.user.model.user.vo.UserVo;
import com.renrelin.msf.starter.user.service.role.RoleMemberService;
import com.renrelin.msf.starter.user.service.user.UserService;
import com.renrelin.msf.starter.user.service.user.UserTypeService;
import com.renrelin.msf.starter.user.support.constant.UserApiResultCode;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.Workbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.DigestUtils;

import tk.mybatis.mapper.entity.Example;
import tk.mybatis.mapper.util.Sqls;

@Service
public class UserServiceImpl extends BaseServiceImpl<User> implements UserService {

    private final Logger logger = LoggerFactory.getLogger(UserServiceImpl.class);

    @Autowired
    private UserMapper userMapper;
    @Autowired
    private RoleMapper roleMapper;
    @Autowired
    private UserTypeService userTypeServiceImpl;
    @Autowired
    private RoleMemberService roleMemberServiceImpl;
    @Autowired
    private I18nUtils i18nUtils;
    /**
     * Optional injection, so the field stays null when no bean named ldapUserService exists.
     */
    @Autowired(required = false)
    @Qualifier("ldapUserService")
    ILdapUserService ldapUserService;

    /**
     * One encoder serves both hashing and matching, so every stored hash must come from bcrypt for
     * login to succeed.
     */
    private BCryptPasswordEncoder encoder = new BCryptPasswordEncoder();

    /**
     * Tenant id given to users created from LDAP accounts in updateLdapUser.
     */
    @Value("${core.single.tenantId}")
    String tenantId;

    @Override
    public UserInfo login(String loginName, String password) {
        return login(null, loginName, password);
    }

    @Override
    public UserInfo login(String tenantCode, String loginName, String password) {
        logger.debug("UserServiceImpl -> login() starts..");
        Example example = new Example(User.class);
        Example.Criteria criteria = example.createCriteria();
        // Users with an ldapUserId are excluded, so accounts created by updateLdapUser can never
        // log in through this password check.
        criteria.andEqualTo("loginName",loginName).andEqualTo("deleted", Boolean.FALSE).andIsNull("ldapUserId");
        if (StringUtils.isNotEmpty(tenantCode))
            criteria.andEqualTo("tenantCode", tenantCode);
        // When several undeleted users share the login name, the most recently modified one is
        // tried and the others are ignored.
        example.orderBy("lastModified").desc();

        List<User> users = userMapper.selectByExample(example);
        User user = CollectionUtils.isEmpty(users)? null:users.get(0);

        // A wrong password and an unknown login name both return null, so callers cannot tell them
        // apart.
        if (user != null && encoder.matches(password, user.getPassword())) {
            user.setLastLoggedIn(new Date());
            update(user);
            UserInfo userInfo = new UserInfo();
            userInfo.setId(user.getId());
            userInfo.setUsername(user.getLoginName());
            userInfo.setOrgId(user.getOrgId());
            userInfo.setTenantId(user.getTenantId());
            userInfo.setFullName(user.getFullName());
            logger.info("login() - the param userInfo is {}",userInfo);
            return userInfo;
        }
        return null;
    }

    @Transactional(rollbackFor = BaseException.class)
    @Override
    public void updatePassword(UserPasswordUpdateDto dto) {
        // The logged-in user must be the same account as dto.getUserId(), so this path only
        // changes one's own password.
        final UserInfo userInfo = getLoggedInUser();
        final User user = super.selectById(dto.getUserId());

        //检查参数合法性
        BusinessPreconditions.checkArgument(null != userInfo, MessageUtils.buildException(UserApiResultCode.USER_UPDATE_PASSWORD_UNVALID));
        BusinessPreconditions.checkArgument(null != user, MessageUtils.buildException(UserApiResultCode.USER_NOT_EXISTS));
        BusinessPreconditions.checkArgument(StringUtils.equals(userInfo.getId(), user.getId()), MessageUtils.buildException(UserApiResultCode.USER_UPDATE_PASSWORD_UNVALID));
        BusinessPreconditions.checkArgument(dto.getConfirmNewPassword().equals(dto.getNewPassword()), MessageUtils.buildException(UserApiResultCode.USER_CONFIRM_PASSWORD_FAIL));
        // The old password is checked against the stored bcrypt hash before any new value is
        // looked at.
        BusinessPreconditions.checkArgument(encoder.matches(dto.getOldPassword(), user.getPassword()), MessageUtils.buildException(UserApiResultCode.USER_OLD_PASSWORD_INCORRECT));

        // validatePassword applies the organization rules and then calls updatePassword, which
        // moves the old hash into the history and sets the new hash on this same object, so the
        // update below writes the change.
        validatePassword(user, dto.getNewPassword());
        super.update(user);
    }

    @Override
    public UserVo selectVoById(String id) {
        logger.info("UserServiceImpl -> selectVoById() starts:{}", id);
        UserVo vo = userMapper.selectUserVoById(id);
        // A user with no business types keeps businessTypeName unset; otherwise names are joined
        // with commas, so names a and b become "a,b".
        if(vo != null && CollectionUtils.isNotEmpty(vo.getBusinessType())){
            vo.setBusinessTypeName(StringUtils.join(vo.getBusinessType().stream().map(
                    UserBusinessType::getName).collect(Collectors.toList()), ","));
        }
        logger.info("UserServiceImpl -> selectVoById() ends:{}", vo);
        return vo;
    }


    @Override
    public PageDataModel selectVoByExample(String fullName, String loginName, String businessType, PageModel pageModel) {
        logger.info("UserServiceImpl -> selectVoByExample() starts...");
        // Sorting and paging are set up before the mapper query, defaulting to lastModified
        // descending.
        PageUtils.sortAndPagination(pageModel, "lastModified", "DESC", User.class);

        List<UserVo> list =  userMapper.selectVoByExample(fullName, loginName, businessType);
        for(UserVo vo : list){
            if(CollectionUtils.isEmpty(vo.getBusinessType()))
                continue;
            vo.setBusinessTypeName(StringUtils.join(vo.getBusinessType().stream().map(
                    UserBusinessType::getName).collect(Collectors.toList()), ","));
        }

        PageDataModel pdm = PageUtils.getPageDataModel(pageModel, list);
        logger.info("UserServiceImpl -> selectVoByExample ends: {}", pdm.getRows());
        return pdm;
    }

    @Transactional(rollbackFor = BaseException.class)
    @Override
    public int insertUser(UserDto userDto,User user) {
        logger.info("UserServiceImpl -> insertUser() starts...");
        // Runs before any copying, so a taken login name stops the insert with
        // USER_LOGINNAME_EXISTS.
        validateUnique(User.class, userDto, "loginName", userDto.getLoginName(), UserApiResultCode.USER_LOGINNAME_EXISTS, true);
        BeanUtils.copyPropertiesIgnoreNull(userDto, user);
        // The password is hashed without calling validatePassword, so organization password rules
        // are not applied on this path.
        user.setPassword(encoder.encode(user.getPassword()));
        user.setBusinessType(Lists.newArrayList(UserBusinessType.DEFAULT.getValue()));
        int persist = persistUser(user);
        //设置默认普通用户角色
        Role role = roleMapper.selectOneByExample(Example.builder(Role.class).andWhere(Sqls.custom().andEqualTo("codeName","GlobalObserver").andEqualTo("deleted", false)).build());
        // Must follow persistUser, because that call is what gives a new user its id.
        addRoleMembers(role.getId(), Lists.newArrayList(user.getId()));
        return persist;
    }

    @Transactional(rollbackFor = BaseException.class)
    @Override
    public int updateUser(UserDto userDto) {
        logger.info("UserServiceImpl -> updateUser() starts...");
        User repo = super.selectById(userDto.getId());
        if (repo == null) {
            // Missing users are reported as zero rows changed rather than as an error.
            return 0;
        }
        validateUnique(User.class, userDto, "loginName", userDto.getLoginName(), UserApiResultCode.USER_LOGINNAME_EXISTS, true);
        // With the password nulled, copyPropertiesIgnoreNull leaves the stored hash in place, so
        // this method cannot change a password.
        userDto.setPassword(null);  // disable password changing from here
        BeanUtils.copyPropertiesIgnoreNull(userDto, repo);
        return persistUser(repo);
    }


    @Transactional(rollbackFor = Exception.class)
    @Override
    public int batchDelete(List<String> ids) {
        //删除用户类型中间表的数据
        List<String> userTypeIds = userTypeServiceImpl.selectByExample(Example.builder(UserType.class).select("id").where(Sqls.custom().andIn("userId", ids)).build())
                .stream().map(EntityImpl::getId).collect(Collectors.toList());
        if(CollectionUtils.isNotEmpty(userTypeIds))
            userTypeServiceImpl.batchDelete(userTypeIds);
        // Soft delete: a selective update writes only non-null fields, so these fields are nulled
        // and only deleted is set to true on every user whose id is listed.
        User user = new User();
        user.setBusinessType(null);
        user.setLastLoggedIn(null);
        user.setLastActivity(null);
        user.setSubUserType(null);
        user.setPasswordHistories(null);
        user.setForcedChangePassword(null);
        user.setEnabled(null);
        user.setDeleted(true);
        return userMapper.updateByExampleSelective(user,Example.builder(User.class).where(Sqls.custom().andIn("id", ids)).build());
    }

    /**
     * Returns a message for the first rule the password breaks, or null when it passes; order is
     * length, then complexity pattern, then reuse of recent hashes.
     */
    private String validatePassword(User user, PasswordSettings passwordSettings, String password) {
        Integer minLength = passwordSettings.getMinLength();
        // minLength is unboxed here, so settings without a minimum length raise an exception
        // rather than skipping the check.
        if (password.length() < minLength)
            return i18nUtils.getMessageWithArgs("lengthErrorMessage", true, Integer.toString(minLength));

        PasswordSettings.Complexity complexity = passwordSettings.getComplexity();
        if (complexity != null && (complexity.getPattern() != null)) {
            if (!complexity.getPattern().matcher(password).matches()) {
                // The message key carries the complexity level's enum name, giving one message per
                // level.
                return i18nUtils.getMessage("complexErrorMessage-" + complexity.name());
            }
        }

        // Users without any history skip the reuse check, even if they have a current password.
        if (user != null && user.getPasswordHistories() != null && user.getPasswordHistories().size() > 0) {
            Integer h = passwordSettings.getHistory();
            if (h <= 0)
                return null;

            List<String> histories = Lists.newArrayList(user.getPasswordHistories());
            // The current hash goes first, so with history 3 and histories [A, B, C, D] the list
            // becomes [P, A, B, C, D] and only P, A and B are checked.
            histories.add(0, user.getPassword());

            int i = 0;
            for (String oldPwd : histories) {
                i++;
                if (i > h)
                    break;

                // Blank entries are skipped so that encoder.matches is never given an empty hash.
                if (StringUtils.isNotBlank(oldPwd) && encoder.matches(password, oldPwd)) {
                    return i18nUtils.getMessageWithArgs("historyErrorMessage", true, Integer.toString(h));
                }
            }
            return null;
        }

        return null;
    }

    @Override
    public Workbook exportUsers(ExportType exportType) {
        try {
            List<LinkedHashMap<String,Object>> list = new ArrayList<>();
            String orgId = getOrgId();
            // Any type not handled here leaves the list empty, which produces a sheet with headers
            // only.
            switch (exportType){
                case USER_ROLE:
                    list = userMapper.selectUserRole(orgId);
                    break;
                case ROLE_PRIVILEGE:
                    list = roleMapper.selectRolePrivilege(orgId);
                    break;
                case USER_PRIVILEGE:
                    list = userMapper.selectUserPrivilege(orgId);
                    break;
            }
            List<Object[]> datas = new ArrayList<>();

            for (Map<String,Object> map : list){
                // The query rows are LinkedHashMaps, so values come out in column order and line
                // up with exportType.getHeaders().
                datas.add(map.values().toArray());
            }
            ExportEntity excelExporter = new ExportEntity(exportType.getName(), exportType.getHeaders(), datas);
            excelExporter.setExportName(exportType.getName()+".xls");
            return excelExporter.export();
        }catch (Exception e){
            logger.error("Export users info fail:{}", e.getMessage());
            throw MessageUtils.buildException(UserApiResultCode.USER_EXPORT_USERS_INFO_FAIL);
        }

    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public int insertUser(UserDto userDto, User user, String typeId, String businessType){
        logger.info("UserServiceImpl -> insertUser() starts...");
        validateUnique(User.class, userDto, "loginName", userDto.getLoginName(), UserApiResultCode.USER_LOGINNAME_EXISTS, true);

        BeanUtils.copyPropertiesIgnoreNull(userDto, user);
        // Unlike the two-argument insertUser, a missing password is allowed here and stays null.
        if (user.getPassword() != null)
            user.setPassword(encoder.encode(user.getPassword()));
        user.setBusinessType(Lists.newArrayList(UserBusinessType.EMPLOYEE.getValue()));
        int sum = persistUser(user);
        // The user-type link row is written only when persistUser reports at least one changed
        // row, so that it gets the id persistUser set.
        if(sum > 0){
            UserType userType = new UserType();
            userType.setUserId(user.getId());
            userType.setTypeId(typeId);
            userType.setBusinessType(businessType);
            userTypeServiceImpl.insert(userType);
        }
        return sum;
    }

    @Override
    public void resetPassword(String useId) {
        // change user's password to default password
        User user = selectById(useId);
        // Resets to the bcrypt hash of the MD5 hex digest of a fixed string, leaving the password
        // history and passwordLastModified as they were.
        user.setPassword(encoder.encode(DigestUtils.md5DigestAsHex("<DEFAULT_PASSWORD>".getBytes())));
        update(user);
    }

    @Override
    public List<UserVo> getRoleMembers(String roleId) {
        List<String> memberIds = roleMemberServiceImpl.getMemberIds(roleId, User.class.getName());
        // Returns a new empty list without querying users when the role has no user members.
        if (CollectionUtils.isEmpty(memberIds)) {
            return Lists.newArrayList();
        }
        return userMapper.selectUserVoByIds(memberIds);
    }

    @Override
    public List<UserVo> selectUserVoByIds(List<String> ids) {
        return userMapper.selectUserVoByIds(ids);
    }

    @Override
    public int addRoleMembers(String roleId, List<String> memberIds) {
        List<RoleMember> insertList = new ArrayList<>();
        // Empty ids are dropped; each other id becomes a link row typed with the User class name.
        for (String userId : memberIds) {
            if (StringUtils.isEmpty(userId))
                continue;
            final RoleMember LRoleMember = new RoleMember();
            LRoleMember.setMemberId(userId);
            LRoleMember.setRoleId(roleId);
            LRoleMember.setMemberType(User.class.getName());
            insertList.add(LRoleMember);
        }
        // batchInsert is skipped when nothing remains, returning 0.
        return CollectionUtils.isEmpty(insertList)?0:roleMemberServiceImpl.batchInsert(insertList);
    }

    @Override
    public int deleteRoleMembers(String roleId, List<String> userIds) {
        if (CollectionUtils.isEmpty(userIds)) {
            return 0;
        }
        // Only the ids of matching link rows are fetched, limited to this role and to members of
        // the User type.
        List<RoleMember> lRoleMembers = roleMemberServiceImpl.selectByExample(Example.builder(RoleMember.class)
                .select("id")
                .where(Sqls.custom()
                        .andEqualTo("roleId", roleId)
                        .andEqualTo("memberType", User.class.getName())
                        .andIn("memberId", userIds))
                .build());
        List<String> ids = lRoleMembers.stream().map(EntityImpl::getId).collect(Collectors.toList());
        if (CollectionUtils.isEmpty(ids))
            return 0;
        return roleMemberServiceImpl.batchDelete(ids);
    }

    private void validatePassword(UserDto userDto, User user) {
        String newPassword = userDto.getPassword();
        validatePassword(user, newPassword);
    }

    /**
     * A non-blank password must pass the organization rules; a blank one is refused for a new user
     * (blank id) and is otherwise passed on to updatePassword, which then leaves the stored hash
     * as it is.
     */
    private void validatePassword(User user, String newPassword) {
        if (StringUtils.isNotBlank(newPassword)) {
            String validateError = "";

            if (StringUtils.isBlank(user.getId())) { // 新增用户
                // A new user has no id yet, so the rules come from getOrg(); an existing user's
                // rules come from the organization in its orgId.
                validateError = validatePassword(user, getOrg().getSettings().getPassword(), newPassword);
            } else { // 用户修改用户
                validateError = validatePassword(user, getOrg(user.getOrgId()).getSettings().getPassword(), newPassword);
            }
            if (StringUtils.isNotBlank(validateError)) {
                throw MessageUtils.buildException(UserApiResultCode.USER_UNVALID_PASSWORD, validateError);
            }
        } else { // 用户密码为空的处理
            if (StringUtils.isBlank(user.getId())) { //1）若新增用户，此时密码为空
                throw MessageUtils.buildException(UserApiResultCode.USER_PASSWORD_CANNOT_EMPTY);
            }
        }
        // Runs only after validation, because updatePassword replaces the hash and history.
        updatePassword(user, newPassword);
    }

    private void updatePassword(User user, String newPassword) {
        if (StringUtils.isNotBlank(newPassword)) {

            // The old hash goes to the head of the history; the new hash is set after it.
            int value = getOrg().getSettings().getPassword().getHistory();
            if (value > 0) {
                if (StringUtils.isNotBlank(user.getPassword())) {
                    // Assumes getPasswordHistories() is not null whenever history is enabled.
                    user.getPasswordHistories().add(0, user.getPassword());
                }

                // remove(int) drops the entry at index value, so with value 3 the list [P, A, B,
                // C] is cut to [P, A, B].
                while (user.getPasswordHistories().size() > value) {
                    user.getPasswordHistories().remove(value);
                }
            }
            user.setPassword(encoder.encode(newPassword));
            user.setPasswordLastModified(new Date());
            // Clears the forced-change flag, since the user has just set a new password.
            user.setForcedChangePassword((byte) 0);
        }
    }


    private int persistUser(User user) {
        Integer sum = 0;
        // The display login name is copied from loginName on every save, so it always matches.
        user.setDisplayLoginName(user.getLoginName());
        String id = user.getId();
        if (StringUtils.isBlank(id)) {
            // New ids are a random UUID with the dashes removed, giving 32 hex characters.
            id = StringUtils.remove(UUID.randomUUID().toString(), "-");
            user.setId(id);
            sum = insert(user);
        } else {
            sum = update(user);
        }
        // Users whose topMainUserId equals this id are each passed with the saved user to
        // copyPropertiesWithoutId and updated, so their ids stay as they are.
        List<User> subUserList = selectByExample(Example.builder(User.class).where(Sqls.custom().andEqualTo("topMainUserId", id)).build());
        for (User subUser : subUserList) {
            BeanUtils.copyPropertiesWithoutId(subUser, user);
            update(subUser);
        }
        // The count reflects only the main user's insert or update, not the sub-user updates.
        return sum;
    }

    @Transactional
    @Override
    public User updateLdapUser(ILdapUser ldapUser) {
        String id = ldapUser.getId();
        // LDAP accounts are matched by ldapUserId, so a changed username updates the same row
        // instead of making a new one.
        User user = userMapper.selectOneByExample(Example.builder(User.class).andWhere(Sqls.custom().andEqualTo("ldapUserId",id)).build());
        if(null != user) {
            user.setLoginName(ldapUser.getUsername());
            user.setFullName(ldapUser.getDisplayName());
            // Only loginName and fullName are refreshed; the selective update leaves every other
            // column unchanged.
            userMapper.updateByPrimaryKeySelective(user);
        } else {
            user = new User();
            user.setLdapUserId(id);
            user.setLoginName(ldapUser.getUsername());
            user.setFullName(ldapUser.getDisplayName());
            // New LDAP users get the configured single tenant id and no password, so the password
            // login never finds them.
            user.setTenantId(tenantId);
            user.setLdapSource(ldapUser.getSource());
            userMapper.insertSelective(user);
            //设置默认普通用户角色
            Role role = roleMapper.selectOneByExample(Example.builder(Role.class).andWhere(Sqls.custom().andEqualTo("codeName","GlobalObserver").andEqualTo("deleted", false)).build());
            addRoleMembers(role.getId(), Lists.newArrayList(user.getId()));
        }
        return user;
    }

}
