/*
 * Prepares paging and ORDER BY for the next PageHelper query on the current thread, and wraps
 * query results in PageDataModel objects. Each sortAndPagination variant first calls pagination,
 * which starts a page from the PageModel, or a page of all rows when the model is null. It then
 * gathers the sort orders, checks each one through sqlValidate and hands the joined clause to
 * PageHelper.orderBy. The class-aware variants prefix sort fields that are declared in the entity
 * or its superclasses, using either the table name or the alias this_. PageHelper keeps this setup
 * per thread for the following query, so these calls belong directly before that query.
 */
package com.renrelin.msf.commons.base.util;

import com.renrelin.msf.commons.api.result.ApiResultCode;
import com.renrelin.msf.commons.core.exception.BaseException;
import com.renrelin.msf.commons.model.page.Orders;
import com.renrelin.msf.commons.model.page.PageDataModel;
import com.renrelin.msf.commons.model.page.PageModel;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.google.common.collect.Lists;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

import javax.persistence.Table;

import org.apache.commons.lang3.StringUtils;
import org.springframework.util.CollectionUtils;

/**
 * 类说明：分页处理工具类
 *
 */
public class PageUtils<T> {

    /**
     * Accepts one or more runs of word characters joined by dots, such as "create_time" or
     * "u.create_time". Spaces, commas and parentheses fail.
     */
    private static final Pattern SORT_FIELD_PATTERN = Pattern.compile("\\w+(\\.\\w+)*");

    private PageUtils() {
    }

    /**
     * 分页排序设置
     *
     * @param pageModel    查询条件
     * @param defaultSort  默认排序字段
     * @param defaultOrder 默认排序
     */
    public static void sortAndPagination(PageModel pageModel, String defaultSort, String defaultOrder) {

        //1.查询总记录条数 请求参数为空化，默认全部
        if (pagination(pageModel)) {
            // With a null model, the default order is applied on top of the page of all rows.
            PageHelper.orderBy(defaultSort + ' ' + defaultOrder);
            return;
        }

        //2.排序处理
        //2.1.获取前台请求排序参数
        List<Orders> orders = pageModel.getOrders();
        // The default order is also used when the model has paging but no orders.
        if (CollectionUtils.isEmpty(orders)) {
            PageHelper.orderBy(defaultSort + ' ' + defaultOrder);
            return;
        }

        StringBuilder orderBy = new StringBuilder();
        // The builder starts empty; getOrderString fills it and passes the result to PageHelper
        // itself.
        getOrderString(orders, orderBy);
    }

    /**
     * 分页排序
     *
     * @param pageModel
     */
    public static void sortAndPagination(PageModel pageModel) {

        //1.查询总记录条数 请求参数为空，默认全部
        if (pagination(pageModel)) {
            // This variant has no defaults, so a null model or an empty order list leaves the
            // query unsorted.
            return;
        }
        //2.排序处理
        //2.1.获取前台请求排序参数
        List<Orders> orders = pageModel.getOrders();
        if (CollectionUtils.isEmpty(orders)) {
            return;
        }

        StringBuilder orderBy = new StringBuilder();
        getOrderString(orders, orderBy);
    }

    public static void sortAndPagination(PageModel pageModel, String defaultSort, String defaultOrder, Class<?> classz) {
        //1.获取前端输入排序参数
        List<Orders> orders = new ArrayList<>();
        // A null model falls back to the single default order; pagination has already started the
        // page of all rows.
        if (pagination(pageModel)) {
            orders.add(new Orders(defaultSort, defaultOrder));
        } else {
            orders = pageModel.getOrders();
            if (CollectionUtils.isEmpty(orders)) {
                // A model without orders also falls back to the single default order.
                orders = Lists.newArrayList(new Orders(defaultSort, defaultOrder));
            }
        }

        //2.对子查询表处理
        StringBuilder orderBy = new StringBuilder();
        if (classz != null) {
            // The class must carry @Table, or getAnnotation returns null and this line throws. The
            // name is lower-cased, so @Table(name = "SYS_USER") makes the prefix "sys_user.".
            String name = classz.getAnnotation(Table.class).name().toLowerCase();

            //3.拼接自定义排序语句
            List<String> fieldList = new ArrayList<>();
            // Walks up the hierarchy to Object and collects the declared field names of each
            // class, so inherited fields also get the prefix.
            while (classz != null) {
                fieldList.addAll(new ArrayList(Lists.transform(Arrays.asList(classz.getDeclaredFields()), Field::getName)));
                classz = classz.getSuperclass();
            }
            getOrderString(orders, orderBy, name, fieldList);
        } else {
            getOrderString(orders, orderBy);
        }

    }

