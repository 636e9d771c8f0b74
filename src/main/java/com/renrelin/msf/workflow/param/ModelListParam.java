/*
 * Model list filter that adds to CategoryListParam's fields the model key, the process form ID,
 * and the process form name in exact and fuzzy forms.
 */
package com.renrelin.msf.workflow.param;

import io.swagger.annotations.ApiModelProperty;

public class ModelListParam extends CategoryListParam {
    @ApiModelProperty(value = "模型key")
    private String key;
    @ApiModelProperty(value = "流程表单ID")
    private Long processFormId;
    @ApiModelProperty(value = "流程表单名")
    private String processFormName;
    /**
     * Fuzzy counterpart of processFormName per its API text, while processFormId selects the form
     * by its ID.
     */
    @ApiModelProperty(value = "流程表单名, 模糊搜索")
    private String processFormNameLike;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Long getProcessFormId() {
        return processFormId;
    }

    public void setProcessFormId(Long processFormId) {
        this.processFormId = processFormId;
    }

    public String getProcessFormName() {
        return processFormName;
    }

    public void setProcessFormName(String processFormName) {
        this.processFormName = processFormName;
    }

    public String getProcessFormNameLike() {
        return processFormNameLike;
    }

    public void setProcessFormNameLike(String processFormNameLike) {
        this.processFormNameLike = processFormNameLike;
    }
}
