package com.renrelin.msf.core.model.organization.indexsetting;

import java.io.Serializable;

/**
 * 首页组件
 */
public class IndexComponent implements Serializable {
    private static final long serialVersionUID = -6213449528893560162L;

    private Long id;

    // 名称
    private String name;

    // 组件类型
    private String type;

    // 地址
    private String url;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
