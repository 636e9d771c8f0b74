/*
 * Exposes user-management HTTP endpoints under /api/user: user lookup, listing, creation, update
 * and password changes, links between a user and a typed business record, user-role membership,
 * and selection lists and spreadsheet export. Each handler checks its inputs, delegates to one of
 * three injected services, and wraps the result in an ApiResponseResult carrying
 * ApiResultCode.SUCCESS. Failures never come back as a non-success result object; they are thrown
 * as exceptions built by MessageUtils. Handlers share only the injected services and the logger,
 * so no call order between endpoints is needed.
 */
package com.renrelin.msf.starter.user.endpoint;

import com.renrelin.msf.commons.api.result.ApiResponseResult;
import com.renrelin.msf.commons.api.result.ApiResultCode;
import com.renrelin.msf.commons.base.controller.BaseController;
import com.renrelin.msf.commons.base.support.annotation.api.ApiOverride;
import com.renrelin.msf.commons.base.util.BusinessPreconditions;
import com.renrelin.msf.commons.base.util.MessageUtils;
import com.renrelin.msf.commons.model.page.PageDataModel;
import com.renrelin.msf.commons.model.page.PageModel;
import com.renrelin.msf.commons.poi.util.ResultUtils;
import com.renrelin.msf.starter.user.model.role.RoleVo;
import com.renrelin.msf.starter.user.model.user.ExportType;
import com.renrelin.msf.starter.user.model.user.User;
import com.renrelin.msf.starter.user.model.user.UserBusinessType;
import com.renrelin.msf.starter.user.model.user.dto.UserDto;
import com.renrelin.msf.starter.user.model.user.dto.UserPasswordUpdateDto;
import com.renrelin.msf.starter.user.model.user.vo.UserVo;
import com.renrelin.msf.starter.user.service.role.RoleService;
import com.renrelin.msf.starter.user.service.user.UserService;
import com.renrelin.msf.starter.user.service.user.UserTypeService;
import com.renrelin.msf.starter.user.support.constant.UserApiResultCode;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.Workbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * Spring REST controller for users, typed to User through BaseController; every handler path here
 * is relative to /api/user.
 */
@RestController
@RequestMapping("/api/user")
@Api(tags = "UserController", description = "用户管理")
public class UserController extends BaseController<User> {

	/**
	 * One logger per controller instance, used for start/end trace lines in the handlers.
	 */
	private final Logger logger = LoggerFactory.getLogger(UserController.class);

	/**
	 * Field-injected services: users go to userServiceImpl, user-to-type links go to
	 * userTypeServiceImpl and role membership goes to roleServiceImpl.
	 */
	@Autowired
	private UserService userServiceImpl;

	@Autowired
	private UserTypeService userTypeServiceImpl;

	@Autowired
	private RoleService roleServiceImpl;
	
	@ApiOperation("修改密码")
	@RequestMapping(value = "/password/update", method = RequestMethod.POST)
	public ApiResponseResult updatePassword(@RequestBody @Valid UserPasswordUpdateDto dto) {
		// The request body has already passed @Valid bean validation before this call; any further
		// password rules live in the service, and success is returned unless it throws.
		userServiceImpl.updatePassword(dto);
		return new ApiResponseResult(ApiResultCode.SUCCESS);
	}

	@ApiOperation("根据id查询用户")
	@GetMapping(value = "/{id}")
	@ApiOverride
	@ApiImplicitParams({
			@ApiImplicitParam(name = "id", value = "用户id", required = true, paramType = "path", dataType = "string")
	})
	public ApiResponseResult<UserVo> getrUser(@PathVariable String id) {
		// The exception is built eagerly as an argument, so it is constructed even when id is
		// non-empty; Spring never binds a null path variable here, so this mainly guards an empty
		// value.
		BusinessPreconditions.checkArgument(StringUtils.isNotEmpty(id), MessageUtils.buildException(ApiResultCode.PARAM_IS_NULL, "id"));

		ApiResponseResult<UserVo> res = null;
		// A null from the service means no such user and is turned into GET_DATA_NOT_EXIST
		// carrying the requested id, e.g. id "42" with no row produces that error with "42" as its
		// detail.
		UserVo userVo = this.userServiceImpl.selectVoById(id);
		if (userVo != null) {
			res = new ApiResponseResult<UserVo>(ApiResultCode.SUCCESS, userVo);
			this.logger.info("getrUser ends:{}", res);
		} else {
			throw MessageUtils.buildException(ApiResultCode.GET_DATA_NOT_EXIST, id);
		}
		return res;
	}

