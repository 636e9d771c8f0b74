/*
 * Generic service for entity type T on the tk.mybatis mapper, where T is read from the concrete
 * subclass's generic superclass. Reads first check whether any column of T carries
 * AssociatedTable. If so, a MultiTableSelectExample with one left join per such column goes to the
 * mapper's multi-table queries; otherwise a plain Example is used. FilterModel filters and orders
 * are translated by generaExample, getFilterExample and generaOrderBy. Writes run validateData,
 * beforeSave, the hierarchy path calculation and the mapper call in that order, and call afterSave
 * only when a row was affected; the validateUnique and validateBySqls helpers throw when a
 * conflicting row exists.
 */
package com.renrelin.msf.commons.base.service;

import com.renrelin.msf.commons.api.result.ApiResultCode;
import com.renrelin.msf.commons.base.support.multitable.MultiSqls;
import com.renrelin.msf.commons.base.support.multitable.MultiTableExample;
import com.renrelin.msf.commons.base.support.multitable.MultiTableSelectExample;
import com.renrelin.msf.commons.base.support.provider.CustomSqlHelper;
import com.renrelin.msf.commons.base.support.provider.ExampleOGNL;
import com.renrelin.msf.commons.base.util.DateUtils;
import com.renrelin.msf.commons.base.util.MessageUtils;
import com.renrelin.msf.commons.base.util.PageUtils;
import com.renrelin.msf.commons.base.util.SqlUtils;
import com.renrelin.msf.commons.model.annotation.AssociatedTable;
import com.renrelin.msf.commons.model.base.BusinessFullHierarchicalEntityWithCo;
import com.renrelin.msf.commons.model.base.BusinessFullHierarchicalEntityWithOrg;
import com.renrelin.msf.commons.model.base.EntityImpl;
import com.renrelin.msf.commons.model.filter.FieldType;
import com.renrelin.msf.commons.model.filter.Filter;
import com.renrelin.msf.commons.model.filter.FilterModel;
import com.renrelin.msf.commons.model.filter.Operation;
import com.renrelin.msf.commons.model.page.Orders;
import com.renrelin.msf.commons.model.page.PageDataModel;

import java.lang.reflect.ParameterizedType;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;

import javax.persistence.Column;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.transaction.annotation.Transactional;

import tk.mybatis.mapper.MapperException;
import tk.mybatis.mapper.entity.EntityColumn;
import tk.mybatis.mapper.entity.Example;
import tk.mybatis.mapper.mapperhelper.EntityHelper;
import tk.mybatis.mapper.util.Sqls;

public class BaseServiceImpl<T> extends BaseEntityDelServiceImpl<T> implements BaseService<T> {

    /**
     * Properties that updateAll never copies from the incoming entity, so id, audit columns,
     * owner, tenant and org stay as stored.
     */
    private static final String[] TENANT_PROPERTIES = new String[]{"id", "createdBy", "createdByName", "createdDate", "lastModifiedBy", "lastModifiedByName", "lastModified", "owner", "systemLastModified", "tenantId", "orgId"};

    public BaseServiceImpl() {
    }

    /**
     * T is taken from the first type argument of getClass().getGenericSuperclass(), so the runtime
     * class must directly extend BaseServiceImpl with a concrete entity type; an unparameterized
     * superclass makes the cast to ParameterizedType fail. The same lookup is repeated in
     * selectByFilters and selectByFiltersPaging.
     */
    @Override
    public T selectById(Object key) {
        //domain class
        Class<T> resultMapClass = (Class<T>)
                ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        Set<EntityColumn> keyColumnSet = EntityHelper.getColumns(resultMapClass);
        // One AssociatedTable column is enough to switch the whole lookup to the join query;
        // generateAssociation then adds joins for every annotated column, not just this one.
        for (EntityColumn eti : keyColumnSet) {
            if (eti.getEntityField().isAnnotationPresent(AssociatedTable.class)) {
                //存在级联映射
                return multiTableSelectByPrimaryKey(key, keyColumnSet, resultMapClass);
            }
        }
        return baseMapper.selectByPrimaryKey(key);
    }

