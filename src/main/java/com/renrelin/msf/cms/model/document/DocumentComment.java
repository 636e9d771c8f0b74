/*
 * Maps a comment on a document to table cms_documentcomment through the tk.mybatis mapper,
 * extending the community-scoped base entity. documentId is the only validated field and the link
 * to the document; its @AssociatedTable names StdDocument's title field and the transient
 * documentTitle field as the pair to match. Status defaults to enabled and deleted to false, with
 * @LogicDelete turning mapper deletes into a flag update. Fields marked @Transient are never
 * stored.
 */
package com.renrelin.msf.cms.model.document;

import com.renrelin.msf.commons.model.annotation.AssociatedTable;
import com.renrelin.msf.commons.model.base.BusinessEntityWithCommunity;
import com.renrelin.msf.commons.model.base.Status;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

import tk.mybatis.mapper.annotation.LogicDelete;
import tk.mybatis.mapper.annotation.NameStyle;
import tk.mybatis.mapper.code.Style;

/**
 * 文档评论实体
 * 
 */
@Table(name = "cms_documentcomment")
@NameStyle(Style.normal)
@ApiModel(description="文档评论")
public class DocumentComment extends BusinessEntityWithCommunity {

	/**
	 * Fixed serialization id; unlike the advertisement entity it is public, so other code can read
	 * it.
	 */
	public static final long serialVersionUID = 5663754903871221744L;
	/**
	 * Null is rejected here; every other column of this entity may be null on validation.
	 */
	@NotNull
	@AssociatedTable(associatedClass = StdDocument.class, associatedField = "title", mappingField = "documentTitle")
    @ApiModelProperty(value = "所属文档id", required = true)
	private Long documentId;
    @ApiModelProperty(value = "所属文档名称")
	@Transient
	private String documentTitle;
    /**
     * Held as a free String with no validation, so nothing here checks it against another comment.
     */
    @ApiModelProperty(value = "上级评论")
	private String parent;
    @ApiModelProperty(value = "评论内容")
	private String content;
    @ApiModelProperty(value = " IP地址")
	private String ipAddress;
    @ApiModelProperty(value = "评价者昵称(冗余)")
	private String nickname;
    /**
     * No default, so a new comment holds null rather than 0; unboxing it for arithmetic throws
     * NullPointerException until it is set.
     */
    @ApiModelProperty(value = "点赞数")
	private Integer supportNum;
    @ApiModelProperty(value = "反对数")
	private Integer oppositeNum;
    /**
     * Starts enabled, so a new comment is active unless set otherwise.
     */
    @ApiModelProperty(value = "状态，0:未启用，1:已启用")
	private Integer status = Status.ENABLED.getValue();
    @ApiModelProperty(value = "状态名称")
	@Transient
	private String statusName;
	/**
	 * Starts false, so a newly created comment counts as not deleted.
	 */
	@LogicDelete
    @ApiModelProperty(value = "是否已删除，1:已删除，0:未删除")
	private Boolean deleted = false;

	public String getStatusName() {
		return statusName;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

	public Long getDocumentId() {
		return documentId;
	}

	public void setDocumentId(Long documentId) {
		this.documentId = documentId;
	}

	public String getDocumentTitle() {
		return documentTitle;
	}

	public void setDocumentTitle(String documentTitle) {
		this.documentTitle = documentTitle;
	}

	/**
	 * Accepts any Integer; no check limits it to the enabled or disabled codes.
	 */
	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getParent() {
		return parent;
	}

	public void setParent(String parent) {
		this.parent = parent;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public Integer getSupportNum() {
		return supportNum;
	}

	public void setSupportNum(Integer supportNum) {
		this.supportNum = supportNum;
	}

	public Integer getOppositeNum() {
		return oppositeNum;
	}

	public void setOppositeNum(Integer oppositeNum) {
		this.oppositeNum = oppositeNum;
	}

	public Integer getStatus() {
		return status;
	}

	public Boolean getDeleted() {
		return deleted;
	}

	public void setDeleted(Boolean deleted) {
		this.deleted = deleted;
	}
}
