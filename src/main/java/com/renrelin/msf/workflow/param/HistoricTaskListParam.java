/*
 * Filter for historic tasks. It adds to TaskForUserParam's fields the finished state, normal or
 * abnormal completion, the completion reason and the node keys to leave out.
 */
package com.renrelin.msf.workflow.param;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

public class HistoricTaskListParam extends TaskForUserParam {
    @ApiModelProperty(value = "是否已办结(包括拒绝回退等), 空: 不限制; true: 已办结; false: 未办结")
    private Boolean finished;
    /**
     * Per the API text, setting this limits results to finished tasks. For example, finished left
     * null with completed set to false selects tasks ended by reject, rollback and the like, not
     * unfinished ones.
     */
    @ApiModelProperty(value = "是否正常办结(仅正常审核和自动办结), 本参数非空时将仅查询已办结任务, 空: 不限制; true: 正常办结; false: 非正常办结(拒绝回退等)")
    private Boolean completed;
    /**
     * Codes listed in the API text: reject, rollback, rollbackTo and abort.
     */
    @ApiModelProperty(value = "办结原因, reject: 拒绝; rollback: 回滚; rollbackTo: 回滚到; abort: 中止")
    private String deleteReason;
    @ApiModelProperty(value = "不查询的节点key列表")
    private List<String> excludeNodeKeys;

    public Boolean getFinished() {
        return finished;
    }

    public void setFinished(Boolean finished) {
        this.finished = finished;
    }

    public Boolean getCompleted() {
        return completed;
    }

    public void setCompleted(Boolean completed) {
        this.completed = completed;
    }

    public String getDeleteReason() {
        return deleteReason;
    }

    public void setDeleteReason(String deleteReason) {
        this.deleteReason = deleteReason;
    }

    public List<String> getExcludeNodeKeys() {
        return excludeNodeKeys;
    }

    public void setExcludeNodeKeys(List<String> excludeNodeKeys) {
        this.excludeNodeKeys = excludeNodeKeys;
    }
}