    /**
     * Joins are added before the key condition, and the mapper's multi-table statement returns a
     * single T with the associated properties filled.
     */
    private T multiTableSelectByPrimaryKey(Object key, Set<EntityColumn> keyColumnSet, Class<T> resultMapClass) {
        MultiTableSelectExample example = new MultiTableSelectExample(resultMapClass);
        generateAssociation(keyColumnSet, example);
        example.addPrimaryKey(key);
        return baseMapper.multiTableSelectByPrimaryKey(example);
    }

    /**
     * For each AssociatedTable column, left joins the associated class's table under the alias
     * mappingField. The join condition is this column (its Column name, else its field name) equal
     * to the field name of the associated class's first primary-key column as the set iterates,
     * and associatedField from that alias is selected into the property mappingField. The
     * associated class needs at least one primary-key column, or iterator().next() throws
     * NoSuchElementException. Both the key lookup and the filtered queries call this, so joined
     * values appear in either.
     */
    private void generateAssociation(Set<EntityColumn> keyColumnSet, MultiTableSelectExample example) {
        for (EntityColumn eti : keyColumnSet) {
            if (eti.getEntityField().isAnnotationPresent(AssociatedTable.class)) {
                //存在级联映射
                AssociatedTable associatedTable = eti.getEntityField().getAnnotation(AssociatedTable.class);
                Set<EntityColumn> pkColumns = EntityHelper.getPKColumns(associatedTable.associatedClass());
                example.addLeftJoin(MultiSqls.custom()
                        .leftJoin(EntityHelper.getEntityTable(associatedTable.associatedClass()).getName(), associatedTable.mappingField())
                        .on(eti.getEntityField().isAnnotationPresent(Column.class) ?
                                        eti.getEntityField().getAnnotation(Column.class).name()
                                        : eti.getEntityField().getName()
                                , pkColumns.iterator().next().getEntityField().getName()));
                example.selectAssociatedProperty(associatedTable.mappingField(), associatedTable.associatedField(), associatedTable.mappingField());
            }
        }
    }


    @Override
    public List<T> selectAll() {
        return baseMapper.selectAll();
    }

    @Override
    public List<T> selectByExample(Object example) {
        return baseMapper.selectByExample(example);
    }


    /**
     * The same AssociatedTable check as in selectById chooses between the joined and the
     * single-table query. Any MapperException raised while building or running the query is
     * rethrown as a QUERY_DATA_FAIL error carrying the original message.
     */
    @Override
    public List<T> selectByFilters(FilterModel filterModel) {
        Class<T> resultMapClass = (Class<T>)
                ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        //domain class
        boolean multiFlag = false;
        Set<EntityColumn> keyColumnSet = EntityHelper.getColumns(resultMapClass);
        for (EntityColumn eti : keyColumnSet) {
            if (eti.getEntityField().isAnnotationPresent(AssociatedTable.class)) {
                //存在级联映射
                multiFlag = true;
                break;
            }
        }
        try {
            if (multiFlag) {
                MultiTableSelectExample example = new MultiTableSelectExample(resultMapClass);
                generaExample(example, filterModel, keyColumnSet, resultMapClass);

                return baseMapper.multiTableSelectByExample(example);
            } else {
                Example example = new Example(resultMapClass);
                generaExample(example, filterModel);
                return selectByExample(example);
            }
        } catch (MapperException e) {
            throw MessageUtils.buildException(ApiResultCode.QUERY_DATA_FAIL, e.getMessage());
        }
    }

