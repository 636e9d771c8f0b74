/*
 * Fixed set of permission operators, each with a Chinese description and a camel-case key; each
 * negated key is "non" plus the positive key with its first letter capitalized.
 */
package com.renrelin.msf.starter.user.model.permission;

public enum Operator {

    Access("能对指定的资源进行访问", "access"),
    NonAccess("不能对指定的资源进行访问", "nonAccess"),
    Read("能对指定的资源进行读取", "read"),
    NonRead("不能对指定的资源进行读取", "nonRead"),
    Create("能对创建指定的资源", "create"),
    NonCreate("不能创建指定的资源", "nonCreate"),
    Modify("能修改指定的资源", "modify"),
    NonModify("不能修改指定的资源", "nonModify"),
    Delete("能删除指定的资源", "delete"),
    NonDelete("不能修改指定的资源", "nonDelete"),
    ReadAll("能读取指定资源类型的所有资源", "readAll"),
    NonReadAll("不能读取指定资源类型的所有资源", "nonReadAll"),
    ModifyAll("能修改指定资源类型的所有资源", "modifyAll"),
    NonModifyAll("不能修改指定资源类型的所有资源", "nonModifyAll"),
    Default("指定资源为默认值", "default"),
    NonDefault("指定资源不是默认值", "nonDefault"),
    /**
     * Non is the shared prefix rather than an operator: "non" + "Read" gives "nonRead".
     */
    Non("互斥操作符前缀", "non");

    /**
     * getName returns this description, while the enum's built-in name() still returns the
     * constant name, such as NonRead.
     */
    private String name;


    private String value;

    Operator(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return this.name;
    }

    public String getValue() {
        return this.value;
    }
}
