/*
 * Persistence entity for one key/value attribute of a payment-method configuration, mapped to
 * table payment_paymentmethodconfigattrs. Style.normal makes tk.mybatis use the property names
 * unchanged as column names. It carries data only, through plain getters and setters.
 */
package com.renrelin.msf.payment.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.persistence.Id;
import javax.persistence.Table;

import tk.mybatis.mapper.annotation.NameStyle;
import tk.mybatis.mapper.code.Style;

/**
 * 支付方式-配置信息属性实体对象
 */
@NameStyle(Style.normal)
@ApiModel(description = "支付方式-配置信息属性实体对象")
@Table(name = "payment_paymentmethodconfigattrs")
public class PaymentMethodConfigAttrs {

    @Id
    @ApiModelProperty(value = "支付方式-配置信息表主键", required = true)
    private Long configId;//支付方式-配置信息表主键

    /**
     * required = true only marks the field in the Swagger docs; no validation annotation enforces
     * it here.
     */
    @ApiModelProperty(value = "支付方式-配置信息属性值", required = true)
    private String configValue;//支付方式-配置信息属性值

    @ApiModelProperty(value = "支付方式-配置信息属性键", required = true)
    private String configKey;//支付方式-配置信息属性键

    /**
     * 获取支付方式-配置信息表主键
     */
    public Long getConfigId() {
        return configId;
    }

    /**
     * 设置支付方式-配置信息表主键
     */
    public void setConfigId(Long configId) {
        this.configId = configId;
    }

    /**
     * 获取支付方式-配置信息属性值
     */
    public String getConfigValue() {
        return configValue;
    }

    /**
     * 设置支付方式-配置信息属性值
     */
    public void setConfigValue(String configValue) {
        this.configValue = configValue;
    }

    /**
     * 获取支付方式-配置信息属性键
     */
    public String getConfigKey() {
        return configKey;
    }

    /**
     * 设置支付方式-配置信息属性键
     */
    public void setConfigKey(String configKey) {
        this.configKey = configKey;
    }
}