    /**
     * Paged variant of selectByFilters; the mapper's result list is wrapped together with
     * filterModel by PageUtils.getPageDataModel.
     */
    @Override
    public PageDataModel<T> selectByFiltersPaging(FilterModel filterModel) {
        //domain class
        Class<T> resultMapClass = (Class<T>)
                ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        boolean multiFlag = false;
        Set<EntityColumn> keyColumnSet = EntityHelper.getColumns(resultMapClass);
        for (EntityColumn eti : keyColumnSet) {
            if (eti.getEntityField().isAnnotationPresent(AssociatedTable.class)) {
                //存在级联映射
                multiFlag = true;
                break;
            }
        }
        try {
            if (multiFlag) {
                MultiTableSelectExample example = new MultiTableSelectExample(resultMapClass);
                generaExample(example, filterModel, keyColumnSet, resultMapClass);
                // In the joined query the order-by text is built here, after the joins exist on
                // the example, so unprefixed sort fields can be qualified with the main table
                // alias; the single-table branch passes no order-by string to sortAndPagination.
                String orderBy = generaOrderBy(filterModel, example, resultMapClass);
                PageUtils.sortAndPagination(filterModel, orderBy);
                return PageUtils.getPageDataModel(filterModel, baseMapper.multiTableSelectByExample(example));
            } else {
                PageUtils.sortAndPagination(filterModel);
                Example example = new Example(resultMapClass);
                generaExample(example, filterModel);
                return PageUtils.getPageDataModel(filterModel, selectByExample(example));
            }
        } catch (MapperException e) {
            throw MessageUtils.buildException(ApiResultCode.QUERY_DATA_FAIL, e.getMessage());
        }
    }

    /**
     * Turns the orders into an SQL ORDER BY list. Entries with an empty sort or order are skipped,
     * and the rest pass PageUtils.sqlValidate before being appended. A sort whose prefix before
     * the first dot is not the entity's default alias is kept whole, e.g. "dept.name" with "desc"
     * gives "dept.name desc". A sort with no dot, or with the default alias, is requalified, e.g.
     * "createdDate" with "asc" gives the example's table alias plus ".createdDate asc". Entries
     * are comma-joined with no trailing comma; a null model, no orders or only skipped entries
     * give "".
     */
    private String generaOrderBy(FilterModel filterModel, MultiTableSelectExample example, Class<T> resultMapClass) {
        if (filterModel == null) {
            return "";
        }
        List<Orders> orders = filterModel.getOrders();
        if (CollectionUtils.isEmpty(orders)) {
            return "";
        }
        StringBuilder orderBy = new StringBuilder();
        for (Orders order : orders) {
            if(StringUtils.isEmpty(order.getSort())||StringUtils.isEmpty(order.getOrder())){
                continue;
            }
            //排序字段安全验证
            PageUtils.sqlValidate(order.getSort() ,order.getOrder());
            // No dot gives an empty prefix; for "a.b.c" the prefix is "a".
            String prefix = StringUtils.indexOf(order.getSort(), ".") < 0 ? "" : StringUtils.substringBefore(order.getSort(), ".");
            if (StringUtils.isNotEmpty(prefix) && !CustomSqlHelper.getDefaultAlias(resultMapClass).trim().equals(prefix)) {
                String field = order.getSort();
                orderBy.append(field).append(' ').append(order.getOrder()).append(",");
            } else {
                //域字段
                String field = StringUtils.substring(order.getSort(), StringUtils.indexOf(order.getSort(), ".") + 1);
                orderBy.append(ExampleOGNL.getTableAlias(example))
                        .append(".").append(field).append(' ').append(order.getOrder()).append(",");
            }
        }
        return StringUtils.removeEnd(orderBy.toString(), ",");
    }

    /**
     * Single-table translation: every filter lands in one AND criteria on the main entity.
     */
    protected void generaExample(Example example, FilterModel filterModel) {
        if (filterModel == null || CollectionUtils.isEmpty(filterModel.getFilters())) {
            return;
        }
        Example.Criteria criteria = example.createCriteria();
        for (Filter filter : filterModel.getFilters()) {
            Operation operation = filter.getOperation();
            // Any alias prefix is stripped, so "t.name" and "name" both become "name"; with
            // several dots only the first segment is removed.
            String field = StringUtils.substring(filter.getField(), StringUtils.indexOf(filter.getField(), ".") + 1);
            getFilterExample(filter, operation, field, criteria);
        }
        // getFilterExample skips filters it cannot apply, so the criteria may end up with no
        // conditions; it is then removed from the ored criteria instead of being left empty.
        if (CollectionUtils.isEmpty(criteria.getCriteria())) {
            example.getOredCriteria().remove(criteria);
        }
    }

