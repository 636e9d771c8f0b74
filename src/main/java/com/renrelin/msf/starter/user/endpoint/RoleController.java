/*
 * A REST controller under /api/role for role management. It looks roles up by id and by paged
 * filters, builds the role-category and role-group selection lists, and edits the links from roles
 * to privileges, to users and to menu resources. It also exports and imports Excel workbooks. Most
 * handlers hand the work to RoleService, UserService, RoleCategoryService or one of the two
 * ImportExcelHandler beans, then wrap the result in an ApiResponseResult with SUCCESS. Write
 * handlers treat a returned count of zero or less as failure and throw an exception built by
 * MessageUtils rather than returning an error body. Export handlers return nothing and write the
 * workbook straight to the servlet response.
 */
package com.renrelin.msf.starter.user.endpoint;

import com.renrelin.msf.commons.api.result.ApiResponseResult;
import com.renrelin.msf.commons.api.result.ApiResultCode;
import com.renrelin.msf.commons.base.controller.BaseController;
import com.renrelin.msf.commons.base.support.annotation.api.ApiOverride;
import com.renrelin.msf.commons.base.util.BusinessPreconditions;
import com.renrelin.msf.commons.base.util.MessageUtils;
import com.renrelin.msf.commons.base.util.UserUtils;
import com.renrelin.msf.commons.model.page.PageDataModel;
import com.renrelin.msf.commons.model.page.PageModel;
import com.renrelin.msf.commons.poi.importer.ImportExcelHandler;
import com.renrelin.msf.commons.poi.importer.ImportResult;
import com.renrelin.msf.commons.poi.util.ExcelUtils;
import com.renrelin.msf.commons.poi.util.ResultUtils;
import com.renrelin.msf.core.model.menu.MenuItem;
import com.renrelin.msf.commons.model.tree.ZtreeNode;
import com.renrelin.msf.starter.user.model.role.Role;
import com.renrelin.msf.starter.user.model.role.RoleType;
import com.renrelin.msf.starter.user.model.role.RoleVo;
import com.renrelin.msf.starter.user.model.user.vo.UserVo;
import com.renrelin.msf.starter.user.service.role.RoleCategoryService;
import com.renrelin.msf.starter.user.service.role.RoleService;
import com.renrelin.msf.starter.user.service.user.UserService;
import com.google.common.collect.Lists;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.poi.ss.usermodel.Workbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * 角色
 * */
@RestController
@RequestMapping("/api/role")
@Api(tags = "RoleController", description = "角色管理")
public class RoleController extends BaseController<Role> {

    private final Logger logger = LoggerFactory.getLogger(RoleController.class);

    /**
     * Used for role lookup, search, privileges, menu-resource links, user ids by role, and both
     * exports.
     */
    @Autowired
    private RoleService roleServiceImpl;

    /**
     * Used only for role membership: listing, adding and removing users of a role.
     */
    @Autowired
    private UserService userServiceImpl;

    /**
     * Download file name for exportRoles, read from the property export.name.role.
     */
    @Value("${export.name.role}")
    private String exportRoleName;

    /**
     * Download file name for exportRolePrivileges, read from the property
     * export.name.rolePrivilege.
     */
    @Value("${export.name.rolePrivilege}")
    private String exportRolePrivilegeName;

    /**
     * Supplies the role category selection list.
     */
    @Autowired
    private RoleCategoryService roleCategoryServiceImpl;

    /**
     * Two ImportExcelHandler beans are injected by type. When several beans of a type exist,
     * Spring falls back to matching the field name against the bean name, so renaming this field
     * or the next one can change which handler is injected or make startup fail.
     */
    @Autowired
    private ImportExcelHandler roleImportExcelHandler;

    @Autowired
    private ImportExcelHandler rolePrivilegesImportExcelHandler;

