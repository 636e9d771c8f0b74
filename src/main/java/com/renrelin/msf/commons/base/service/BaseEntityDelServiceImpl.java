/*
 * Implements single and batch deletion over the injected BaseMapper, wrapping each mapper call in
 * overridable before and after hooks inside a transaction. A single delete goes through
 * deleteByPrimaryKey, while a batch is turned into one quoted, comma-separated string for
 * logicDeleteByIds. After-hooks run only when at least one row was affected. A
 * DataIntegrityViolationException raised anywhere in either try block becomes a BaseException
 * carrying the DELETE_FAIL_REFERENCE code and message.
 */
package com.renrelin.msf.commons.base.service;

import com.renrelin.msf.commons.api.result.ApiResultCode;
import com.renrelin.msf.commons.base.mapper.BaseMapper;
import com.renrelin.msf.commons.base.util.BusinessPreconditions;
import com.renrelin.msf.commons.base.util.MessageUtils;
import com.renrelin.msf.commons.core.exception.BaseException;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.transaction.annotation.Transactional;

public class BaseEntityDelServiceImpl<T> extends BaseEntityServiceImpl implements BaseEntityDelService<T> {

    @Autowired
    protected BaseMapper<T> baseMapper;

    /**
     * 删除
     *
     * @param primaryKey
     * @return
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public int delete(Object primaryKey) {
        try {
            beforeDelete(primaryKey);
            int sum = baseMapper.deleteByPrimaryKey(primaryKey);
            // A key that matches no row returns 0 and skips afterDelete.
            if (sum > 0) {
                afterDelete(primaryKey);
            }
            return sum;
        } catch (DataIntegrityViolationException e) {
            // Only integrity violations are translated; any other exception propagates unchanged,
            // and rollbackFor = Exception.class rolls the transaction back for checked exceptions
            // too.
            throw new BaseException(ApiResultCode.DELETE_FAIL_REFERENCE.getResultCode(), ApiResultCode.DELETE_FAIL_REFERENCE.getResultMessage());
        }
    }

    /**
     * 批量删除
     *
     * @param primaryKeys 主键（字符串）
     * @return int
     * @throws BaseException
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public int batchDelete(List<String> primaryKeys) {
        // A null or empty list fails this check with a PARAM_IS_NULL error naming ids; a list
        // holding only blank strings passes and is handled below.
        BusinessPreconditions.checkArgument(CollectionUtils.isNotEmpty(primaryKeys), MessageUtils.buildException(ApiResultCode.PARAM_IS_NULL, "ids"));
        try {
            // Null and blank entries are dropped; for ["a", " ", "o'b"] the mapper later receives
            // 'a','o''b'.
            List<String> primaryKeysWithoutBlank = primaryKeys.stream().filter(StringUtils::isNotBlank).collect(Collectors.toList());
            if (CollectionUtils.isEmpty(primaryKeysWithoutBlank)) {
                // With nothing left, neither hook nor the mapper is called and 0 rows are
                // reported.
                return 0;
            }
            // The hooks receive the caller's original list, blanks included, not the filtered one.
            beforeBatchDelete(primaryKeys);
            // 主键以单引号包裹拼接进SQL，内部单引号需转义
            int sum = baseMapper.logicDeleteByIds(StringUtils.join(primaryKeysWithoutBlank.stream().map(s -> StringUtils.wrap(StringUtils.replace(s, "'", "''"), '\'')).collect(Collectors.toList()), ","));
            if (sum > 0) {
                afterBatchDelete(primaryKeys);
            }
            return sum;
        } catch (DataIntegrityViolationException e) {
            throw new BaseException(ApiResultCode.DELETE_FAIL_REFERENCE.getResultCode(), ApiResultCode.DELETE_FAIL_REFERENCE.getResultMessage());
        }
    }

    /**
     * 删除前置方法
     *
     * @param primaryKey
     */
    protected void beforeDelete(Object primaryKey) {
    }

    /**
     * 批量删除前置方法
     *
     * @param primaryKeys
     */
    protected void beforeBatchDelete(List<String> primaryKeys) {
    }

    /**
     * 删除后置方法
     *
     * @param primaryKey
     */
    protected void afterDelete(Object primaryKey) {
    }

    /**
     * 批量删除后置方法
     *
     * @param primaryKeys
     */
    protected void afterBatchDelete(List<String> primaryKeys) {
    }

}