    /**
     * Joined translation. Joins are added before the filter check, so a null model or an empty
     * filter list still yields the associated columns. Two criteria are kept and combined with
     * and: exampleCriteria for fields of the main entity and multiTableCriteria for fields of
     * joined tables; each is removed at the end if no condition reached it.
     */
    protected void generaExample(MultiTableSelectExample example, FilterModel filterModel, Set<EntityColumn> keyColumnSet, Class<T> resultMapClass) {

        generateAssociation(keyColumnSet, example);

        if (filterModel == null || CollectionUtils.isEmpty(filterModel.getFilters())) {
            return;
        }

        Example.Criteria exampleCriteria = example.createCriteria();
        MultiTableExample.MultiTableCriteria multiTableCriteria = example.createMultiTableCriteria();
        example.and(multiTableCriteria);
        for (Filter filter : filterModel.getFilters()) {
            Operation operation = filter.getOperation();
            String prefix = StringUtils.indexOf(filter.getField(), ".") < 0 ? "" : StringUtils.substringBefore(filter.getField(), ".");
            // With a prefix other than the default alias, e.g. "dept.name", the full dotted name
            // goes to the multi-table criteria; otherwise the prefix is stripped as in the
            // single-table version.
            if (StringUtils.isNotEmpty(prefix) && !CustomSqlHelper.getDefaultAlias(resultMapClass).trim().equals(prefix)) {
                String field = filter.getField();
                getFilterExample(filter, operation, field, multiTableCriteria);

            } else {
                //域字段
                String field = StringUtils.substring(filter.getField(), StringUtils.indexOf(filter.getField(), ".") + 1);
                getFilterExample(filter, operation, field, exampleCriteria);

            }
        }
        if (CollectionUtils.isEmpty(exampleCriteria.getCriteria())) {
            example.getOredCriteria().remove(exampleCriteria);
        }
        if (CollectionUtils.isEmpty(multiTableCriteria.getCriteria())) {
            example.getOredCriteria().remove(multiTableCriteria);
        }
    }

    /**
     * Adds at most one condition per filter and silently skips filters it cannot apply. For String
     * filters an empty string or empty List counts as no value. Date and DateTime values become a
     * Date (a Date is used as is, anything else goes through DateUtils.parseDate), and an
     * unparsable value raises REQUIRE_PARAM_IS_ERROR.
     */
    private void getFilterExample(Filter filter, Operation operation, String field, Example.Criteria criteria) {
        Object value = filter.getValue();

        // A null value drops the filter, except for IsNull and IsNotNull, which take no value.
        if (value == null && !Operation.IsNull.equals(operation) && !Operation.IsNotNull.equals(operation)) {
            //不处理
            return;
        }
        if (FieldType.String.equals(filter.getFieldType())) {
            if (value instanceof String && StringUtils.isEmpty((String) value)) {
                return;
            }
            if (value instanceof List && CollectionUtils.isEmpty((List) value)) {
                return;
            }
        }
        // The null guard is needed because IsNull and IsNotNull pass the check above with a null
        // value.
        if (value != null && (FieldType.Date.equals(filter.getFieldType())
                || FieldType.DateTime.equals(filter.getFieldType()))) {
            //日期格式，需要特殊处理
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
            // Date filters floor to midnight, e.g. a value at 15:30 becomes 00:00:00.000 of that
            // day; DateTime values keep their time.
            if (FieldType.Date.equals(filter.getFieldType())) {
                // 日期筛选只精确到天，这里用向下取整的方式。
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
            }
            // Only the four range operations receive the adjusted Date; Eq, NotEq and the other
            // operations keep the value as passed in.
            if (Operation.GreaterThan.equals(operation) || Operation.GreaterThanEq.equals(operation)) {
                // 大于，大于等于比较的是向下取整值，如2020-06-18，表示2020-06-18 00:00:00的值
                value = calendar.getTime();
            }
            if (Operation.LessThan.equals(operation) || Operation.LessThanEq.equals(operation)) {
                // LessThanEq on a Date covers the whole day: the floored 00:00:00.000 plus one day
                // minus one millisecond gives 23:59:59.999 of the same day. LessThan keeps
                // midnight and so excludes that day.
                if (FieldType.Date.equals(filter.getFieldType()) && Operation.LessThanEq.equals(operation)) {
                    // 上一步已经向下取整了，这里小于等于的日期精确到天即可。因此日期后推一天，再减一个毫秒
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                    calendar.add(Calendar.MILLISECOND, -1);
                }
                value = calendar.getTime();
            }
        }
        switch (operation) {
            case Eq:
                criteria.andEqualTo(field, value);
                break;
            case NotEq:
                criteria.andNotEqualTo(field, value);
                break;
            // The LIKE operations apply only to String filters; for other field types no condition
            // is added. SqlUtils builds the pattern from the value.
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
            // In and NotIn need an Iterable value; a single non-Iterable value adds nothing.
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
            // Operations not listed add no condition.
            default:
        }
    }


