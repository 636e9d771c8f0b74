/*
 * Builds I18nUtils by hand from CommonsCoreConfig, using default properties and a mocked
 * RedisUtils. It then checks result codes and the messages they resolve to. One test pins codes
 * from three modules and scans ApiResultCode's constants. The other resolves texts with arguments,
 * a default text and an unknown name.
 */
package com.renrelin.msf.commons.core;

import static org.assertj.core.api.Assertions.assertThat;
import static org.mockito.Mockito.mock;

import com.renrelin.msf.commons.api.result.ApiResultCode;
import com.renrelin.msf.commons.cache.RedisUtils;
import com.renrelin.msf.commons.core.i18n.I18nUtils;
import com.renrelin.msf.commons.core.support.CommonsCoreConfig;
import com.renrelin.msf.commons.core.support.CommonsCoreProperties;
import com.renrelin.msf.commons.poi.model.ImportApiResultCode;
import com.renrelin.msf.starter.user.support.constant.UserApiResultCode;
import com.renrelin.msf.workflow.result.WorkflowApiResultCode;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;

class ResultMessageTest {

    /** The message source as CommonsCoreConfig builds it; Redis holds no texts here. */
    private final I18nUtils i18nUtils;

    ResultMessageTest() {
        CommonsCoreConfig config = new CommonsCoreConfig(new CommonsCoreProperties());
        // Built without Spring, so the test needs neither an application context nor a Redis
        // server.
        i18nUtils = config.i18nUtils(config.messageSource(null, mock(RedisUtils.class)));
    }

    @Test
    void resultCodesJoinBaseAndDetail() throws IllegalAccessException {
        assertThat(UserApiResultCode.ROLE_CODENAME_EXISTS.getResultCode()).isEqualTo("30021");
        assertThat(ImportApiResultCode.IMPORT_TASK_EXIST.getResultCode()).isEqualTo("77000");
        assertThat(WorkflowApiResultCode.DEFINITION_ALREADY_ACTIVE.getResultCode()).isEqualTo("910101");

        // the common codes are five digits, each its own, and none is a code the code writes as a literal
        List<String> codes = new ArrayList<>();
        // getFields returns only public fields, and the static and type checks keep just the
        // ApiResultCode constants.
        for (Field field : ApiResultCode.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == ApiResultCode.class) {
                codes.add(((ApiResultCode) field.get(null)).getResultCode());
            }
        }
        // The count of 26 must be changed whenever a common code is added or removed.
        assertThat(codes).hasSize(26).allMatch(code -> code.matches("^[0-9]{5}$")).doesNotHaveDuplicates()
                .doesNotContain("00035", "00036", "00099");
    }

    @Test
    void messagesResolveWithTheirArguments() {
        MockHttpServletRequest request = new MockHttpServletRequest();
        ApiResultCode paramIsNull = ApiResultCode.PARAM_IS_NULL;
        // The argument array fills the text's placeholders, while "-" is the default text that is
        // used only when the code has no text.
        assertThat(i18nUtils.getMessage(paramIsNull.getResultCode(), "-", request, new Object[]{"loginName"}))
                .isEqualTo("参数loginName不能为空");
        assertThat(i18nUtils.getMessage(ApiResultCode.REQUIRE_PARAM_IS_NOT_PRESENT.getResultCode(), "-", request,
                new Object[]{"String", "roleId"})).isEqualTo("缺少String类型的请求参数roleId");

        // a code without a text gives its default message, with the arguments in place
        ApiResultCode roleExists = UserApiResultCode.ROLE_CODENAME_EXISTS;
        // Here the default text is the code's own result message, and admin is put into its
        // placeholder.
        assertThat(i18nUtils.getMessage(roleExists.getResultCode(), roleExists.getResultMessage(), request,
                new Object[]{"admin"})).isEqualTo("角色编码admin已在系统中存在");

        // The argument 8 is substituted into the text named lengthErrorMessage.
        assertThat(i18nUtils.getMessageWithArgs("lengthErrorMessage", true, "8")).isEqualTo("密码长度不能少于8位");
        assertThat(i18nUtils.getMessage("unknownError")).isEqualTo("未知错误");
        // a name without a text comes back as the name
        assertThat(i18nUtils.getMessage("noSuchMessage")).isEqualTo("noSuchMessage");
    }
}