	@ApiOperation("根据查询条件查询用户")
	@RequestMapping(value = "/list", method = RequestMethod.POST)
	@ApiOverride
	@ApiImplicitParams({
			// These documentation entries only describe the parameters for Swagger; the actual
			// binding comes from the method's own annotations.
			@ApiImplicitParam(name = "fullName", value = "姓名", paramType = "query", dataType = "string"),
			@ApiImplicitParam(name = "loginName", value = "登录名", paramType = "query", dataType = "string"),
			@ApiImplicitParam(name = "businessType", value = "类型", paramType = "query", dataType = "string"),
			@ApiImplicitParam(name = "pageModel", value = "分页", paramType = "body", dataType = "PageModel")
	})
	public ApiResponseResult<PageDataModel> listUsers(@RequestParam(required = false)  String fullName,
													  @RequestParam(required = false)  String loginName, 
													  @RequestParam(required = false)  String businessType,
													  @RequestBody(required = false) PageModel pageModel) {
		logger.info("listUsers starts:");
		ApiResponseResult<PageDataModel> res = null;
		// All three filters and the page body are optional, so any of them may reach the service
		// as null; how a null pageModel is paged is decided there.
		PageDataModel pageDataModel = this.userServiceImpl.selectVoByExample(fullName, loginName, businessType, pageModel);
		res = new ApiResponseResult<PageDataModel>(ApiResultCode.SUCCESS, pageDataModel);
		logger.info("listUsers ends:{}", res);
		return res;
	}

	@ApiOperation("新建用户")
	@PostMapping
	@ApiOverride
	@ApiImplicitParams({
			@ApiImplicitParam(name = "userDto", value = "新建的用户", paramType = "body", required = true, dataType = "UserDto")
	})
	public ApiResponseResult insertUser(@RequestBody @Valid UserDto userDto) {
		// Creation rejects a client-supplied id with PARAM_NOT_ALLOW, so ids are never chosen by
		// the caller.
		if (userDto.getId() != null) {
			throw MessageUtils.buildException(ApiResultCode.PARAM_NOT_ALLOW, "id");
		}

		ApiResponseResult res = null;
		// An empty User is handed to the service so the created entity can be read back; the id
		// returned to the caller is whatever this object holds after insertUser returns.
		User user = new User();
		int sum = this.userServiceImpl.insertUser(userDto, user);
		// The service returns a count; zero or less is treated as a failed insert and thrown as
		// INSERT_DATA_FAIL instead of returning a result.
		if (sum > 0) {
			res = new ApiResponseResult<>(ApiResultCode.SUCCESS, user.getId());
			this.logger.info("insertUser ends:{}", res);
		} else {
			throw MessageUtils.buildException(ApiResultCode.INSERT_DATA_FAIL);
		}
		return res;
	}

	@ApiIgnore
	@ApiOperation("新建用户及关联类型")
	@RequestMapping(value = "/insertUserType", method = RequestMethod.POST)
	@ApiImplicitParams({
			@ApiImplicitParam(name = "typeId", value = "类型id", paramType = "query", required = true, dataType = "string"),
			@ApiImplicitParam(name = "businessType", value = "用户类型", paramType = "query", required = true, dataType = "string"),
			@ApiImplicitParam(name = "userDto", value = "新建的用户", paramType = "body", required = true, dataType = "UserDto")
	})
	public ApiResponseResult insertUserType(@RequestParam String typeId, @RequestParam String businessType, @RequestBody @Valid UserDto userDto) {
		if (userDto.getId() != null) {
			throw MessageUtils.buildException(ApiResultCode.PARAM_NOT_ALLOW, "id");
		}

		ApiResponseResult res = null;
		User user = new User();
		// Same flow as insertUser, but the four-argument overload also receives the type id and
		// business type so the user is created together with its type link.
		int sum = this.userServiceImpl.insertUser(userDto, user, typeId, businessType);
		if (sum > 0) {
			res = new ApiResponseResult<>(ApiResultCode.SUCCESS, user.getId());
			this.logger.info("insertUserType ends:{}", res);
		} else {
			throw MessageUtils.buildException(ApiResultCode.INSERT_DATA_FAIL);
		}
		return res;
	}

