/*
 * Serializable home-page component holding only a serialVersionUID, so instances carry no state.
 */
package com.renrelin.msf.core.model.organization.indexsetting;

import java.io.Serializable;

/**
 * 首页组件
 */
public class IndexComponent implements Serializable {
    private static final long serialVersionUID = -6213449528893560162L;
}
