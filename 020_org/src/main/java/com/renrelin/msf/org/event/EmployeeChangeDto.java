package com.renrelin.msf.org.event;

/**
 * 员工变更内容
 */
public class EmployeeChangeDto {
    // 员工ID
    private String employeeId;

    // 用户ID
    private String userId;

    // 变更类型
    private String changeType;

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getChangeType() {
        return changeType;
    }

    public void setChangeType(String changeType) {
        this.changeType = changeType;
    }
}
