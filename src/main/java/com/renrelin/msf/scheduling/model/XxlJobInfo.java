/*
 * A plain bean with one property per stored job column and no logic; JSON reading and writing go
 * through its getters and setters.
 */
package com.renrelin.msf.scheduling.model;

import java.util.Date;

/**
 * A job as the job admin service stores it (the body and reply of the job clients).
 */
public class XxlJobInfo {

    /**
     * Primitive, so an id that was never set reads and serializes as 0.
     */
    private int id;
    /**
     * Id of the executor group the job belongs to.
     */
    private int jobGroup;
    private String jobDesc;
    /**
     * Dates travel in whatever format the JSON mapper in use is configured for.
     */
    private Date addTime;
    private Date updateTime;
    private String author;
    private String alarmEmail;
    /**
     * Chooses how scheduleConf is read, for example as a cron expression when the type is CRON.
     */
    private String scheduleType;
    private String scheduleConf;
    /**
     * What the admin does when a trigger time was missed.
     */
    private String misfireStrategy;
    /**
     * How the admin picks an executor instance from the group.
     */
    private String executorRouteStrategy;
    /**
     * Name of the handler the executor runs for this job.
     */
    private String executorHandler;
    /**
     * Free text handed to the handler on each run.
     */
    private String executorParam;
    /**
     * What happens when a trigger arrives while the job is still running on that executor.
     */
    private String executorBlockStrategy;
    /**
     * The primitives here default to 0 when a reply omits them, so a missing timeout or retry
     * count reads as 0.
     */
    private int executorTimeout;
    private int executorFailRetryCount;
    /**
     * The glue fields hold a job's script source, its remark and the time it last changed, for the
     * non-bean glue types.
     */
    private String glueType;
    private String glueSource;
    private String glueRemark;
    private Date glueUpdatetime;
    /**
     * A string holding the comma-separated ids of jobs to trigger after this one.
     */
    private String childJobId;
    /**
     * 0 when the job is stopped and 1 when it is running in the admin service.
     */
    private int triggerStatus;
    /**
     * Both trigger times are epoch milliseconds held as long values, and 0 when never set.
     */
    private long triggerLastTime;
    private long triggerNextTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getJobGroup() {
        return jobGroup;
    }

    public void setJobGroup(int jobGroup) {
        this.jobGroup = jobGroup;
    }

    public String getJobDesc() {
        return jobDesc;
    }

    public void setJobDesc(String jobDesc) {
        this.jobDesc = jobDesc;
    }

    public Date getAddTime() {
        return addTime;
    }

    public void setAddTime(Date addTime) {
        this.addTime = addTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAlarmEmail() {
        return alarmEmail;
    }

    public void setAlarmEmail(String alarmEmail) {
        this.alarmEmail = alarmEmail;
    }

    public String getScheduleType() {
        return scheduleType;
    }

    public void setScheduleType(String scheduleType) {
        this.scheduleType = scheduleType;
    }

    public String getScheduleConf() {
        return scheduleConf;
    }

    public void setScheduleConf(String scheduleConf) {
        this.scheduleConf = scheduleConf;
    }

    public String getMisfireStrategy() {
        return misfireStrategy;
    }

    public void setMisfireStrategy(String misfireStrategy) {
        this.misfireStrategy = misfireStrategy;
    }

    public String getExecutorRouteStrategy() {
        return executorRouteStrategy;
    }

    public void setExecutorRouteStrategy(String executorRouteStrategy) {
        this.executorRouteStrategy = executorRouteStrategy;
    }

    public String getExecutorHandler() {
        return executorHandler;
    }

    public void setExecutorHandler(String executorHandler) {
        this.executorHandler = executorHandler;
    }

    public String getExecutorParam() {
        return executorParam;
    }

    public void setExecutorParam(String executorParam) {
        this.executorParam = executorParam;
    }

    public String getExecutorBlockStrategy() {
        return executorBlockStrategy;
    }

    public void setExecutorBlockStrategy(String executorBlockStrategy) {
        this.executorBlockStrategy = executorBlockStrategy;
    }

    public int getExecutorTimeout() {
        return executorTimeout;
    }

    public void setExecutorTimeout(int executorTimeout) {
        this.executorTimeout = executorTimeout;
    }

    public int getExecutorFailRetryCount() {
        return executorFailRetryCount;
    }

    public void setExecutorFailRetryCount(int executorFailRetryCount) {
        this.executorFailRetryCount = executorFailRetryCount;
    }

    public String getGlueType() {
        return glueType;
    }

    public void setGlueType(String glueType) {
        this.glueType = glueType;
    }

    public String getGlueSource() {
        return glueSource;
    }

    public void setGlueSource(String glueSource) {
        this.glueSource = glueSource;
    }

    public String getGlueRemark() {
        return glueRemark;
    }

    public void setGlueRemark(String glueRemark) {
        this.glueRemark = glueRemark;
    }

    public Date getGlueUpdatetime() {
        return glueUpdatetime;
    }

    public void setGlueUpdatetime(Date glueUpdatetime) {
        this.glueUpdatetime = glueUpdatetime;
    }

    public String getChildJobId() {
        return childJobId;
    }

    public void setChildJobId(String childJobId) {
        this.childJobId = childJobId;
    }

    public int getTriggerStatus() {
        return triggerStatus;
    }

    public void setTriggerStatus(int triggerStatus) {
        this.triggerStatus = triggerStatus;
    }

    public long getTriggerLastTime() {
        return triggerLastTime;
    }

    public void setTriggerLastTime(long triggerLastTime) {
        this.triggerLastTime = triggerLastTime;
    }

    public long getTriggerNextTime() {
        return triggerNextTime;
    }

    public void setTriggerNextTime(long triggerNextTime) {
        this.triggerNextTime = triggerNextTime;
    }
}