    /**
     * 根据id查询角色
     * @param id 角色id
     * @return 角色详情
     */
    @ApiOperation("根据id查询角色")
    @GetMapping(value = "/{id}")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "角色id",
                    paramType = "path", required = true, dataType = "string")
    })
    @ApiOverride
    public ApiResponseResult<RoleVo> getRole(@PathVariable String id) {
        // An empty or null id is rejected with PARAM_IS_NULL, naming "id". The exception object is
        // built on every call because it is passed as an argument, but it is thrown only when the
        // check fails.
        BusinessPreconditions.checkArgument(StringUtils.isNotEmpty(id), MessageUtils.buildException(ApiResultCode.PARAM_IS_NULL, "id"));
        ApiResponseResult<RoleVo> res = null;
        // A null from the service means no role has this id. That case throws GET_DATA_NOT_EXIST
        // with the id as message argument, so the method never returns a null result.
        RoleVo roleVo = roleServiceImpl.selectVoById(id);
        if (roleVo != null) {
            res = new ApiResponseResult(ApiResultCode.SUCCESS, roleVo);
            logger.info("getRole ends:{}", res);
        } else {
            throw MessageUtils.buildException(ApiResultCode.GET_DATA_NOT_EXIST, id);
        }
        return res;
    }

    /**
     * 根据查询条件查询角色
     * @param companyId 组织机构id
     * @param name 名称
     * @param roleCategoryId 角色分类id
     * @param systemDefault 是否标准角色
     * @param pageModel 分页
     * @return 满足条件的角色
     */
    @ApiOperation("根据查询条件查询角色")
    @RequestMapping(value = "/list",method = RequestMethod.POST)
    @ApiImplicitParams({
            @ApiImplicitParam(name = "companyId", value = "组织id", paramType = "query",
                    required = false, dataType = "string"),
            @ApiImplicitParam(name = "name", value = "名称", paramType = "query",
                    required = false, dataType = "string"),
            @ApiImplicitParam(name = "roleCategoryId", value = "角色类型", paramType = "query",
                    required = false, dataType = "string"),
            @ApiImplicitParam(name = "systemDefault", value = "是否标准角色", paramType = "query",
                    required = false, dataType = "boolean"),
            @ApiImplicitParam(name = "pageModel", value = "分页",  paramType = "body",
                     required = false, dataType = "PageModel")
    })
    @ApiOverride
    public ApiResponseResult<PageDataModel<RoleVo>> listRoles(@RequestParam(required = false) String companyId,
                                                              @RequestParam(required = false) String name,
                                                              @RequestParam(required = false) String roleCategoryId, @RequestParam(required = false) Boolean systemDefault,
                                                              @RequestBody(required = false) PageModel pageModel) {
        logger.info("listRoles starts:");
        ApiResponseResult<PageDataModel<RoleVo>> res = null;
        // Every filter and the page model are optional and may arrive as null. A missing body
        // gives a null pageModel. They all go to the service unchanged, and how nulls are treated
        // is left to selectVoByExample.
        PageDataModel<RoleVo> pageDataModel = roleServiceImpl.selectVoByExample(companyId, name, roleCategoryId, systemDefault, pageModel);
        res = new ApiResponseResult(ApiResultCode.SUCCESS, pageDataModel);
        logger.info("listRoles ends:{}", res);
        return res;
    }

    /**
     * 获取角色分类菜单
     * @return 角色分类集合
     */
    @ApiOperation("获取角色分类菜单")
    @RequestMapping(value = "/roleCategory/selection",method = RequestMethod.GET)
    public ApiResponseResult getRoleCategorySelection() {
        // The service's list of maps goes back unchanged, so its keys form the response shape.
        List<Map<String,Object>> selection = roleCategoryServiceImpl.selectAllRoleCategories();
        return new ApiResponseResult(ApiResultCode.SUCCESS, selection);
    }

    /**
     * 获取角色组菜单
     * @return 角色组集合
     */
    @ApiOperation("获取角色组菜单")
    @RequestMapping(value = "/type/selection",method = RequestMethod.GET)
    public ApiResponseResult getTypeSelection() {
        List<Map<String,Object>> selection = new ArrayList<>();
        // This empty list is replaced in every branch below, so the loop always works on one of
        // the RoleType lists.
        List<RoleType> roleTypes = Lists.newArrayList();
        // The checks run in this order, so a user for whom both isAdministrator and
        // isSuperAdministrator hold gets the administrators list. A user passing neither check
        // falls through to the system administrators list.
        if (UserUtils.isAdministrator()) {
            roleTypes = RoleType.administrators();
        } else if (UserUtils.isSuperAdministrator()) {
            roleTypes = RoleType.superAdministrators();
        } else {
            roleTypes = RoleType.systemAdministrators();
        }
        for (RoleType type : roleTypes) {
            // Each RoleType becomes a two-entry map with keys "value" and "label", the shape a
            // selection widget reads. A type whose getValue is V and getName is N becomes {value:
            // V, label: N}.
            Map<String,Object> map = new HashMap<>(16);
            map.put("value", type.getValue());
            map.put("label", type.getName());
            selection.add(map);
        }
        return new ApiResponseResult(ApiResultCode.SUCCESS, selection);
    }

    /**
     * 设置角色权限
     * @param roleId 角色id
     * @param entityIds 资源id
     * @return 成功码
     */
    @ApiOperation("设置角色权限")
    @RequestMapping(value = "/setRolePrivileges", method = RequestMethod.POST)
    @ApiImplicitParams({
            @ApiImplicitParam(name = "roleId", value = "角色id", paramType = "query",
                    required = true, dataType = "string"),
            @ApiImplicitParam(name = "entityIds", value = "资源id",  paramType = "body",
                    required = true, allowMultiple = true, dataType = "string")
    })
    public ApiResponseResult setRolePrivileges(@RequestParam String roleId, @RequestBody List<String> entityIds) {
        // The service returns a count. Only a positive count is success; zero or less throws
        // INSERT_DATA_FAIL. Whatever the service does with an empty entityIds list shows up only
        // through that count.
        int sum = roleServiceImpl.setRolePrivileges(roleId, entityIds);
        if (sum > 0) {
            return new ApiResponseResult(ApiResultCode.SUCCESS);
        } else {
            throw MessageUtils.buildException(ApiResultCode.INSERT_DATA_FAIL);
        }
    }

    /**
     * 获取角色权限
     * @param roleId 角色id
     * @return 角色权限
     */
    @ApiOperation("获取角色权限")
    @RequestMapping(value = "/getRolePrivileges", method = RequestMethod.GET)
    @ApiImplicitParams({
            @ApiImplicitParam(name = "roleId", value = "角色id", paramType = "query",
                    required = true, dataType = "string")
    })
    public ApiResponseResult<List<ZtreeNode>> getRolePrivileges(@RequestParam String roleId) {
        // The service's node list is returned as is, with no null or empty check here.
        return new ApiResponseResult(ApiResultCode.SUCCESS, roleServiceImpl.getRolePrivileges(roleId));
    }

    /**
     * 获取角色对应用户
     * @param roleId 角色id
     * @return 用户集合
     */
    @ApiOperation("获取角色用户")
    @RequestMapping(value = "/roleMembers/{roleId}",method = RequestMethod.GET)
    @ApiImplicitParams({
            @ApiImplicitParam(name = "roleId", value = "角色ID",
                    paramType = "path", required = true, dataType = "string")
    })
    public ApiResponseResult<List<UserVo>> getRoleMembers(@PathVariable String roleId) {
        // The role's members come from UserService, not RoleService.
        logger.info("getRoleMembers starts:{}");
        ApiResponseResult<List<UserVo>> res;
        List<UserVo> userVos = userServiceImpl.getRoleMembers(roleId);
        res = new ApiResponseResult(ApiResultCode.SUCCESS, userVos);
        return res;
    }

    /**
     * 根据角色id获取用户id列表
     * @param roleId 角色id
     * @return 用户id列表
     */
    @ApiOperation("根据角色id获取用户id列表")
    @RequestMapping(value = "/{roleId}/getUserIds",method = RequestMethod.GET)
    @ApiImplicitParams({
            @ApiImplicitParam(name = "roleId", value = "角色ID",
                    paramType = "path", required = true, dataType = "string")
    })
    public ApiResponseResult<List<String>> getUserIds(@PathVariable String roleId){
        logger.info("getUserIds starts:{}");
        ApiResponseResult<List<String>> res;
        // This route carries the role id in the path. The separate /getUserIds route below looks
        // users up by role code and tenant instead.
        List<String> userIds = roleServiceImpl.getUserIds(roleId);
        res = new ApiResponseResult(ApiResultCode.SUCCESS, userIds);
        return res;
    }

    /**
     * 按角色编号和租户id获取用户id列表
     * @param codeName 角色编号
     * @param org 租户id
     * @return 对应用户的id列表
     */
    @ApiOperation("按角色编号和租户ID获取用户ID列表")
    @RequestMapping(value = "/getUserIds",method = RequestMethod.GET)
    @ApiImplicitParams({
            // Spring prefers a literal path over a path variable. A GET to /api/role/getUserIds
            // therefore reaches this handler, not getRole with id "getUserIds".
            @ApiImplicitParam(name = "codeName", value = "角色编号", paramType = "query",
                    required = true, dataType = "string"),
            @ApiImplicitParam(name = "org", value = "租户ID", paramType = "query",
                    required = true, dataType = "string")
    })
    public ApiResponseResult<List<String>> getUserIdsByRoleCode(@RequestParam String codeName,@RequestParam String org){
        logger.info("getUserIdsByRoleCode starts:{}");
        ApiResponseResult<List<String>> res;
        // Both parameters are required request parameters. Spring rejects a request missing either
        // one before this method runs.
        List<String> userIds = roleServiceImpl.getUserIdsByRoleCode(codeName, org);
        res = new ApiResponseResult(ApiResultCode.SUCCESS, userIds);
        return res;
    }

    /**
     * 添加角色用户
     * @param roleId 角色id
     * @param userIds 用户id列表
     * @return 成功码
     */
    @ApiOperation("添加角色用户")
    @RequestMapping(value = "/roleMembers",method = RequestMethod.POST)
    @ApiImplicitParams({
            @ApiImplicitParam(name = "roleId", value = "角色ID",
                    paramType = "query", required = true, dataType = "string"),
            @ApiImplicitParam(name = "userIds", value = "用户id",  paramType = "body",
                    required = true, allowMultiple = true, dataType = "string")
    })
    public ApiResponseResult addRoleMembers(@RequestParam String roleId, @RequestBody List<String> userIds) {
        logger.info("addRoleMembers starts:{}");
        // Membership is written through UserService. A count of zero or less throws
        // INSERT_DATA_FAIL instead of returning a failure body.
        int sum = userServiceImpl.addRoleMembers(roleId,userIds);
        if (sum > 0) {
            return new ApiResponseResult(ApiResultCode.SUCCESS);
        } else {
            throw MessageUtils.buildException(ApiResultCode.INSERT_DATA_FAIL);
        }
    }

    /**
     * 删除角色用户
     * @param roleId 角色id
     * @param userIds 用户id列表
     * @return 成功码
     */
    @ApiOperation("删除角色用户")
    @RequestMapping(value = "/roleMembers",method = RequestMethod.DELETE)
    @ApiImplicitParams({
            @ApiImplicitParam(name = "roleId", value = "角色ID",
                    paramType = "query", required = true, dataType = "string"),
            @ApiImplicitParam(name = "userIds", value = "用户id",  paramType = "body",
                    required = true, allowMultiple = true, dataType = "string")
    })
    public ApiResponseResult deleteRoleMembers(@RequestParam String roleId, @RequestBody List<String> userIds) {
        logger.info("deleteRoleMembers starts:{}");
        // This DELETE carries the user ids in its request body. A count of zero or less throws
        // DELETE_DATA_FAIL.
        int sum = userServiceImpl.deleteRoleMembers(roleId, userIds);
        if (sum > 0) {
            return new ApiResponseResult(ApiResultCode.SUCCESS);
        } else {
            throw MessageUtils.buildException(ApiResultCode.DELETE_DATA_FAIL);
        }
    }

    /**
     * 获取菜单角色
     * @param entityId 资源id
     * @return 角色vo集合
     */
    @ApiOperation("获取菜单角色")
    @RequestMapping(value = "/roleResources/{entityId}", method = RequestMethod.GET)
    @ApiImplicitParams({
        @ApiImplicitParam(name = "entityId", value = "资源id",
                paramType = "path", required = true, dataType = "string")
    })
    public ApiResponseResult<List<RoleVo>> getRoleResource(@PathVariable String entityId) {
        logger.info("getRoleResource starts:{}");
        ApiResponseResult<List<RoleVo>> res;
        // The resource type is fixed to MenuItem's fully qualified class name, so this lookup only
        // covers role links to menu items.
        List<RoleVo> roleVos = roleServiceImpl.getRoleResource(entityId, MenuItem.class.getName());
        res = new ApiResponseResult(ApiResultCode.SUCCESS, roleVos);
        return res;
    }

    /**
     * 添加菜单角色
     * @param entityId 资源id
     * @param roleIds 角色集合
     * @return 成功码
     */
    @ApiOperation("添加菜单角色")
    @RequestMapping(value = "/roleResources", method = RequestMethod.POST)
    @ApiImplicitParams({
            @ApiImplicitParam(name = "entityId", value = "资源id",
                    paramType = "query", required = true, dataType = "string"),
            @ApiImplicitParam(name = "roleIds", value = "角色",  paramType = "body",
                    required = true, allowMultiple = true, dataType = "string")
    })
    public ApiResponseResult addRoleResource(@RequestParam String entityId, @RequestBody List<String> roleIds) {
        logger.info("addRoleResource starts:{}");
        // Unlike getRoleResource, no resource type is passed here; the service decides which type
        // the entityId refers to. A count of zero or less throws INSERT_DATA_FAIL.
        int sum = roleServiceImpl.addRoleResource(entityId, roleIds);
        if (sum > 0) {
            return new ApiResponseResult(ApiResultCode.SUCCESS);
        } else {
            throw MessageUtils.buildException(ApiResultCode.INSERT_DATA_FAIL);
        }
    }

    /**
     * 删除菜单角色
     * @param entityId 资源id
     * @param roleIds 角色集合
     * @return 成功码
     */
    @ApiOperation("删除菜单角色")
    @RequestMapping(value = "/roleResources", method = RequestMethod.DELETE)
    @ApiImplicitParams({
            @ApiImplicitParam(name = "entityId", value = "资源id",
                    paramType = "query", required = true, dataType = "string"),
            @ApiImplicitParam(name = "roleIds", value = "角色",  paramType = "body",
                    required = true, allowMultiple = true, dataType = "string")
    })
    public ApiResponseResult deleteRoleResource(@RequestParam String entityId, @RequestBody List<String> roleIds) {
        logger.info("deleteRoleResource starts:{}");
        // The role ids to unlink come in the DELETE body. A count of zero or less throws
        // DELETE_DATA_FAIL.
        int sum = roleServiceImpl.deleteRoleResource(entityId, roleIds);
        if (sum > 0) {
            return new ApiResponseResult(ApiResultCode.SUCCESS);
        } else {
            throw MessageUtils.buildException(ApiResultCode.DELETE_DATA_FAIL);
        }
    }

    /**
     * 导出角色信息
     * @param companyId 组织机构id
     * @param name 名称
     * @param roleCategoryId 角色分类id
     * @param systemDefault 是否标准角色
     * @param response 响应信息
     */
    @ApiOperation("导出角色信息")
    @RequestMapping(value = "/exportRoles",method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiImplicitParams({
            @ApiImplicitParam(name = "companyId", value = "组织id", paramType = "query",
                    required = false, dataType = "string"),
            @ApiImplicitParam(name = "name", value = "名称", paramType = "query",
                    required = false, dataType = "string"),
            @ApiImplicitParam(name = "roleCategoryId", value = "角色类型", paramType = "query",
                    required = false, dataType = "string"),
            @ApiImplicitParam(name = "systemDefault", value = "是否标准角色", paramType = "query",
                    required = false, dataType = "boolean"),
    })
    public void exportRoles(@RequestParam(required = false) String companyId, @RequestParam(required = false) String name,
                            @RequestParam(required = false) String roleCategoryId, @RequestParam(required = false) Boolean systemDefault,
                            HttpServletResponse response) {
        logger.info("exportRoles starts");
        // The filters match listRoles but there is no paging, so the workbook covers every role
        // the service selects for them. The file name comes from configuration, not from the
        // request.
        String fileName = exportRoleName;
        Workbook workbook = roleServiceImpl.exportRoles(companyId, name, roleCategoryId, systemDefault);
        // The method returns void. The download consists only of what generateExcel writes to the
        // response using this file name and workbook.
        ResultUtils.generateExcel(response, fileName, workbook);
    }

    /**
     * 导出角色权限信息
     * @param companyId 组织机构id
     * @param name 名称
     * @param roleCategoryId 角色分类id
     * @param systemDefault 是否标准角色
     * @param response 响应信息
     */
    @ApiOperation("导出角色权限信息")
    @RequestMapping(value = "/exportRolePrivileges",method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
    @ApiImplicitParams({
            @ApiImplicitParam(name = "companyId", value = "组织id", paramType = "query",
                    required = false, dataType = "string"),
            @ApiImplicitParam(name = "name", value = "名称", paramType = "query",
                    required = false, dataType = "string"),
            @ApiImplicitParam(name = "roleCategoryId", value = "角色类型", paramType = "query",
                    required = false, dataType = "string"),
            @ApiImplicitParam(name = "systemDefault", value = "是否标准角色", paramType = "query",
                    required = false, dataType = "boolean"),
    })
    public void exportRolePrivileges(@RequestParam(required = false) String companyId, @RequestParam(required = false) String name,
                                     @RequestParam(required = false) String roleCategoryId, @RequestParam(required = false) Boolean systemDefault,
                                     HttpServletResponse response) {
        logger.info("exportRolePrivileges starts");
        // Same filter parameters and flow as exportRoles, but the service builds a workbook of
        // role privileges and the download uses the privilege export name.
        String fileName = exportRolePrivilegeName;
        Workbook workbook = roleServiceImpl.exportRolePrivileges(companyId, name, roleCategoryId, systemDefault);
        ResultUtils.generateExcel(response, fileName, workbook);
    }

    /**
     * 批量导入角色
     * @param file 导入的文件
     * @return  成功码
     */
    @ApiOperation("批量导入角色")
    @RequestMapping(value = "/import",method = RequestMethod.POST)
    public ApiResponseResult importRoles(@RequestParam @ApiParam(name = "file", value = "导入的文件") MultipartFile file){
        logger.info("importRoles starts:");
        // A null file is rejected with FILE_NOT_EXIST before any parsing.
        BusinessPreconditions.checkArgument(file != null, MessageUtils.buildException(ApiResultCode.FILE_NOT_EXIST));
        // The upload is first converted by ExcelUtils.handleExcle, then passed to the role import
        // handler chosen by field name. Which sheets and columns are accepted is decided there.
        ImportResult importResult = roleImportExcelHandler.handleSheet(ExcelUtils.handleExcle(file));
        ApiResponseResult res = null;
        // The summary text is built before the success check because both branches use it: as the
        // success payload, or as the message argument of the failure.
        String result = ResultUtils.getImportResult(importResult);
        if (importResult.isSuccess()) {
            res = new ApiResponseResult(ApiResultCode.SUCCESS, result);
            logger.info("importRoles ends:{}", res);
        } else {
            // A failed import throws IMPORT_EXCEL_FAIL carrying the summary, so the caller sees
            // the import's own report in the error.
            throw MessageUtils.buildException(ApiResultCode.IMPORT_EXCEL_FAIL, result);
        }
        return res;
    }

    /**
     * 批量导入角色权限
     * @param file 导入的文件
     * @return 成功码
     */
    @ApiOperation("批量导入角色权限")
    @RequestMapping(value = "/importPrivileges",method = RequestMethod.POST)
    public ApiResponseResult importRolePrivileges(@RequestParam @ApiParam(name = "file", value = "导入的文件") MultipartFile file){
        logger.info("importRolePrivileges starts:");
        // Same guard as importRoles: a null file throws FILE_NOT_EXIST.
        BusinessPreconditions.checkArgument(file != null, MessageUtils.buildException(ApiResultCode.FILE_NOT_EXIST));
        // Same flow as importRoles, but the sheet goes to the privileges import handler. Swapping
        // the two handler fields would send each upload to the other importer.
        ImportResult importResult = rolePrivilegesImportExcelHandler.handleSheet(ExcelUtils.handleExcle(file));
        ApiResponseResult res = null;
        // Built once and used either as the success payload or as the failure message below.
        String result = ResultUtils.getImportResult(importResult);
        if (importResult.isSuccess()) {
            res = new ApiResponseResult(ApiResultCode.SUCCESS, result);
            logger.info("importRolePrivileges ends:{}", res);
        } else {
            // On failure the import summary travels inside the thrown IMPORT_EXCEL_FAIL exception,
            // so nothing is returned.
            throw MessageUtils.buildException(ApiResultCode.IMPORT_EXCEL_FAIL, result);
        }
        return res;
    }
}