    /**
     * Hook order is validateData, beforeSave, path calculation, then the selective update;
     * afterSave runs only when a row was updated. With rollbackFor set to Exception, an exception
     * from afterSave also rolls back the update when called through the transactional proxy.
     */
    @Override
    @Transactional(rollbackFor = {Exception.class})
    public int updateSelective(T entity) {
        this.validateData(entity, "updateSelective");
        this.beforeSave(entity, "updateSelective");
        setFullHierarchicalEntity(entity);
        int result = baseMapper.updateByPrimaryKeySelective(entity);
        if (result > 0) {
            this.afterSave(entity, "updateSelective");
        }
        return result;
    }

    /**
     * Same steps and selective update as updateSelective; only the method name passed to the hooks
     * differs.
     */
    @Deprecated
    @Override
    @Transactional(rollbackFor = {Exception.class})
    public int update(T entity) {
        this.validateData(entity, "update");
        this.beforeSave(entity, "update");
        setFullHierarchicalEntity(entity);
        int result = baseMapper.updateByPrimaryKeySelective(entity);
        if (result > 0) {
            this.afterSave(entity, "update");
        }
        return result;
    }

    /**
     * Hooks and the path calculation act on the caller's object before the stored row is loaded,
     * so their changes are then copied onto it unless they touch TENANT_PROPERTIES.
     */
    @Override
    @Transactional(rollbackFor = {Exception.class})
    public int updateAll(T entity) {
        this.validateData(entity, "updateAll");
        this.beforeSave(entity, "updateAll");
        setFullHierarchicalEntity(entity);
        // For EntityImpl types the stored row is loaded and every property except
        // TENANT_PROPERTIES is copied onto it. The full update then writes the incoming values,
        // nulls included, while the listed audit, owner, tenant and org fields keep their stored
        // values. The hierarchy paths computed above are copied as well. If no row has this id,
        // nothing is updated.
        if (EntityImpl.class.isAssignableFrom(entity.getClass())) {
            // The stored row is loaded through selectById, so an entity with AssociatedTable
            // columns is read by the joined query; the id is read as a String id.
            T old = this.selectById(((EntityImpl<String>) entity).getId());
            if (old == null) {
                return 0;
            }
            BeanUtils.copyProperties(entity, old, TENANT_PROPERTIES);
            entity = old;
        }
        // When the EntityImpl branch ran, entity is now the merged stored instance, so afterSave
        // receives that object rather than the caller's.
        int result = baseMapper.updateByPrimaryKey(entity);
        if (result > 0) {
            this.afterSave(entity, "updateAll");
        }
        return result;
    }

    /**
     * The selective insert leaves null properties out of the statement; afterSave runs only when
     * the insert reports an affected row.
     */
    @Override
    @Transactional(rollbackFor = {Exception.class})
    public int insert(T entity) {
        this.validateData(entity, "insert");
        this.beforeSave(entity, "insert");
        setFullHierarchicalEntity(entity);
        int result = baseMapper.insertSelective(entity);
        if (result > 0) {
            this.afterSave(entity, "insert");
        }
        return result;
    }

    /**
     * Counts rows equal to the entity's non-null properties; true when at least one matches.
     */
    @Override
    public Boolean containsByEntity(T entity) {
        return baseMapper.selectCount(entity) > 0;
    }

    /**
     * Same test with an Example or other condition object passed straight to selectCountByExample.
     */
    @Override
    public Boolean contains(Object example) {
        return baseMapper.selectCountByExample(example) > 0;
    }


    /**
     * 新增和修改的时候前置校验方法
     *
     * @param entity
     */
    protected void validateData(T entity) {
    }