	@ApiOperation("关联用户")
	@RequestMapping(value = "/relateWithUser", method = RequestMethod.GET)
	@ApiImplicitParams({
			@ApiImplicitParam(name = "userId", value = "用户id", paramType = "query", required = true, dataType = "string"),
			@ApiImplicitParam(name = "businessType", value = "用户类型", paramType = "query", required = true, dataType = "string"),
			@ApiImplicitParam(name = "typeId", value = "类型id", paramType = "query", required = true, dataType = "string")
	})
	public ApiResponseResult relateWithUser(@RequestParam String userId, @RequestParam String businessType, @RequestParam String typeId) {
		this.logger.info("relateToUser starts:{}");
		// Spring already rejects a missing required parameter, so these checks catch empty
		// strings; they run in the order typeId, businessType, userId.
		BusinessPreconditions.checkArgument(StringUtils.isNotEmpty(typeId), MessageUtils.buildException(ApiResultCode.PARAM_IS_NULL, "typeId"));
		BusinessPreconditions.checkArgument(StringUtils.isNotEmpty(businessType), MessageUtils.buildException(ApiResultCode.PARAM_IS_NULL, "businessType"));
		BusinessPreconditions.checkArgument(StringUtils.isNotEmpty(userId), MessageUtils.buildException(ApiResultCode.PARAM_IS_NULL, "userId"));

		ApiResponseResult res = null;
		// The service result is not inspected, so success is reported as long as relateWithUser
		// does not throw.
		this.userTypeServiceImpl.relateWithUser(userId, businessType, typeId);
		res = new ApiResponseResult<Void>(ApiResultCode.SUCCESS);
		return res;
	}

	@ApiIgnore
	@ApiOperation("解除关联用户")
	@RequestMapping(value = "/disassociateWithUser", method = RequestMethod.POST)
	@ApiImplicitParams({
			@ApiImplicitParam(name = "businessType", value = "用户类型", paramType = "query", required = true, dataType = "string"),
			@ApiImplicitParam(name = "typeIds", value = "类型id", paramType = "body", required = true, allowMultiple = true, dataType = "string")
	})
	public ApiResponseResult disassociateWithUser(@RequestParam String businessType, @RequestBody List<String> typeIds) {
		this.logger.info("disassociateWithUser starts:{}");

		// Only businessType is checked here; typeIds is passed to the service as bound from the
		// body, including an empty list.
		BusinessPreconditions.checkArgument(StringUtils.isNotEmpty(businessType), MessageUtils.buildException(ApiResultCode.PARAM_IS_NULL, "businessType"));

		ApiResponseResult res = null;
		this.userTypeServiceImpl.disassociateWithUser(businessType, typeIds);
		res = new ApiResponseResult<Void>(ApiResultCode.SUCCESS);
		return res;
	}

	@ApiOperation("获取关联用户")
	@RequestMapping(value = "/getRelatedUser", method = RequestMethod.GET)
	@ApiImplicitParams({
			@ApiImplicitParam(name = "businessType", value = "用户类型", paramType = "query", required = true, dataType = "string"),
			@ApiImplicitParam(name = "typeId", value = "类型id", paramType = "query", required = true, dataType = "string")
	})
	public ApiResponseResult<UserVo> getRelatedUser(@RequestParam String businessType, @RequestParam String typeId) {
		this.logger.info("getRelatedUser starts:{}");
		ApiResponseResult<UserVo> res = null;
		// Unlike getrUser, a null user is not treated as an error here and is returned inside a
		// SUCCESS result.
		UserVo userVo = this.userTypeServiceImpl.getRelatedUser(businessType, typeId);
		res = new ApiResponseResult<UserVo>(ApiResultCode.SUCCESS, userVo);
		return res;
	}

	@ApiOperation("获取关联用户ID")
	@RequestMapping(value = "/getRelatedUserId", method = RequestMethod.GET)
	@ApiImplicitParams({
			@ApiImplicitParam(name = "businessType", value = "用户类型", paramType = "query", required = true, dataType = "string"),
			@ApiImplicitParam(name = "typeId", value = "类型id", paramType = "query", required = true, dataType = "string")
	})
	public ApiResponseResult<String> getRelatedUserId(@RequestParam String businessType, @RequestParam String typeId) {
		this.logger.info("getRelatedUserId starts:{}");
		ApiResponseResult<String> res = null;
		// The id is returned as-is, so a type with no linked user yields SUCCESS with whatever the
		// service returns, possibly null.
		String userId = this.userTypeServiceImpl.getRelatedUserId(businessType, typeId);
		res = new ApiResponseResult<String>(ApiResultCode.SUCCESS, userId);
		return res;
	}