    /**
     * Like the class-aware variant with defaults, except that a null model or empty orders means
     * no ordering at all.
     */
    public static void sortAndPagination(PageModel pageModel, Class<?> classz) {
        //1.查询总记录条数 请求参数为空，默认全部
        if (pagination(pageModel)) {
            return;
        }
        //2.排序处理
        //2.1.获取前台请求排序参数
        List<Orders> orders = pageModel.getOrders();
        if (CollectionUtils.isEmpty(orders)) {
            return;
        }

        //3.对子查询表处理
        StringBuilder orderBy = new StringBuilder();
        if (classz != null) {
            //4.获取注解表名
            String name = classz.getAnnotation(Table.class).name().toLowerCase();

            //5.拼接自定义排序语句
            List<String> fieldList = new ArrayList<>();
            while (classz != null) {
                fieldList.addAll(new ArrayList(Lists.transform(Arrays.asList(classz.getDeclaredFields()), Field::getName)));
                classz = classz.getSuperclass();
            }
            getOrderString(orders, orderBy, name, fieldList);
        } else {
            getOrderString(orders, orderBy);
        }
    }

    /**
     * 级联多表查询,设置默认表别名(this_),设置排序
     *
     * @param pageModel
     * @param classz
     */
    public static void sortAndPaginationWithDefaultSort(PageModel pageModel, Class<?> classz) {
        //1.查询总记录条数 请求参数为空，默认全部
        if (pagination(pageModel)) {
            return;
        }
        //2.排序处理
        //2.1.获取前台请求排序参数
        List<Orders> orders = pageModel.getOrders();
        if (CollectionUtils.isEmpty(orders)) {
            return;
        }

        //3.对子查询表处理
        StringBuilder orderBy = new StringBuilder();
        // Matched fields get the fixed alias this_ instead of the @Table name, so no annotation is
        // needed. When there are no orders, no default order is applied.
        if (classz != null) {
            //4.当前表使用默认表别名this_
            String name = "this_";

            //5.拼接自定义排序语句
            List<String> fieldList = new ArrayList<>();
            while (classz != null) {
                fieldList.addAll(new ArrayList(Lists.transform(Arrays.asList(classz.getDeclaredFields()), Field::getName)));
                classz = classz.getSuperclass();
            }
            getOrderString(orders, orderBy, name, fieldList);
        } else {
            getOrderString(orders, orderBy);
        }
    }

    /**
     * The given clause goes to PageHelper unchanged; a null or empty clause leaves the query
     * unsorted.
     */
    public static void sortAndPagination(PageModel pageModel, String orderBy) {
        //1.查询总记录条数 请求参数为空，默认全部
        if (pagination(pageModel)) {
            return;
        }

        //2.拼接自定义排序语句
        if (StringUtils.isEmpty(orderBy)) {
            return;
        }
        PageHelper.orderBy(orderBy);
    }

    /**
     * Entries with an empty sort or order are skipped silently. An invalid entry throws and stops
     * the whole clause. The field match is exact and case-sensitive against Java field names.
     * Example: with name "sys_user" and fields containing createTime, the orders (createTime,
     * desc) and (dept.name, asc) give "sys_user.createTime desc,dept.name asc".
     */
    private static void getOrderString(List<Orders> orders, StringBuilder orderBy, String name, List<String> fieldList) {
        for (Orders order : orders) {
            if (!StringUtils.isEmpty(order.getSort()) && !StringUtils.isEmpty(order.getOrder())) {
                //1.Sql合法性校验
                sqlValidate(order.getSort(), order.getOrder());
                //2.判断当前表是否含有排序字段
                if (fieldList.contains(order.getSort())) {
                    orderBy.append(name)
                            .append('.')
                            .append(order.getSort())
                            .append(' ')
                            .append(order.getOrder())
                            .append(",");
                    continue;
                }
                orderBy.append(order.getSort())
                        .append(' ')
                        .append(order.getOrder())
                        .append(",");
            }
        }
        // removeEnd drops only the trailing comma. If every entry was skipped, an empty string is
        // passed.
        PageHelper.orderBy(StringUtils.removeEnd(orderBy.toString(), ","));
    }