    /**
     * 新增、修改、保存全量更新等各方法调用时前置校验方法
     *
     * @param entity     实体信息
     * @param methodName 调用方法名称
     */
    protected void validateData(T entity, String methodName) {
        // The two-argument hooks let a subclass act on the calling method's name ("insert",
        // "update", "updateSelective" or "updateAll"); by default they forward to the one-argument
        // forms, which do nothing until overridden.
        validateData(entity);
    }

    /**
     * 新增和修改的时候前置方法
     *
     * @param entity
     */
    protected void beforeSave(T entity) {
    }

    /**
     * 新增、修改、保存全量更新等各方法调用时前置方法
     *
     * @param entity     实体信息
     * @param methodName 调用方法名称
     */
    protected void beforeSave(T entity, String methodName) {
        // Forwards to the one-argument hook, dropping the method name.
        beforeSave(entity);
    }

    /**
     * 新增和修改的时候后置方法
     *
     * @param entity
     */
    protected void afterSave(T entity) {
    }

    /**
     * 新增、修改、保存全量更新等各方法调用时后置方法
     *
     * @param entity     实体信息
     * @param methodName 调用方法名称
     */
    protected void afterSave(T entity, String methodName) {
        // Forwards like beforeSave; the save methods reach it only after a positive mapper result.
        afterSave(entity);
    }

    /**
     * Overload with ignoreDeleted false, so rows marked deleted also count as conflicts.
     */
    protected void validateUnique(Class<?> clazz, EntityImpl<String> entity, String attributeName,
                                  Object attributeValue, ApiResultCode exceptionResultCode) {
        validateUnique(clazz, entity, attributeName, attributeValue, exceptionResultCode, false);
    }

    /**
     * Overload with ignoreDeleted false, querying the entity's own runtime class.
     */
    protected void validateUnique(EntityImpl<String> entity, String attributeName,
                                  Object attributeValue, ApiResultCode exceptionResultCode) {
        validateUnique(entity, attributeName, attributeValue, exceptionResultCode, false);
    }

    /**
     * Throws exceptionResultCode with attributeValue when another row of clazz has the same
     * attributeName value. The entity's own id is excluded; a null id becomes "", so for a new
     * entity every row with that value conflicts. Example: saving id "A" with code "X" fails only
     * if a row other than "A" has code "X". With ignoreDeleted, only rows with deleted = false
     * count, and a null attributeValue skips the check.
     */
    protected void validateUnique(Class<?> clazz, EntityImpl<String> entity, String attributeName,
                                  Object attributeValue, ApiResultCode exceptionResultCode, Boolean ignoreDeleted) {

        if (attributeValue == null) {
            return;
        }
        Sqls sqls = Sqls.custom()
                .andNotEqualTo("id", StringUtils.defaultString(entity.getId())).andEqualTo(attributeName, attributeValue);
        if (ignoreDeleted) {
            sqls.andEqualTo("deleted", Boolean.FALSE);
        }
        List<Object> result = (List<Object>)
                selectByExample(Example.builder(clazz)
                        .where(sqls).build());
        if (CollectionUtils.isNotEmpty(result)) {
            throw MessageUtils.buildException(exceptionResultCode, attributeValue);
        }
    }

    /**
     * Same check as the explicit-class version, but the query runs against the entity's runtime
     * class.
     */
    protected void validateUnique(EntityImpl<String> entity, String attributeName,
                                  Object attributeValue, ApiResultCode exceptionResultCode, Boolean ignoreDeleted) {

        if (attributeValue == null) {
            return;
        }
        Sqls sqls = Sqls.custom()
                .andNotEqualTo("id", StringUtils.defaultString(entity.getId())).andEqualTo(attributeName, attributeValue);
        if (ignoreDeleted) {
            sqls.andEqualTo("deleted", Boolean.FALSE);
        }
        List<Object> result = (List<Object>)
                selectByExample(Example.builder(entity.getClass())
                        .where(sqls).build());
        if (CollectionUtils.isNotEmpty(result)) {
            throw MessageUtils.buildException(exceptionResultCode, attributeValue);
        }
    }

