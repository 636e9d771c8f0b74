package com.renrelin.msf.workflow.param;

import java.util.List;

/**
 * 批量删除参数
 */
public class BatchDeleteParam {
    // 要删除的ID列表
    private List<Long> ids;

    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }
}
