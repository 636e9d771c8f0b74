/*
 * Holds three task counts returned by TaskClient's detail-count call: total, pending and done. All
 * three are boxed Integers and stay null after the no-arg constructor.
 */
package com.renrelin.msf.task.model;

import io.swagger.annotations.ApiModelProperty;

public class TaskCountVo {

    @ApiModelProperty(value = "任务总数")
    private Integer totalNum;

    @ApiModelProperty(value = "待办数量")
    private Integer upcomingNum;

    @ApiModelProperty(value = "已办数量")
    private Integer alreadyDoneNum;

    public TaskCountVo() {
    }

    /**
     * Arguments follow field order and share one type, so swapped values still compile; nothing
     * here checks that totalNum equals upcomingNum plus alreadyDoneNum.
     */
    public TaskCountVo(Integer totalNum, Integer upcomingNum, Integer alreadyDoneNum) {
        this.totalNum = totalNum;
        this.upcomingNum = upcomingNum;
        this.alreadyDoneNum = alreadyDoneNum;
    }

    public Integer getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(Integer totalNum) {
        this.totalNum = totalNum;
    }

    public Integer getUpcomingNum() {
        return upcomingNum;
    }

    public void setUpcomingNum(Integer upcomingNum) {
        this.upcomingNum = upcomingNum;
    }

    public Integer getAlreadyDoneNum() {
        return alreadyDoneNum;
    }

    public void setAlreadyDoneNum(Integer alreadyDoneNum) {
        this.alreadyDoneNum = alreadyDoneNum;
    }
}