    /**
     * The caller supplies the whole condition; any matching row raises exceptionResultCode with
     * the given values passed to the message.
     */
    protected void validateBySqls(Class<?> clazz, Sqls sqls, ApiResultCode exceptionResultCode, Object... attributeValue) {
        List<Object> result = (List<Object>)
                selectByExample(Example.builder(clazz)
                        .where(sqls).build());
        if (CollectionUtils.isNotEmpty(result)) {
            throw MessageUtils.buildException(exceptionResultCode, attributeValue);
        }
    }
    /**
     * Fills the hierarchy fields of BusinessFullHierarchicalEntityWithOrg or
     * BusinessFullHierarchicalEntityWithCo entities before saving; other types are left alone, and
     * the WithOrg type is checked first. The parent is loaded with selectById from this service's
     * table. Without a parent id, or when the parent row is missing, fullPathName is just the name
     * and allParent is left unchanged. Example: parent "p1" with allParent "p0" and fullPathName
     * "Root/Dept", entity name "Team", gives allParent "p1 p0" and fullPathName "Root/Dept/Team".
     */
    private void setFullHierarchicalEntity(T entity){
        if(BusinessFullHierarchicalEntityWithOrg.class.isAssignableFrom(entity.getClass())){
            String parent = ((BusinessFullHierarchicalEntityWithOrg)entity).getParent();
            if(StringUtils.isEmpty(parent)) {
                ((BusinessFullHierarchicalEntityWithOrg) entity).setFullPathName(((BusinessFullHierarchicalEntityWithOrg) entity).getName());
                return;
            }
            BusinessFullHierarchicalEntityWithOrg hierarchicalEntityWithOrg = (BusinessFullHierarchicalEntityWithOrg)selectById(parent);
            if(null ==hierarchicalEntityWithOrg){
                ((BusinessFullHierarchicalEntityWithOrg)entity).setFullPathName(((BusinessFullHierarchicalEntityWithOrg)entity).getName());
                return;
            }
            // Ancestor ids are space-separated, nearest first; a parent with blank allParent gives
            // just its own id.
            String allParent = StringUtils.isBlank(hierarchicalEntityWithOrg.getAllParent())?"":" "+ hierarchicalEntityWithOrg.getAllParent();
            ((BusinessFullHierarchicalEntityWithOrg)entity).setAllParent(parent + allParent);
            // A blank parent path adds no leading slash, so the result is the entity's name alone.
            String hierarchicalEntityWithOrgFullPathName = StringUtils.isBlank(hierarchicalEntityWithOrg.getFullPathName())?"":hierarchicalEntityWithOrg.getFullPathName()+'/';
            ((BusinessFullHierarchicalEntityWithOrg)entity).setFullPathName(hierarchicalEntityWithOrgFullPathName + ((BusinessFullHierarchicalEntityWithOrg)entity).getName());
        }
        else if(BusinessFullHierarchicalEntityWithCo.class.isAssignableFrom(entity.getClass())){
            // The WithCo branch follows the same rules as the WithOrg branch above.
            String parent = ((BusinessFullHierarchicalEntityWithCo)entity).getParent();
            if(StringUtils.isEmpty(parent)) {
                ((BusinessFullHierarchicalEntityWithCo) entity).setFullPathName(((BusinessFullHierarchicalEntityWithCo) entity).getName());
                return;
            }
            BusinessFullHierarchicalEntityWithCo hierarchicalEntityWithOrg = (BusinessFullHierarchicalEntityWithCo)selectById(parent);
            if(null ==hierarchicalEntityWithOrg){
                ((BusinessFullHierarchicalEntityWithCo)entity).setFullPathName(((BusinessFullHierarchicalEntityWithCo)entity).getName());
                return;
            }
            String allParent = StringUtils.isBlank(hierarchicalEntityWithOrg.getAllParent())?"":" "+ hierarchicalEntityWithOrg.getAllParent();
            ((BusinessFullHierarchicalEntityWithCo)entity).setAllParent(parent + allParent);
            String hierarchicalEntityWithOrgFullPathName = StringUtils.isBlank(hierarchicalEntityWithOrg.getFullPathName())?"":hierarchicalEntityWithOrg.getFullPathName()+'/';
            ((BusinessFullHierarchicalEntityWithCo)entity).setFullPathName(hierarchicalEntityWithOrgFullPathName + ((BusinessFullHierarchicalEntityWithCo)entity).getName());
        }
    }

}