	@ApiOperation("获取关联用户列表")
	@RequestMapping(value = "/getRelatedUserIds", method = RequestMethod.POST)
	@ApiImplicitParams({
			@ApiImplicitParam(name = "businessType", value = "用户类型", paramType = "query", required = true, dataType = "string"),
			@ApiImplicitParam(name = "typeIds", value = "类型id", paramType = "body", required = true, allowMultiple = true, dataType = "string")
	})
	public ApiResponseResult<List<String>> getRelatedUserIds(@RequestParam String businessType, @RequestBody List<String> typeIds) {
		this.logger.info("getRelatedUserIds starts:{}");
		ApiResponseResult<List<String>> res = null;
		// Takes many type ids in a POST body, since a list does not fit a GET query cleanly, and
		// returns the related user ids from a single service call.
		List<String> userIds = this.userTypeServiceImpl.getRelatedUserIds(businessType, typeIds);
		res = new ApiResponseResult<List<String>>(ApiResultCode.SUCCESS, userIds);
		return res;
	}

	@ApiIgnore
	@ApiOperation("获取用户类型id")
	@RequestMapping(value = "/getUserTypeId", method = RequestMethod.GET)
	@ApiImplicitParams({
			@ApiImplicitParam(name = "businessType", value = "用户类型", paramType = "query", required = true, dataType = "string"),
			@ApiImplicitParam(name = "userId", value = "用户ID", paramType = "query", required = true, dataType = "string")
	})
	public ApiResponseResult<String> getUserTypeId(@RequestParam String businessType, @RequestParam String userId) {
		this.logger.info("getRelatedUser starts:{}");
		ApiResponseResult<String> res = null;
		// Reverse lookup of getRelatedUserId: from a user and business type to the linked type
		// record's id.
		String id = this.userTypeServiceImpl.getUserTypeId(businessType, userId);
		res = new ApiResponseResult<String>(ApiResultCode.SUCCESS, id);
		return res;
	}

	@ApiOperation("修改用户")
	@PutMapping(value = "/{id}")
	@ApiOverride
	@ApiImplicitParams({
			@ApiImplicitParam(name = "id", value = "用户id", paramType = "path", required = true, dataType = "string"),
			@ApiImplicitParam(name = "userDto", value = "修改的用户", paramType = "body", required = true, dataType = "UserDto")
	})
	public ApiResponseResult updateUser(@PathVariable String id, @RequestBody @Valid UserDto userDto) {
		// The path id is the only one that matters: it overwrites any id in the body before the
		// update.
		BusinessPreconditions.checkArgument(StringUtils.isNotEmpty(id), MessageUtils.buildException(ApiResultCode.PARAM_IS_NULL, "id"));

		ApiResponseResult res = null;
		userDto.setId(id);
		// As with inserts, an affected-row count of zero means nothing was updated, for example an
		// unknown id, and is thrown as UPDATE_DATA_FAIL.
		int sum = this.userServiceImpl.updateUser(userDto);
		if (sum > 0) {
			res = new ApiResponseResult<Void>(ApiResultCode.SUCCESS);
			this.logger.info("updateUser ends:{}", res);
		} else {
			throw MessageUtils.buildException(ApiResultCode.UPDATE_DATA_FAIL);
		}
		return res;
	}

	@ApiOperation("重置用户密码")
	@RequestMapping(value = "/resetPassword", method = RequestMethod.GET)
	@ApiImplicitParams({
			@ApiImplicitParam(name = "userId", value = "用户ID", paramType = "query", required = true, dataType = "string")
	})
	public ApiResponseResult resetPassword(@RequestParam String userId) {
		this.logger.info("resetPassword starts:{}");
		ApiResponseResult<String> res = null;
		// No emptiness check is made on userId beyond Spring's required-parameter binding; what
		// the password is reset to is decided by the service.
		this.userServiceImpl.resetPassword(userId);
		res = new ApiResponseResult<String>(ApiResultCode.SUCCESS);
		return res;
	}

	@ApiOperation("获取导出类型菜单")
	@RequestMapping(value = "/exportType/selection", method = RequestMethod.GET)
	public ApiResponseResult getExportTypeSelection() {

		// Builds a label/value list for a front-end selector, one map per ExportType constant in
		// enum declaration order; two constants would give a two-element list.
		List<Map<String, Object>> selection = new ArrayList<>();
		for (ExportType exportType : ExportType.values()) {
			// Initial capacity 16 is more than the two keys need, so the map never resizes.
			Map<String, Object> map = new HashMap<>(16);
			map.put("value", exportType.getValue());
			map.put("label", exportType.getName());
			selection.add(map);
		}
		return new ApiResponseResult<List<Map<String, Object>>>(ApiResultCode.SUCCESS, selection);
	}

	@ApiOperation("获取类型菜单")
	@RequestMapping(value = "/businessType/selection", method = RequestMethod.GET)
	public ApiResponseResult getUserBusinessTypeSelection() {
		// Same shape as the export-type selection, but built from UserBusinessType constants.
		List<Map<String, Object>> selection = new ArrayList<>();
		for (UserBusinessType businessType : UserBusinessType.values()) {
			Map<String, Object> map = new HashMap<>(16);
			map.put("label", businessType.getName());
			map.put("value", businessType.getValue());
			selection.add(map);
		}
		return new ApiResponseResult<List<Map<String, Object>>>(ApiResultCode.SUCCESS, selection);
	}

