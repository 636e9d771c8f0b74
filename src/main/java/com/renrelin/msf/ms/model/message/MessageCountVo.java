/*
 * Holds three message counts returned by MessageClient's detail-count call: total, unread and
 * read. All three are boxed Integers and stay null after the no-arg constructor.
 */
package com.renrelin.msf.ms.model.message;

import io.swagger.annotations.ApiModelProperty;

public class MessageCountVo {

    @ApiModelProperty(value = "消息总数")
    private Integer totalNum;

    @ApiModelProperty(value = "未读消息数量")
    private Integer unReadNum;

    @ApiModelProperty(value = "已读消息数量")
    private Integer haveReadNum;

    public MessageCountVo() {
    }

    /**
     * Arguments follow field order and share one type, so swapped values still compile; nothing
     * here checks that totalNum equals unReadNum plus haveReadNum.
     */
    public MessageCountVo(Integer totalNum, Integer unReadNum, Integer haveReadNum) {
        this.totalNum = totalNum;
        this.unReadNum = unReadNum;
        this.haveReadNum = haveReadNum;
    }

    public Integer getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(Integer totalNum) {
        this.totalNum = totalNum;
    }

    public Integer getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(Integer unReadNum) {
        this.unReadNum = unReadNum;
    }

    public Integer getHaveReadNum() {
        return haveReadNum;
    }

    public void setHaveReadNum(Integer haveReadNum) {
        this.haveReadNum = haveReadNum;
    }
}
