package com.renrelin.msf.workflow.param;

import com.renrelin.msf.commons.model.page.PageModel;

/**
 * 按分类查询参数
 */
public class CategoryListParam extends PageModel {
}