	@ApiOperation("导出用户信息")
	@RequestMapping(value = "/export", method = RequestMethod.GET, produces = {"application/json"})
	@ApiImplicitParams({
			@ApiImplicitParam(name = "exportType", value = "导出类型", paramType = "query", required = true, dataType = "string"),
	})
	public void exportUsers(@RequestParam String exportType, HttpServletResponse response) {

		// The produces value only affects request matching; the real body is the spreadsheet that
		// ResultUtils writes directly to the servlet response, so the method returns nothing.
		BusinessPreconditions.checkArgument(StringUtils.isNotEmpty(exportType), MessageUtils.buildException(ApiResultCode.PARAM_IS_NULL, "exportType"));

		//设置文件名
		String fileName = ExportType.getName(exportType) + ".xls";
		// The file name is derived from the raw parameter before this lookup; the lookup result is
		// what decides validity, and an unknown export type ends with USER_EXPORT_USERS_INFO_FAIL.
		ExportType e = ExportType.getExportType(exportType);
		BusinessPreconditions.checkArgument(null != e, MessageUtils.buildException(UserApiResultCode.USER_EXPORT_USERS_INFO_FAIL));
		Workbook workbook = userServiceImpl.exportUsers(e);
		// The workbook is written under a name ending in .xls; for example, an export type named
		// "users" gives users.xls.
		ResultUtils.generateExcel(response, fileName, workbook);
	}
	
	@ApiOperation("获取用户角色")
	@RequestMapping(value = "/userRoles/{userId}", method = RequestMethod.GET)
	@ApiImplicitParams({
			@ApiImplicitParam(name = "userId", value = "用户ID", paramType = "path", required = true, dataType = "string")
	})
	public ApiResponseResult<List<RoleVo>> getUserRoles(@PathVariable String userId) {
		this.logger.info("getUserRoles starts:{}");
		ApiResponseResult<List<RoleVo>> res = null;
		// Returns the roles the user belongs to; an unknown user gets whatever list the service
		// returns, with no existence check here.
		List<RoleVo> roleVos = this.roleServiceImpl.getRoleMembers(userId);
		res = new ApiResponseResult<List<RoleVo>>(ApiResultCode.SUCCESS, roleVos);
		return res;
	}
	
	@ApiOperation("添加用户角色")
	@RequestMapping(value = "/userRoles", method = RequestMethod.POST)
	@ApiImplicitParams({
			@ApiImplicitParam(name = "userId", value = "用户ID", paramType = "query", required = true, dataType = "string"),
			@ApiImplicitParam(name = "roleIds", value = "角色id", paramType = "body", required = true, allowMultiple = true, dataType = "string")
	})
	public ApiResponseResult setUserRoles(@RequestParam String userId, @RequestBody List<String> roleIds) {
		this.logger.info("setUserRoles starts:{}");
		// A returned count of zero, for instance when nothing was added, is reported as
		// INSERT_DATA_FAIL rather than as a no-op success.
		int sum = this.roleServiceImpl.addRoleMembers(userId, roleIds);
		if (sum > 0) {
			return new ApiResponseResult<Void>(ApiResultCode.SUCCESS);
		} else {
			throw MessageUtils.buildException(ApiResultCode.INSERT_DATA_FAIL);
		}
	}
	
	@ApiOperation("删除用户角色")
	@RequestMapping(value = "/userRoles", method = RequestMethod.DELETE)
	@ApiImplicitParams({
			@ApiImplicitParam(name = "userId", value = "用户ID", paramType = "query", required = true, dataType = "string"),
			@ApiImplicitParam(name = "roleIds", value = "角色id", paramType = "body", required = true, allowMultiple = true, dataType = "string")
	})
	public ApiResponseResult deleteUserRoles(@RequestParam String userId, @RequestBody List<String> roleIds) {
		this.logger.info("deleteUserRoles starts:{}");
		// Deletion follows the same rule: if no membership rows are removed, the request fails
		// with DELETE_DATA_FAIL even if the user exists.
		int sum = this.roleServiceImpl.deleteRoleMembers(userId, roleIds);
		if (sum > 0) {
			return new ApiResponseResult<Void>(ApiResultCode.SUCCESS);
		} else {
			throw MessageUtils.buildException(ApiResultCode.DELETE_DATA_FAIL);
		}
	}
}
