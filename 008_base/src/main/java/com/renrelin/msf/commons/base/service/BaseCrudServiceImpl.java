/*
 * Generic CRUD service for an entity type T with key K, run through the injected BaseMapper; the
 * entity class comes from the subclass's type arguments. Reads use a single-table path, or a
 * multi-table path with left joins when any field of T carries @AssociatedTable; in both,
 * FilterModel filters and orders become tk.mybatis Example criteria. Each write runs validateData,
 * then beforeSave, then the mapper call, then afterSave only when rows were affected, so
 * subclasses customise by overriding these hooks. For FullHierarchicalEntity types, saves rebuild
 * the id path and name path from the parent, and updates push changed paths down to the
 * descendants found.
 */
package com.renrelin.msf.commons.base.service;

import com.renrelin.msf.commons.api.result.ApiResultCode;
import com.renrelin.msf.commons.base.mapper.BaseMapper;
import com.renrelin.msf.commons.base.support.multitable.MultiSqls;
import com.renrelin.msf.commons.base.support.multitable.MultiTableExample;
import com.renrelin.msf.commons.base.support.multitable.MultiTableSelectExample;
import com.renrelin.msf.commons.base.support.provider.CommonExample;
import com.renrelin.msf.commons.base.support.provider.CustomSqlHelper;
import com.renrelin.msf.commons.base.support.provider.ExampleOGNL;
import com.renrelin.msf.commons.base.util.ConvertUtils;
import com.renrelin.msf.commons.base.util.DateUtils;
import com.renrelin.msf.commons.base.util.MessageUtils;
import com.renrelin.msf.commons.base.util.PageUtils;
import com.renrelin.msf.commons.base.util.SqlUtils;
import com.renrelin.msf.commons.core.exception.BaseException;
import com.renrelin.msf.commons.core.exception.BusinessPreconditions;
import com.renrelin.msf.commons.model.annotation.AssociatedTable;
import com.renrelin.msf.commons.model.base.EntityImpl;
import com.renrelin.msf.commons.model.base.FullHierarchicalEntity;
import com.renrelin.msf.commons.model.filter.FieldType;
import com.renrelin.msf.commons.model.filter.Filter;
import com.renrelin.msf.commons.model.filter.FilterModel;
import com.renrelin.msf.commons.model.filter.Operation;
import com.renrelin.msf.commons.model.page.Orders;
import com.renrelin.msf.commons.model.page.PageDataModel;
import com.google.common.collect.Lists;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import javax.persistence.Column;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.ibatis.session.RowBounds;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.transaction.annotation.Transactional;

import tk.mybatis.mapper.MapperException;
import tk.mybatis.mapper.entity.EntityColumn;
import tk.mybatis.mapper.entity.Example;
import tk.mybatis.mapper.mapperhelper.EntityHelper;
import tk.mybatis.mapper.util.Sqls;

/**
 * 1.查询
 * 2.新增、更新、删除、保存
 * 3.列表查询，分页查询
 */
public class BaseCrudServiceImpl<T extends EntityImpl<K>, K extends Serializable> extends BaseEntityServiceImpl implements BaseCrudService<T, K> {
    /**
     * Properties that updateAll never copies from the incoming entity, so the stored id, creator,
     * tenant, org, owner and audit values survive a full update.
     */
    private static final String[] TENANT_PROPERTIES = new String[]{"id", "createdBy", "createdByName", "createdDate", "lastModifiedBy", "lastModifiedByName", "lastModified", "owner", "systemLastModified", "tenantId", "orgId"};

    /**
     * Mapper that runs every query and write in this class; subclasses use it through the type T.
     */
    @Autowired
    protected BaseMapper<T> baseMapper;

    /**
     * 实体类
     */
    protected Class<T> entityClass;

