/*
 * Plain request holder for querying shops by page, status, property companies and communities; it
 * has no table mapping and no validation.
 */
package com.renrelin.msf.org.vo.addressList;

import io.swagger.annotations.ApiModelProperty;

public class ShopParamsVO {

    /**
     * The getters and setters keep the underscores, so the property names stay snake_case, and a
     * JSON binder that uses bean properties reads page_no, not pageNo.
     */
    @ApiModelProperty(value = "分页参数")
    private Integer page_no;


    @ApiModelProperty(value = "分页参数")
    private Integer page_size;


    @ApiModelProperty(value = "商家状态")
    private String shop_disable;

    /**
     * Both ID arrays are nullable and may be empty; nothing here tells those cases apart, and the
     * setters store the given array reference without copying it.
     */
    @ApiModelProperty(value = "所属物业公司id")
    private Long[] tenant_ids;

    @ApiModelProperty(value = "所属小区id")
    private Long[] community_ids;

    public Integer getPage_no() {
        return page_no;
    }

    public void setPage_no(Integer page_no) {
        this.page_no = page_no;
    }

    public Integer getPage_size() {
        return page_size;
    }

    public void setPage_size(Integer page_size) {
        this.page_size = page_size;
    }

    public String getShop_disable() {
        return shop_disable;
    }

    public void setShop_disable(String shop_disable) {
        this.shop_disable = shop_disable;
    }

    public Long[] getTenant_ids() {
        return tenant_ids;
    }

    public void setTenant_ids(Long[] tenant_ids) {
        this.tenant_ids = tenant_ids;
    }

    public Long[] getCommunity_ids() {
        return community_ids;
    }

    public void setCommunity_ids(Long[] community_ids) {
        this.community_ids = community_ids;
    }
}
