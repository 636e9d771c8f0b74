/*
 * Persistence and API entity for one refund request, stored in table payment_refund and extending
 * BusinessEntityWithCommunity. Most business fields carry @NotNull checks that run only under the
 * AllFieldSaveOrUpdate validation group. A new instance starts with status set to
 * RefundStatus.WAIT's value, and extendAttributes is stored through a custom type handler. The
 * rest of the class is plain getters and setters with no logic.
 */
package com.renrelin.msf.payment.model;

import com.renrelin.msf.commons.model.base.BusinessEntityWithCommunity;
import com.renrelin.msf.commons.model.handler.JsonTypeHandler;
import com.renrelin.msf.commons.model.valid.AllFieldSaveOrUpdate;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;

import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import tk.mybatis.mapper.annotation.ColumnType;
import tk.mybatis.mapper.annotation.NameStyle;
import tk.mybatis.mapper.code.Style;

/**
 * Style.normal keeps the property names unchanged as column names.
 */
@Table(name = "payment_refund")
@NameStyle(Style.normal)
@ApiModel(description = "退款信息")
public class Refund extends BusinessEntityWithCommunity {

    @ApiModelProperty("编号")
    private String sn;

    /**
     * This constraint and the matching ones below have an explicit group, so they are checked only
     * when validation names AllFieldSaveOrUpdate. Under the Default group these fields may be
     * null.
     */
    @NotNull(groups = {AllFieldSaveOrUpdate.class})
    @ApiModelProperty("订单金额")
    private BigDecimal orderAmount;

    @NotNull(groups = {AllFieldSaveOrUpdate.class})
    @ApiModelProperty("订单号")
    private String orderSn;

    @NotNull(groups = {AllFieldSaveOrUpdate.class})
    @ApiModelProperty("业务类型")
    private String businessType;

    @NotNull(groups = {AllFieldSaveOrUpdate.class})
    @ApiModelProperty("支付信息Id")
    private Long paymentId;
    /**
     * 退款方式ID，
     */
    @NotNull(groups = {AllFieldSaveOrUpdate.class})
    @ApiModelProperty("退款方式ID")
    private String paymentMethodId;

    /**
     * 退款金额
     */
    @NotNull(groups = {AllFieldSaveOrUpdate.class})
    @ApiModelProperty("退款金额")
    private BigDecimal refundAmount;

    /**
     * 退款订单
     */
    @NotNull(groups = {AllFieldSaveOrUpdate.class})
    @ApiModelProperty("退款订单")
    private String refundOrderSn;

    /**
     * 退款原因
     */
    @NotNull(groups = {AllFieldSaveOrUpdate.class})
    @ApiModelProperty("退款原因")
    private String refundReason;

    /**
     * 退款日期
     */
    @ApiModelProperty("退款日期")
    private Date refundDate;

    @ApiModelProperty("退款响应结果")
    private String refundResponse;

    /**
     * 回调时间
     */
    @ApiModelProperty("回调时间")
    private Date responseDate;

    /**
     * 请求IP地址
     */
    @ApiModelProperty("请求IP地址")
    private String requestIpAddr;

    /**
     * 签名
     */
    @NotNull(groups = {AllFieldSaveOrUpdate.class})
    @ApiModelProperty("签名")
    private String sign;

    /**
     * 签名类型
     */
    @NotNull(groups = {AllFieldSaveOrUpdate.class})
    @ApiModelProperty("签名类型")
    private String signType;

    /**
     * 退款状态
     */
    @ApiModelProperty("退款状态")
    private String status;

    /**
     * 关联订单号
     */
    @ApiModelProperty("关联订单号")
    private Long orderId;

    /**
     * Persisted through JsonTypeHandler instead of as separate columns. The field is null until a
     * map is set.
     */
    @ApiModelProperty("额外参数")
    @ColumnType(typeHandler = JsonTypeHandler.class)
    private Map<String, Object> extendAttributes;


    /**
     * Every new Refund starts with RefundStatus.WAIT's value as its status, so a record saved
     * without calling setStatus keeps that value.
     */
    public Refund() {
        this.status = RefundStatus.WAIT.getValue();
    }

    /**
     * @param orderAmount 支付订单金额
     */
    public void setOrderAmount(BigDecimal orderAmount) {
        this.orderAmount = orderAmount;
    }

    public BigDecimal getOrderAmount() {
        return orderAmount;
    }

    /**
     * @param orderSn 订单号
     */
    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getOrderSn() {
        return orderSn;
    }

    /**
     * @param paymentId 支付信息Id
     */
    public void setPaymentId(Long paymentId) {
        this.paymentId = paymentId;
    }

    public Long getPaymentId() {
        return paymentId;
    }

    /**
     * @param paymentMethodId 付款方式ID
     */
    public void setPaymentMethodId(String paymentMethodId) {
        this.paymentMethodId = paymentMethodId;
    }

    public String getPaymentMethodId() {
        return paymentMethodId;
    }


    /**
     * 退款金额
     */
    public void setRefundAmount(BigDecimal refundAmount) {
        this.refundAmount = refundAmount;
    }

    public BigDecimal getRefundAmount() {
        return refundAmount;
    }

    /**
     * 退款订单
     */
    public void setRefundOrderSn(String refundOrderSn) {
        this.refundOrderSn = refundOrderSn;
    }

    public String getRefundOrderSn() {
        return refundOrderSn;
    }

    /**
     * 退款原因
     */
    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public String getRefundReason() {
        return refundReason;
    }


    /**
     * @param refundResponse 退款响应结果
     */
    public void setRefundResponse(String refundResponse) {
        this.refundResponse = refundResponse;
    }

    public String getRefundResponse() {
        return refundResponse;
    }


    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSign() {
        return sign;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public String getSignType() {
        return signType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    public Date getRefundDate() {
        return refundDate;
    }

    public void setRefundDate(Date refundDate) {
        this.refundDate = refundDate;
    }

    public String getRequestIpAddr() {
        return requestIpAddr;
    }

    public void setRequestIpAddr(String requestIpAddr) {
        this.requestIpAddr = requestIpAddr;
    }


    public Date getResponseDate() {
        return responseDate;
    }

    public void setResponseDate(Date responseDate) {
        this.responseDate = responseDate;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    /**
     * Returns the stored map itself, so changes made through it alter this entity.
     */
    public Map<String, Object> getExtendAttributes() {
        return extendAttributes;
    }

    public void setExtendAttributes(Map<String, Object> extendAttributes) {
        this.extendAttributes = extendAttributes;
    }
}