    /**
     * Same loop as the prefixing overload, without any prefix.
     */
    private static void getOrderString(List<Orders> orders, StringBuilder orderBy) {
        for (Orders order : orders) {
            if (!StringUtils.isEmpty(order.getSort()) && !StringUtils.isEmpty(order.getOrder())) {
                //1.sql 校验
                sqlValidate(order.getSort(), order.getOrder());
                orderBy.append(order.getSort())
                        .append(' ')
                        .append(order.getOrder())
                        .append(",");
            }
        }
        PageHelper.orderBy(StringUtils.removeEnd(orderBy.toString(), ","));
    }

    /**
     * 获取PageDataModel
     *
     * @param pageModel pageModel
     * @param rows      查询数据
     */
    public static <T> PageDataModel<T> getPageDataModel(PageModel pageModel, Collection<T> rows) {
        //1.解决pageModel为空的异常
        if (null == pageModel) {
            return new PageDataModel<>(rows);
        }

        // Without both a page number and a size no page was started, so the rows are wrapped with
        // no paging data.
        if (null == pageModel.getPageNum() || null == pageModel.getPageSize()) {
            return new PageDataModel<>(rows);
        }

        try {
            // Only a PageHelper Page carries the total count. Any other collection, such as a list
            // built from the query result, is returned without totals.
            if (rows instanceof Page) {
                Page<T> page = (Page) rows;
                // The total is narrowed to int, so a count above Integer.MAX_VALUE would wrap.
                return new PageDataModel<>(rows, pageModel.getPageNum(), (int) page.getTotal(), pageModel.getPageSize());
            }
        } catch (Exception e) {
            // Any failure here is replaced by a BaseException that does not keep the cause.
            throw new BaseException("Get PageDataModel fail.");
        }

        return new PageDataModel<>(rows);
    }

    /**
     * @param pageModel     pageModel
     * @param pageDataModel pageDataModel
     * @param list          转换后数据
     */
    public static <T, K> PageDataModel<K> getPageDataModel(PageModel pageModel, PageDataModel<T> pageDataModel, List<K> list) {
        if (null == pageModel) {
            return new PageDataModel<>(list);
        }

        if (null == pageModel.getPageNum() || null == pageModel.getPageSize()) {
            return new PageDataModel<>(list);
        }

        // The total comes from pageDataModel, built by the first overload over the original rows,
        // while list holds the converted rows. pageDataModel and its total must not be null here.
        return new PageDataModel<>(list, pageModel.getPageNum(), pageDataModel.getTotal().intValue(), pageModel.getPageSize());
    }

    /**
     * 分页处理
     *
     * @param pageModel
     * @return
     */
    private static boolean pagination(PageModel pageModel) {
        //1.查询总记录条数 请求参数为空，默认全部
        if (null == pageModel) {
            // A null model starts a PageHelper page holding every row (page 1 of Integer.MAX_VALUE
            // rows, which PageHelper takes as no limit) and returns true, and callers then skip
            // the request orders.
            PageHelper.startPage(1, Integer.MAX_VALUE);
            return true;
        }
        //2.处理pageNum或者pageSize为空情况
        if (null == pageModel.getPageNum() && null != pageModel.getPageSize()) {
            // A missing page number is set to 0 only when a size is given, and the change is
            // written into the caller's model, where later getPageDataModel calls read it. If only
            // the size is missing, no page is started, but false is still returned, so sorting
            // still applies.
            pageModel.setPageNum(0);
        }
        if (null != pageModel.getPageNum() && null != pageModel.getPageSize()) {
            PageHelper.startPage(pageModel.getPageNum(), pageModel.getPageSize());
        }

        // Returning false tells callers to go on and apply the request's orders.
        return false;
    }

    /**
     * Sql校验 不合法则抛出异常
     *
     * @param sort  排序字段
     * @param order 排序方式
     */
    public static void sqlValidate(String sort, String order) {
        // Only sort is trimmed before matching, so an order of " asc" fails. For example, ("name",
        // "DESC") passes, while ("name,id", "asc") fails the pattern because of the comma.
        Boolean sortValidate = SORT_FIELD_PATTERN.matcher(sort.trim()).matches();
        Boolean orderValidate = "asc".equalsIgnoreCase(order) || "desc".equalsIgnoreCase(order);
        if (sortValidate && orderValidate) {
            return;
        }
        // Paging may already be started for this thread; the failed request must not leave it to
        // a later query on the same pooled thread.
        PageHelper.clearPage();
        // The error carries the rejected pair, for example "name,id asc".
        throw MessageUtils.buildException(ApiResultCode.SORT_STRING_ERROR, sort + ' ' + order);
    }
}