    /**
     * Resolves T lazily from the first type argument of the generic superclass and caches it. This
     * works only when the concrete subclass extends this class directly with actual type
     * arguments; otherwise the cast to ParameterizedType fails.
     */
    public Class<T> getEntityClass() {
        if (entityClass == null) {
            this.entityClass = (Class<T>) ((ParameterizedType) this.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        }
        return entityClass;
    }

    @Override
    public T selectById(K primaryKey) {
        Class<T> entityClass = getEntityClass();
        Set<EntityColumn> columnSet = EntityHelper.getColumns(entityClass);
        for (EntityColumn entityColumn : columnSet) {
            if (entityColumn.getEntityField().isAnnotationPresent(AssociatedTable.class)) {
                return multiTableSelectByPrimaryKey(primaryKey, columnSet, entityClass);
            }
        }

        return baseMapper.selectByPrimaryKey(primaryKey);
    }

    /**
     * Builds a joined example: first the left joins and extra selected columns, then the
     * primary-key condition, and hands it to the mapper's multi-table select.
     */
    private T multiTableSelectByPrimaryKey(Object primaryKey, Set<EntityColumn> columnSet, Class<T> entityClass) {
        MultiTableSelectExample example = new MultiTableSelectExample(entityClass);
        this.generateAssociation(columnSet, example);
        example.addPrimaryKey(primaryKey);
        return (T) baseMapper.multiTableSelectByPrimaryKey(example);
    }

    private void generateAssociation(Set<EntityColumn> columnSet, MultiTableSelectExample example) {
        for (EntityColumn entityColumn : columnSet) {
            if (entityColumn.getEntityField().isAnnotationPresent(AssociatedTable.class)) {
                AssociatedTable associatedTable = entityColumn.getEntityField().getAnnotation(AssociatedTable.class);
                Set<EntityColumn> associatedColumnSet = EntityHelper.getPKColumns(associatedTable.associatedClass());
                example.addLeftJoin(MultiSqls.custom()
                        .leftJoin(EntityHelper.getEntityTable(associatedTable.associatedClass()).getName(), associatedTable.mappingField())
                        .on(entityColumn.getEntityField().isAnnotationPresent(Column.class) ? entityColumn.getEntityField().getAnnotation(Column.class).name() : entityColumn.getEntityField().getName(), associatedColumnSet.iterator().next().getEntityField().getName()));
                example.selectAssociatedProperty(associatedTable.mappingField(), associatedTable.associatedField(), associatedTable.mappingField());
            }
        }
    }

    /**
     * Limits the query with RowBounds offset 0 and limit 1, then returns the single row or null
     * when nothing matches.
     */
    @Override
    public T selectFirstByExample(Object example) {
        return (T) baseMapper.selectByExampleAndRowBounds(example, new RowBounds(0, 1))
                .stream().findFirst().orElse(null);
    }

    @Override
    public List<T> selectAll() {
        return baseMapper.selectAll();
    }

    @Override
    public List<T> selectByExample(Object example) {
        return baseMapper.selectByExample(example);
    }

    @Override
    public int selectCountByExample(Object example) {
        return baseMapper.selectCountByExample(example);
    }
    /**
     * Shared body of the list and paged queries. The table-join check matches selectById, so
     * filters and entity reads use the same join layout. When doPage is true,
     * PageUtils.sortAndPagination is called before the mapper query runs. The multi-table branch
     * passes an ORDER BY fragment prefixed with table aliases; the single-table branch passes only
     * the filterModel.
     */
    private List<T> selectByFilters(FilterModel filterModel, boolean doPage) {
        Class<T> entityClass = getEntityClass();
        boolean multiFlag = false;
        Set<EntityColumn> columnSet = EntityHelper.getColumns(entityClass);
        for (EntityColumn entityColumn : columnSet) {
            if (entityColumn.getEntityField().isAnnotationPresent(AssociatedTable.class)) {
                multiFlag = true;
                break;
            }
        }
        //TkSql执行报的MapperException需要转为BaseException
        try {
            // The multi-table path builds joins and both criteria groups in generaExample, then
            // the ORDER BY fragment needs the example's table alias.
            if (multiFlag) {
                MultiTableSelectExample example = new MultiTableSelectExample(entityClass);
                generaExample(example, filterModel, columnSet, entityClass);
                if (doPage) {
                    String orderBy = this.generaOrderBy(filterModel, example, entityClass);
                    PageUtils.sortAndPagination(filterModel, orderBy);
                }
                return baseMapper.multiTableSelectByExample(example);
            }
            if (doPage) {
                PageUtils.sortAndPagination(filterModel);
            }
            Example example = new Example(entityClass);
            generaExample(example, filterModel);
            return selectByExample(example);

        } catch (MapperException e) {
            // Wraps the mapper failure as a QUERY_DATA_FAIL BaseException that carries the
            // original message.
            throw MessageUtils.buildException(ApiResultCode.QUERY_DATA_FAIL, e.getMessage());
        }
    }

    /**
     * Unpaged variant: filters apply but PageUtils is not called.
     */
    @Override
    public List<T> selectByFilters(FilterModel filterModel) {
        return selectByFilters(filterModel, false);

    }

    /**
     * Runs the paged query and lets PageUtils build the page model from the same filterModel and
     * the returned rows.
     */
    @Override
    public PageDataModel<T> selectByFiltersPaging(FilterModel filterModel) {
        return PageUtils.getPageDataModel(filterModel, selectByFilters(filterModel, true));

    }


    /**
     * 拼接order by sql片段：
     * 如果排序参数带有非主表别名的前缀（by表名.属性名 排序），则排序字段原样使用
     * 如果没有前缀或前缀为主表默认别名，则排序字段加上主表别名
     */
    private String generaOrderBy(FilterModel filterModel, MultiTableSelectExample example, Class<T> entityClass) {
        // Entries with an empty sort or an empty direction are skipped, and each kept pair goes
        // through PageUtils.sqlValidate before it is appended. For example, sort "x.name" desc,
        // where x is not the main table's default alias, is kept as "x.name desc". Sort "name"
        // asc, or sort given with the default alias as prefix, becomes the example's table alias
        // plus ".name asc". The trailing comma is removed at the end; with no usable orders the
        // result is "".
        if (filterModel == null) return "";
        List<Orders> orders = filterModel.getOrders();
        if (CollectionUtils.isEmpty(orders)) {
            return "";
        }
        StringBuilder orderBy = new StringBuilder();
        for (Orders order : orders) {
            if (StringUtils.isEmpty(order.getSort()) || StringUtils.isEmpty(order.getOrder())) {
                continue;
            }
            PageUtils.sqlValidate(order.getSort(), order.getOrder());
            String prefix = StringUtils.indexOf(order.getSort(), ".") < 0 ? "" : StringUtils.substringBefore(order.getSort(), ".");
            if (StringUtils.isNotEmpty(prefix) && !CustomSqlHelper.getDefaultAlias(entityClass).trim().equals(prefix)) {
                String sort = order.getSort();
                orderBy.append(sort).append(' ').append(order.getOrder()).append(",");
                continue;
            }
            String sort = StringUtils.substring(order.getSort(), StringUtils.indexOf(order.getSort(), ".") + 1);
            orderBy.append(ExampleOGNL.getTableAlias(example)).append(".").append(sort).append(' ').append(order.getOrder()).append(",");
        }
        return StringUtils.removeEnd(orderBy.toString(), ",");
    }

    /**
     * 根据过滤条件筛选
     * tkMyBatis组装条件
     *
     * @param example     查询条件
     * @param filterModel 过滤对象
     */
    protected void generaExample(Example example, FilterModel filterModel) {
        //例如在分页查询的时候有可能前台没有传filter，这时就不下这个and条件了
        if (filterModel == null || CollectionUtils.isEmpty(filterModel.getFilters())) {
            // With no filters the example keeps no criteria group at all.
            return;
        }
        // All filters are ANDed into one criteria group.
        Example.Criteria criteria = example.createCriteria();
        for (Filter filter : filterModel.getFilters()) {
            Operation operation = filter.getOperation();
            String field = filter.getField();
            //非CommonExample时去掉字段的表前缀
            if (!(example instanceof CommonExample)) {
                // Strips everything up to the first dot: "t.name" becomes "name". With no dot,
                // indexOf gives -1, so substring starts at 0 and the field is unchanged.
                // CommonExample keeps the prefixed form.
                field = StringUtils.substring(filter.getField(), StringUtils.indexOf(filter.getField(), ".") + 1);
            }
            getFilterExample(filter, operation, field, criteria);
        }

        //criteria中没有任何条件时从OredCriteria中去掉
        if (CollectionUtils.isEmpty(criteria.getCriteria())) {
            // Filters can all be skipped (null value, empty collection or empty string), leaving
            // the group empty, so it is removed from the ored list and the example carries no
            // empty group.
            example.getOredCriteria().remove(criteria);
        }
    }

    /**
     * Joins are added even when there are no filters, because the joined columns are still
     * selected. Main-table filters go into the ordinary criteria group. Filters whose prefix names
     * another table go into a multi-table criteria group, joined to the first with and() and
     * keeping the prefix. Either group is removed at the end if no condition reached it.
     */
    protected void generaExample(MultiTableSelectExample example, FilterModel filterModel, Set<EntityColumn> columnSet, Class<T> entityClass) {
        this.generateAssociation(columnSet, example);
        //例如在分页查询的时候有可能前台没有传filter，这时就不下这个and条件了
        if (filterModel == null || CollectionUtils.isEmpty(filterModel.getFilters())) {
            return;
        }
        Example.Criteria exampleCriteria = example.createCriteria();
        MultiTableExample.MultiTableCriteria multiTableCriteria = example.createMultiTableCriteria();
        example.and(multiTableCriteria);
        for (Filter filter : filterModel.getFilters()) {
            Operation operation = filter.getOperation();

            String prefix = StringUtils.indexOf(filter.getField(), ".") < 0 ? "" : StringUtils.substringBefore(filter.getField(), ".");
            //关联表的筛选字段保留表前缀
            if (StringUtils.isNotEmpty(prefix) && !CustomSqlHelper.getDefaultAlias(entityClass).trim().equals(prefix)) {
                String field = filter.getField();
                getFilterExample(filter, operation, field, multiTableCriteria);
                continue;
            }
            //主表的筛选字段去掉别名前缀
            String field = StringUtils.substring(filter.getField(), StringUtils.indexOf(filter.getField(), ".") + 1);
            getFilterExample(filter, operation, field, exampleCriteria);
        }

        //criteria中没有任何条件时从OredCriteria中去掉
        if (CollectionUtils.isEmpty(exampleCriteria.getCriteria())) {
            example.getOredCriteria().remove(exampleCriteria);
        }
        if (CollectionUtils.isEmpty(multiTableCriteria.getCriteria())) {
            example.getOredCriteria().remove(multiTableCriteria);
        }
    }

    /**
     * Converts a filter's value and adds at most one condition. IsNull and IsNotNull ignore the
     * value. Other operations are dropped for a null value, an empty collection, or an empty
     * string when the type is String. Long and Integer values, including each element of a
     * collection, go through ConvertUtils. Date and DateTime values are then parsed into bounds.
     */
    private void getFilterExample(Filter filter, Operation operation, String field, Example.Criteria criteria) {
        Object value = filter.getValue();
        if (Operation.IsNull.equals(operation) || Operation.IsNotNull.equals(operation)) {
            handlerOperator(filter, operation, field, criteria, value);
            return;
        }
        //如果没有值就return,集合为空也return
        if (value == null || (value instanceof Collection && CollectionUtils.isEmpty((Collection)value))) {
            return;
        }
        //字符串类型的值为空串时不作为条件
        if (FieldType.String.equals(filter.getFieldType()) && value instanceof String && StringUtils.isEmpty((String) value)) {
            return;
        }
        //convert value
        if (value instanceof Collection) {
            if (FieldType.Long.equals(filter.getFieldType())) {
                value = ((Collection<?>) value).stream().map(ConvertUtils::convertToLong).collect(Collectors.toList());
            } else if (FieldType.Integer.equals(filter.getFieldType())) {
                value = ((Collection<?>) value).stream().map(ConvertUtils::convertToInteger).collect(Collectors.toList());
            }
        } else if (FieldType.Long.equals(filter.getFieldType())) {
            value = ConvertUtils.convertToLong(value);
        } else if (FieldType.Integer.equals(filter.getFieldType())) {
            value = ConvertUtils.convertToInteger(value);
        }

        //字段是时间
        if (FieldType.Date.equals(filter.getFieldType()) || FieldType.DateTime.equals(filter.getFieldType())) {
            // A value that cannot be parsed as a date stops the whole query with
            // REQUIRE_PARAM_IS_ERROR instead of being skipped. Only the four range operations
            // replace the value with the computed time; other operations such as Eq keep the value
            // as given.
            Calendar calendar = Calendar.getInstance();
            Date time = null;
            if (value instanceof Date) {
                time = (Date) value;
            } else {
                time = DateUtils.parseDate(value);
            }
            if (time == null) {
                throw MessageUtils.buildException(ApiResultCode.REQUIRE_PARAM_IS_ERROR);
            }
            calendar.setTime(time);
            //提取日期中的日期，不要时分秒
            if (FieldType.Date.equals(filter.getFieldType())) {
                // Date filters are cut to midnight, so a value at 14:20 on day D becomes D
                // 00:00:00.000; DateTime keeps its time of day.
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
            }

            if (Operation.GreaterThan.equals(operation) || Operation.GreaterThanEq.equals(operation)) {
                value = calendar.getTime();
            }
            if (Operation.LessThan.equals(operation) || Operation.LessThanEq.equals(operation)) {
                if (FieldType.Date.equals(filter.getFieldType()) && Operation.LessThanEq.equals(operation)) {
                    // LessThanEq on a Date must include the whole day. D 00:00:00.000 plus one day
                    // minus one millisecond gives D 23:59:59.999. LessThan stays at midnight,
                    // excluding day D itself.
                    calendar.add(Calendar.DATE, 1);
                    calendar.add(Calendar.MILLISECOND, -1);
                }
                value = calendar.getTime();
            }

        }
        handlerOperator(filter, operation, field, criteria, value);
    }

    /**
     * Maps the operation to one criteria call. The four LIKE-based operations apply only when the
     * field type is String, and InList/NotInList only when the value is Iterable; otherwise no
     * condition is added. Unlisted operations also add nothing.
     */
    private void handlerOperator(Filter filter, Operation operation, String field, Example.Criteria criteria, Object value) {
        switch (operation) {
            case Eq:
                criteria.andEqualTo(field, value);
                break;
            case NotEq:
                criteria.andNotEqualTo(field, value);
                break;
            case StartsWith:
                if (FieldType.String.equals(filter.getFieldType())) {
                    criteria.andLike(field, SqlUtils.matchStart((String) value));
                }
                break;
            case EndsWith:
                if (FieldType.String.equals(filter.getFieldType())) {
                    criteria.andLike(field, SqlUtils.matchEnd((String) value));
                }
                break;
            case Contains:
                if (FieldType.String.equals(filter.getFieldType())) {
                    criteria.andLike(field, SqlUtils.matchAnywhere((String) value));
                }
                break;
            case NotContains:
                if (FieldType.String.equals(filter.getFieldType())) {
                    criteria.andNotLike(field, SqlUtils.matchAnywhere((String) value));
                }
                break;
            case LessThan:
                criteria.andLessThan(field, value);
                break;
            case GreaterThan:
                criteria.andGreaterThan(field, value);
                break;
            case LessThanEq:
                criteria.andLessThanOrEqualTo(field, value);
                break;
            case GreaterThanEq:
                criteria.andGreaterThanOrEqualTo(field, value);
                break;
            case InList:
                if (value instanceof Iterable) {
                    criteria.andIn(field, (Iterable) value);
                }
                break;
            case NotInList:
                if (value instanceof Iterable) {
                    criteria.andNotIn(field, (Iterable) value);
                }
                break;
            case IsNull:
                criteria.andIsNull(field);
                break;
            case IsNotNull:
                criteria.andIsNotNull(field);
                break;
            default:
                break;
        }
    }

    //-------------------------------------------------------------新增、删除、更新、保存

    @Override
    @Transactional(rollbackFor = Exception.class)
    public int updateSelective(T entity) {
        // The method name passed on lets hooks tell this path apart from update and updateAll.
        return updateSelective(entity, "updateSelective");
    }

    /**
     * The stored row is read before the paths are recomputed and before the update, so the cascade
     * compares the old persisted paths with the new ones. The selective update writes only
     * non-null properties. afterSave and the cascade run only when at least one row was updated.
     */
    private int updateSelective(T entity, String methodName) {
        validateData(entity, methodName);
        beforeSave(entity, methodName);

        T oldFullHierarchicalEntity = getOldFullHierarchicalEntity(entity);
        getFullHierarchicalEntity(entity);

        int result = baseMapper.updateByPrimaryKeySelective(entity);
        if (result > 0) {
            afterSave(entity, methodName);

            updateFullHierarchicalEntityCascade(oldFullHierarchicalEntity, entity);
        }
        return result;
    }

    @Override
    @Deprecated
    @Transactional(rollbackFor = Exception.class)
    public int update(T entity) {
        // Runs the selective update but passes "update" to the hooks.
        return updateSelective(entity, "update");
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public int updateAll(T entity) {
        String methodName = "updateAll";
        // Validation and beforeSave see the caller's entity, before it is merged with the stored
        // row.
        validateData(entity, "updateAll");
        beforeSave(entity, "updateAll");

        T oldFullHierarchicalEntity = getOldFullHierarchicalEntity(entity);
        getFullHierarchicalEntity(entity);
        // Full update that loads the stored row and copies every property except TENANT_PROPERTIES
        // from the caller's entity onto it. It then writes all columns of that merged row, so
        // nulls in the caller's entity overwrite stored values but protected fields keep theirs.
        // If no row exists it returns 0 and skips afterSave.
        if (EntityImpl.class.isAssignableFrom(entity.getClass())) {
            T old = this.selectById(entity.getId());
            if (old == null) {
                return 0;
            }
            BeanUtils.copyProperties(entity, old, TENANT_PROPERTIES);
            entity = old;
        }
        int result = baseMapper.updateByPrimaryKey(entity);
        if (result > 0) {
            afterSave(entity, "updateAll");

            updateFullHierarchicalEntityCascade(oldFullHierarchicalEntity, entity);
        }
        return result;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public int insert(T entity) {
        String methodName = "insert";
        // Hooks run first so they can fill or reject fields before the hierarchy paths are built
        // from the parent.
        validateData(entity, "insert");
        beforeSave(entity, "insert");

        getFullHierarchicalEntity(entity);

        // Selective insert: only non-null properties are written, and afterSave runs only if a row
        // was inserted.
        int result = baseMapper.insertSelective(entity);
        if (result > 0) {
            afterSave(entity, "insert");
        }
        return result;
    }

    /**
     * 批量Insert，数据量超过批次大小时分批插入。
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public int insertList(List<T> entities) {
        // An empty or null list inserts nothing and returns 0 without calling the mapper.
        if (CollectionUtils.isEmpty(entities)) {
            return 0;
        }
        //1 获取分批插入的批次大小，默认为1000
        int batchSize = Optional.ofNullable(
                commonsBaseProperties.getDbInsertBatchSize()
        ).orElse(1000);

        // The total adds up each batch's mapper count. With batch size 1000 and 2500 entities,
        // Lists.partition gives batches of 1000, 1000 and 500. A list of at most batchSize rows,
        // or a batchSize of 0 or less, goes in one call. These inserts do not run the validate,
        // save or hierarchy hooks.
        int sum = 0;
        //2 看是否需要分批插入数据
        if (batchSize > 0 && entities.size() > batchSize) {
            //2.1 分批插入
            for (List<T> subList : Lists.partition(entities, batchSize)) {
                sum += baseMapper.insertList(subList);
            }
        } else {
            sum += baseMapper.insertList(entities);
        }
        return sum;
    }

    @Override
    public Boolean containsByEntity(T entity) {
        // True when the mapper's count for this entity is above zero.
        return baseMapper.selectCount(entity) > 0;
    }

    @Override
    public Boolean contains(Object example) {
        // True when at least one row matches the example.
        return this.baseMapper.selectCountByExample(example) > 0;
    }

    /**
     * 合法校验，比如输入值是否非空
     *
     * @param entity
     */
    protected void validateData(T entity) {
    }

    /**
     * 合法校验，比如输入值是否非空
     *
     * @param entity
     * @param methodName (新增：insert，更新:updateSelective/update/updateAll)
     */
    protected void validateData(T entity, String methodName) {
        // Default routes to the one-argument hook, so subclasses can override either form; an
        // override of this form replaces that call.
        this.validateData(entity);
    }


    /**
     * 保存前的前置操作，比如业务校验
     *
     * @param entity
     */
    protected void beforeSave(T entity) {
    }

    /**
     * 保存前的前置操作，比如业务校验
     *
     * @param entity
     * @param methodName (新增：insert，更新:updateSelective/update/updateAll)
     */
    protected void beforeSave(T entity, String methodName) {
        // Delegates to the one-argument form unless overridden; it runs after validateData and
        // before any mapper write.
        this.beforeSave(entity);
    }

    /**
     * 保存后的后置操作，比如只有增删改以后才需要触发某个操作
     *
     * @param entity
     */
    protected void afterSave(T entity) {
    }

    /**
     * 保存后的后置操作，比如只有增删改以后才需要触发某个操作
     *
     * @param entity
     * @param methodName (新增：insert，更新:updateSelective/update/updateAll)
     */
    protected void afterSave(T entity, String methodName) {
        // Called only when the write affected at least one row, and before the hierarchy cascade
        // on updates.
        this.afterSave(entity);
    }

    /**
     * 校验不重复
     *
     * @param entity
     * @param property
     * @param value
     * @param exceptionResultCode
     */
    protected void validateUnique(Class<?> clazz, EntityImpl<K> entity, String property, Object value, ApiResultCode exceptionResultCode) {
        // Passes ignoreDeleted as false, so deleted rows are excluded from the check.
        this.validateUnique(clazz, entity, property, value, exceptionResultCode, false);
    }

    /**
     * 校验不重复
     *
     * @param entity
     * @param property
     * @param value
     * @param exceptionResultCode
     */
    protected void validateUnique(EntityImpl<K> entity, String property, Object value, ApiResultCode exceptionResultCode) {
        // Same as the class-taking form but uses the entity's own class for the query.
        this.validateUnique(entity, property, value, exceptionResultCode, false);
    }

    /**
     * 校验不重复
     *
     * @param entity
     * @param property
     * @param value
     * @param exceptionResultCode
     * @param ignoreDeleted       为true时不加删除标记条件，已删除的对象也参与校验
     */
    protected void validateUnique(Class<?> clazz, EntityImpl<K> entity, String property, Object value, ApiResultCode exceptionResultCode, Boolean ignoreDeleted) {
        // 验证失败的值为空，验证成功也没意义
        if (value == null) {
            // Builds property = value and excludes the entity's own id when it has one, so an
            // existing record does not clash with itself. Unless ignoreDeleted is exactly TRUE
            // (null counts as false), it adds deleted = false. Any matching row throws the given
            // result code with the value as the message argument.
            return;
        }
        Sqls sqls = Sqls.custom()
                .andEqualTo(property, value);
        // 非新对象，主键要不相同
        if (entity.getId() != null) {
            sqls.andNotEqualTo("id", entity.getId());
        }
        // 加上删除标记条件，可跳过已删除的对象
        if (!Boolean.TRUE.equals(ignoreDeleted)) {
            sqls.andEqualTo("deleted", Boolean.FALSE);
        }
        if (CollectionUtils.isNotEmpty(
                this.selectByExample(
                        Example.builder(clazz).where(sqls).build()))) {
            throw MessageUtils.buildException(exceptionResultCode, value);
        }
    }

    /**
     * 校验不重复
     *
     * @param entity
     * @param property
     * @param value
     * @param exceptionResultCode
     * @param ignoreDeleted       为true时不加删除标记条件，已删除的对象也参与校验
     */
    protected void validateUnique(EntityImpl<K> entity, String property, Object value, ApiResultCode exceptionResultCode, Boolean ignoreDeleted) {
        // The runtime class of the entity selects the table.
        this.validateUnique(entity.getClass(), entity, property, value, exceptionResultCode, ignoreDeleted);
    }

    /**
     * 校验不重复
     *
     * @param sqls
     * @param exceptionResultCode
     * @param errorArgs
     */
    protected void validateBySqls(Class<?> clazz, Sqls sqls, ApiResultCode exceptionResultCode, Object... errorArgs) {
        // Throws the given code with errorArgs when any row of clazz matches the caller's
        // conditions.
        if (CollectionUtils.isNotEmpty(
                this.selectByExample(
                        Example.builder(clazz).where(sqls).build()))) {
            throw MessageUtils.buildException(exceptionResultCode, errorArgs);
        }
    }

    /**
     * Only hierarchical entities need the previous stored state; for others this returns null, and
     * the cascade step does nothing.
     */
    private T getOldFullHierarchicalEntity(T entity) {
        return FullHierarchicalEntity.class.isAssignableFrom(entity.getClass()) ?
                this.selectById(entity.getId()) : null;
    }

    /**
     * 获取全层级信息
     * 前提：非插入操作必须设置entity.parent，不然allParent会被重置为空
     * 父节点id列表用空格连接，全路径名用"/"连接
     *
     * @param entity
     */
    private void getFullHierarchicalEntity(T entity) {
        // Paths list ancestors nearest first. With root 1 named A, child 5 named B (allParent "1",
        // fullPathName "A/B"), a new node C under 5 gets allParent "5 1" and fullPathName "A/B/C".
        // A null parent, or a parent id with no row, makes the node a root with allParent "" and
        // fullPathName equal to its name.
        if (entity instanceof FullHierarchicalEntity) {
            FullHierarchicalEntity<?> fullHierarchicalEntity = (FullHierarchicalEntity<?>) entity;

            Long parent = fullHierarchicalEntity.getParent();
            //如果是根节点,则给一默认值
            if (parent == null) {
                fullHierarchicalEntity.setAllParent("");
                fullHierarchicalEntity.setFullPathName(fullHierarchicalEntity.getName());
                return;
            }

            // The Long parent id is cast to K for the lookup, so the key type must accept a Long
            // at run time.
            FullHierarchicalEntity<?> parentEntity = (FullHierarchicalEntity<?>) selectById((K) parent);
            if (null == parentEntity) {
                fullHierarchicalEntity.setAllParent("");
                fullHierarchicalEntity.setFullPathName(fullHierarchicalEntity.getName());
                return;
            }

            //设置全层级(编号路径)
            String parentAllParent = StringUtils.isBlank(parentEntity.getAllParent()) ?
                    "" : (" " + parentEntity.getAllParent());
            fullHierarchicalEntity.setAllParent(parent + parentAllParent);
            //设置全层级(名称路径)
            String parentFullPathName = StringUtils.isBlank(parentEntity.getFullPathName()) ?
                    "" : (parentEntity.getFullPathName() + '/');
            fullHierarchicalEntity.setFullPathName(parentFullPathName + fullHierarchicalEntity.getName());
        }
    }

    /**
     * Skips the cascade when allParent (null treated as "") and name are both unchanged. Otherwise
     * it loads the light columns of rows whose allParent contains the entity's id as text, groups
     * them by parent id in first-seen order, and rewrites paths downward from the entity. Rows not
     * reachable through that parent map from the entity are left untouched.
     */
    protected void updateFullHierarchicalEntityCascade(T oldEntity, T entity) {
        if (oldEntity instanceof FullHierarchicalEntity) {
            FullHierarchicalEntity<?> oldFullHierarchicalEntity = (FullHierarchicalEntity<?>) oldEntity;
            FullHierarchicalEntity<?> fullHierarchicalEntity = (FullHierarchicalEntity<?>) entity;
            if (StringUtils.equals(StringUtils.defaultString(oldFullHierarchicalEntity.getAllParent())
                    , StringUtils.defaultString(fullHierarchicalEntity.getAllParent()))
                    && StringUtils.equals(oldFullHierarchicalEntity.getName(), fullHierarchicalEntity.getName())) {
                return;
            }
            Example example = new Example(entity.getClass());
            example.selectProperties("id", "name", "parent", "allParent", "fullPathName", "sortNo");
            example.createCriteria().andLike("allParent", SqlUtils.matchAnywhere(Objects.toString(fullHierarchicalEntity.getId())));
            List<T> allChildList = this.baseMapper.selectByExample(example);
            Map<Long, List<FullHierarchicalEntity<?>>> allChild = allChildList.stream()
                    .map(t -> (FullHierarchicalEntity<?>) t)
                    .collect(Collectors.groupingBy(
                            FullHierarchicalEntity::getParent
                            , LinkedHashMap::new
                            , Collectors.toList()));
            visitFullHierarchicalEntityChildren(fullHierarchicalEntity, allChild);
        }
    }

    /**
     * Rebuilds each child's paths from its already updated parent, writes them selectively, then
     * recurses, so each level uses the new values of the level above. A parent with no entry in
     * the map ends that branch.
     */
    private void visitFullHierarchicalEntityChildren(FullHierarchicalEntity<?> parentEntity, Map<Long, List<FullHierarchicalEntity<?>>> allChild) {
        List<FullHierarchicalEntity<?>> list = Optional.ofNullable(allChild.get(parentEntity.getId())).orElse(Collections.emptyList());

        for (FullHierarchicalEntity<?> child : list) {
            //设置全层级(编号路径)
            String parentAllParent = StringUtils.isBlank(parentEntity.getAllParent()) ?
                    "" : (" " + parentEntity.getAllParent());
            child.setAllParent(child.getParent() + parentAllParent);
            //设置全层级(名称路径)
            String parentFullPathName = StringUtils.isBlank(parentEntity.getFullPathName()) ?
                    "" : (parentEntity.getFullPathName() + '/');
            child.setFullPathName(parentFullPathName + child.getName());

            this.baseMapper.updateByPrimaryKeySelective((T) child);

            //递归
            visitFullHierarchicalEntityChildren(child, allChild);
        }
    }

    //-------------------------------------------------------删除
    @Override
    @Transactional(rollbackFor = Exception.class)
    public int delete(K primaryKey) {
        // A foreign-key violation during the delete becomes DELETE_FAIL_REFERENCE; afterDelete
        // runs only when a row was deleted.
        try {
            beforeDelete(primaryKey);

            int sum = baseMapper.deleteByPrimaryKey(primaryKey);
            if (sum > 0) {
                afterDelete(primaryKey);
            }
            return sum;
        } catch (DataIntegrityViolationException e) {
            throw new BaseException(ApiResultCode.DELETE_FAIL_REFERENCE.getResultCode(), ApiResultCode.DELETE_FAIL_REFERENCE.getResultMessage());
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public int batchDelete(List<K> primaryKeys) {
        // A null or empty key list is rejected with PARAM_IS_NULL naming "ids".
        BusinessPreconditions.checkArgument(CollectionUtils.isNotEmpty(primaryKeys), MessageUtils.buildException(ApiResultCode.PARAM_IS_NULL, "ids"));
        try {
            // 过滤空值，主键为String时过滤空白字符串
            List<K> primaryKeysWithoutBlank = primaryKeys.stream()
                    .filter(key -> {
                        if (key instanceof String) {
                            return StringUtils.isNotBlank((String) key);
                        }
                        return ObjectUtils.isNotEmpty(key);
                    })
                    .collect(Collectors.toList());
            if (CollectionUtils.isEmpty(primaryKeysWithoutBlank)) {
                return 0;
            }
            // Both hooks receive the caller's list as passed, not the filtered one.
            beforeBatchDelete(primaryKeys);

            // Builds the comma-separated id list for the mapper's logical delete. Strings are
            // single-quoted with inner quotes doubled, so a'b becomes 'a''b'; other keys use their
            // string form, so [5, 7] gives "5,7".
            int sum = baseMapper.logicDeleteByIds(StringUtils.join(primaryKeysWithoutBlank.stream().map(key -> {
                if (key instanceof String) {
                    // 为字符串类型拼接单引号，并转义其中的单引号
                    return StringUtils.wrap(StringUtils.replace((String) key, "'", "''"), "'");
                }
                return key;
            }).collect(Collectors.toList()), ","));
            if (sum > 0) {
                afterBatchDelete(primaryKeys);
            }
            return sum;
        } catch (DataIntegrityViolationException e) {
            // Integrity violations during the logical delete get the same DELETE_FAIL_REFERENCE
            // translation as single deletes.
            throw new BaseException(ApiResultCode.DELETE_FAIL_REFERENCE.getResultCode(), ApiResultCode.DELETE_FAIL_REFERENCE.getResultMessage());
        }
    }


    /**
     * 删除操作前增加业务操作
     *
     * @param primaryKey
     */
    protected void beforeDelete(K primaryKey) {
    }

    /**
     * 批量删除操作前增加业务操作
     *
     * @param primaryKeys
     */
    protected void beforeBatchDelete(List<K> primaryKeys) {
    }

    /**
     * 删除操作成功后增加业务操作
     *
     * @param primaryKey
     */
    protected void afterDelete(K primaryKey) {

    }

    /**
     * 批量删除操作成功后增加业务操作
     *
     * @param primaryKeys
     */
    protected void afterBatchDelete(List<K> primaryKeys) {

    }

}
