/*
 * Paged query filter on code and name, each offered as an exact value and as a fuzzy-match value;
 * it extends PageModel for paging and is the base of ProcessCategoryListParam.
 */
package com.renrelin.msf.workflow.param;

import com.renrelin.msf.commons.model.page.PageModel;

import io.swagger.annotations.ApiModelProperty;

public class CodeNameListParam extends PageModel {
    @ApiModelProperty(value = "编号")
    private String codeName;
    /**
     * Per the API text, codeName is the exact match and codeNameLike the fuzzy one, and the same
     * split holds for name and nameLike; nothing here stops a caller from setting both of a pair.
     */
    @ApiModelProperty(value = "编号, 模糊搜索")
    private String codeNameLike;
    @ApiModelProperty(value = "名称")
    private String name;
    @ApiModelProperty(value = "名称, 模糊搜索")
    private String nameLike;

    public String getCodeName() {
        return codeName;
    }

    public void setCodeName(String codeName) {
        this.codeName = codeName;
    }

    public String getCodeNameLike() {
        return codeNameLike;
    }

    public void setCodeNameLike(String codeNameLike) {
        this.codeNameLike = codeNameLike;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameLike() {
        return nameLike;
    }

    public void setNameLike(String nameLike) {
        this.nameLike = nameLike;
    }
}
