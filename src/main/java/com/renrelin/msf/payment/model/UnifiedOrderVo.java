/*
 * Request object for placing a unified payment order, carrying the method id, the amount, the
 * order text, the order number and optional extras. Its constraints have no groups, so standard
 * Bean Validation checks them under the Default group. businessType and attributes start with
 * defaults, and the other fields are null until set. All members are plain getters and setters
 * with no logic.
 */
package com.renrelin.msf.payment.model;

import com.renrelin.msf.payment.dto.PaymentDetailedDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * 统一下单类
 */
@ApiModel(description = "统一下单实体对象")
public class UnifiedOrderVo {

    @NotBlank
    @ApiModelProperty(value = "支付方式ID：alipayApp(支付宝APP支付)，alipayQRCode(支付宝二维码支付)，alipayH5（支付宝手机网站支付），weixinApp(微信APP支付)，weixinQRCode(微信二维码支付)，weixinJSAPI（微信公众号支付），weixinH5（微信H5支付），weixinH5（微信H5支付）,weixinApplets(微信小程序）", required = true)
    private String paymentMethodId;

    /**
     * Only null is rejected, so a zero or negative amount still passes validation.
     */
    @NotNull
    @ApiModelProperty(value = "付款金额（元）", required = true)
    private BigDecimal amount;

    /**
     * Not validated, so the number may be left null.
     */
    @ApiModelProperty(value = "编号")
    private String sn;

    @NotBlank
    @ApiModelProperty(value = "订单主题", required = true)
    private String subject;

    @NotBlank
    @ApiModelProperty(value = "订单描述", required = true)
    private String body;

    /**
     * Validation rejects a blank order number.
     */
    @NotBlank
    @ApiModelProperty(value = "订单号")
    private String orderSn;
    /**
     * Defaults to "default" when the caller never sets it. Calling setBusinessType(null) still
     * leaves it null.
     */
    @ApiModelProperty(value = "业务类型")
    private String businessType="default";

    /**
     * Not validated here; nothing in this class links it to paymentMethodId being weixinJSAPI.
     */
    @ApiModelProperty(value = "公众号openid，paymentMethodId为weixinJSAPI时必填")
    private String openid;

    /**
     * Starts as an empty LinkedHashMap, so iteration follows insertion order and the getter
     * returns a map, not null, unless setAttributes(null) is called. The ban on ":" and "|" in
     * values is not checked in this class.
     */
    @ApiModelProperty(value = "其他业务字段（值不能包含“：”、“|”）")
    private Map<String, String> attributes = new LinkedHashMap<String, String>();

    /**
     * Stays null unless the caller sets it.
     */
    @ApiModelProperty(value = "订单明细对象")
    private List<PaymentDetailedDto> paymentDetaileds;

    @ApiModelProperty(value = "支付账户ID")
    private Long accountId;

    @ApiModelProperty(value = "社区ID")
    private Long communityId;

    @ApiModelProperty(value = "前台跳转页面标签")
    private String flag;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getPaymentMethodId() {
        return paymentMethodId;
    }

    public void setPaymentMethodId(String paymentMethodId) {
        this.paymentMethodId = paymentMethodId;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }


    /**
     * Returns the live map, so entries added by the caller become part of this request.
     */
    public Map<String, String> getAttributes() {
        return attributes;
    }

    public void setAttributes(Map<String, String> attributes) {
        this.attributes = attributes;
    }

    public List<PaymentDetailedDto> getPaymentDetaileds() {
        return paymentDetaileds;
    }

    public void setPaymentDetaileds(List<PaymentDetailedDto> paymentDetaileds) {
        this.paymentDetaileds = paymentDetaileds;
    }

    public Long getAccountId() {
        return accountId;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public Long getCommunityId() {
        return communityId;
    }

    public void setCommunityId(Long communityId) {
        this.communityId = communityId;
    }
}
