/*
 * Mirrors the refund fields of RefundFullVo, with the same names, types and plain setter-getter
 * pairs, but extends BaseSimpleVo instead of BaseFullVo. The two classes therefore differ only in
 * what their base classes add. Because the field lists are duplicated rather than shared, adding
 * or retyping a refund field in one class leaves the other unchanged.
 */
package com.renrelin.msf.payment.vo;

import com.renrelin.msf.commons.model.base.vo.BaseSimpleVo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

@ApiModel(description = "退款信息简单字段VO")
public class RefundSimpleVo extends BaseSimpleVo{

	/**
	 * Both amounts are BigDecimal, and the setters apply no scale or rounding, so values keep
	 * whatever scale the caller supplied.
	 */
	@ApiModelProperty(value = "订单金额")
    private BigDecimal orderAmount;

	@ApiModelProperty(value = "订单号")
    private String orderSn;

	/**
	 * A String, matching RefundFullVo but not the Long key in PaymentDetailedVo.
	 */
	@ApiModelProperty(value = "支付信息Id")
    private String paymentId;

	@ApiModelProperty(value = "退款方式ID")
    private String paymentMethodId;

	@ApiModelProperty(value = "退款金额")
    private BigDecimal refundAmount;

	@ApiModelProperty(value = "退款订单")
    private String refundOrderSn;

	@ApiModelProperty(value = "退款原因")
    private String refundReason;

	/**
	 * Holds the response text exactly as set; nothing here parses it or derives status from it.
	 */
	@ApiModelProperty(value = "退款响应结果")
    private String refundResponse;

	@ApiModelProperty(value = "签名")
    private String sign;

	@ApiModelProperty(value = "签名类型")
    private String signType;

	/**
	 * Null until set, as there is no default; the getter returns whatever was last stored,
	 * including null.
	 */
	@ApiModelProperty(value = "退款状态")
    private String status;



    public void setOrderAmount(BigDecimal orderAmount) {
        this.orderAmount = orderAmount;
    }
    public BigDecimal getOrderAmount() {
        return orderAmount;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }
    public String getOrderSn() {
        return orderSn;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }
    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentMethodId(String paymentMethodId) {
        this.paymentMethodId = paymentMethodId;
    }
    public String getPaymentMethodId() {
        return paymentMethodId;
    }

    public void setRefundAmount(BigDecimal refundAmount) {
        this.refundAmount = refundAmount;
    }
    public BigDecimal getRefundAmount() {
        return refundAmount;
    }

    public void setRefundOrderSn(String refundOrderSn) {
        this.refundOrderSn = refundOrderSn;
    }
    public String getRefundOrderSn() {
        return refundOrderSn;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }
    public String getRefundReason() {
        return refundReason;
    }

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

    public void setStatus(String status) {
        this.status = status;
    }
    public String getStatus() {
        return status;
    }




}
