/*
 * Carries one order line of a payment as a mutable bean: a payment key, the order id and type, an
 * amount with its amount type, a sort position and a creator id. Each field has a plain getter and
 * setter with no validation or derived state.
 */
package com.renrelin.msf.payment.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

@ApiModel(description = "订单明细对象Vo")
public class PaymentDetailedVo {

	/**
	 * Marked required only in the Swagger model description; nothing in this class rejects a null
	 * id.
	 */
	@ApiModelProperty(value = "订单信息表主键", required = true)
	private Long paymentId;

	/**
	 * Starts at 0 for a fresh instance; setSortNo(null) replaces that default with null.
	 */
	@ApiModelProperty(value = "排序号")
	private Integer sortNo = 0;

	@ApiModelProperty(value = "订单号，由多个字段组成其中包括业务订单号", required = true)
    private String orderId;//订单id

	@ApiModelProperty(value = "订单类型")
	private String orderType;

	/**
	 * Defaults to "principal" until setAmountType is called, so an instance that never sets it
	 * still reports that type.
	 */
	@ApiModelProperty(value = "金额类型")
	private String amountType = "principal";

	/**
	 * No scale or rounding is applied on set, so the amount keeps whatever scale the caller
	 * supplied.
	 */
	@ApiModelProperty(value = "订单金额", required = true)
	private BigDecimal amount;

	@ApiModelProperty(value = "创建人ID")
	private Long createdBy;

    public Integer getSortNo() {
        return sortNo;
    }

    public void setSortNo(Integer sortNo) {
        this.sortNo = sortNo;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getAmountType() {
        return amountType;
    }

    public void setAmountType(String amountType) {
        this.amountType = amountType;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public Long getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(Long paymentId) {
        this.paymentId = paymentId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Long getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Long createdBy) {
        this.createdBy = createdBy;
    }
}
