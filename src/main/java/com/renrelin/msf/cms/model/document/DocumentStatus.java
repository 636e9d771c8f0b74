/*
 * Holds the string codes of a document's states and VALUES, a read-only list of all five in the
 * order draft, submit, release, rejected, deleted; add or remove on it throws
 * UnsupportedOperationException.
 */
package com.renrelin.msf.cms.model.document;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 文档状态常量
 *
 */
public class DocumentStatus {

    /**
     * Private, so the class is never instantiated and is used only through its constants.
     */
    private DocumentStatus() {
    }

    /**
     * 草稿
     */
    public static final String DRAFT = "draft";
    /**
     * 提交
     */
    public static final String SUBMIT = "submit";
    /**
     * 发布
     */
    public static final String RELEASE = "release";
    /**
     * 驳回
     */
    public static final String REJECTED = "rejected";
    /**
     * 已删除
     */
    public static final String DELETED = "deleted";

    /**
     * 状态值列表，不可改变。
     */
    public static final List<String> VALUES = Collections
            .unmodifiableList(Arrays.asList(DRAFT, SUBMIT, RELEASE, REJECTED, DELETED));
}
