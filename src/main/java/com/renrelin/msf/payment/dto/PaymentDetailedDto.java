package com.renrelin.msf.payment.dto;

import com.renrelin.msf.payment.vo.PaymentDetailedVo;

import io.swagger.annotations.ApiModel;

/**
 * 订单明细, as a unified order request carries it: the same fields as PaymentDetailedVo.
 */
@ApiModel(description = "订单明细对象Dto")
public class PaymentDetailedDto extends PaymentDetailedVo {
}
