/*
 * Holds the full set of refund fields on top of those inherited from BaseFullVo. These cover the
 * original order's amount and number, the payment and payment-method references, the refund
 * amount, number, reason and response, a signature with its type, and a status. Each field has a
 * setter and getter that store and return it unchanged, so the object carries data but performs no
 * calculation, conversion or checking.
 */
package com.renrelin.msf.payment.vo;

import com.renrelin.msf.commons.model.base.vo.BaseFullVo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

@ApiModel(description = "退款信息完整字段VO")
public class RefundFullVo extends BaseFullVo{

	@ApiModelProperty(value = "订单金额")
    private BigDecimal orderAmount;

	@ApiModelProperty(value = "订单号")
    private String orderSn;

	/**
	 * Typed as String here, while PaymentDetailedVo holds its payment key as a Long, so moving the
	 * value between the two needs an explicit conversion.
	 */
	@ApiModelProperty(value = "支付信息Id")
    private String paymentId;

	@ApiModelProperty(value = "退款方式ID")
    private String paymentMethodId;

	/**
	 * Stored independently of orderAmount; this class never compares the two amounts, so a refund
	 * larger than the order is accepted as is.
	 */
	@ApiModelProperty(value = "退款金额")
    private BigDecimal refundAmount;

	@ApiModelProperty(value = "退款订单")
    private String refundOrderSn;

	@ApiModelProperty(value = "退款原因")
    private String refundReason;

	@ApiModelProperty(value = "退款响应结果")
    private String refundResponse;

	/**
	 * Kept as received text; this class neither computes nor verifies the signature against
	 * signType.
	 */
	@ApiModelProperty(value = "签名")
    private String sign;

	@ApiModelProperty(value = "签名类型")
    private String signType;

	/**
	 * A free-form String with no enumerated values or default, so it stays null until setStatus is
	 * called.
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
