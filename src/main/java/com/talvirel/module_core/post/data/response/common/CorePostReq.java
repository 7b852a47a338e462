/*
 * Describes one post as a flat set of nullable fields. These cover ids for the post, user,
 * community and action; text, title, topic and label; flags, status and times; two coordinate
 * pairs; and several configuration strings. Each field is read and replaced through its own getter
 * and setter. Nothing is validated, derived or linked between fields, so keeping related values
 * consistent is up to the caller.
 */
package com.talvirel.module_core.post.data.response.common;

import androidx.annotation.Nullable;

import enums.AnonymityFlagEnum;
import enums.CommentConfigEnum;
import enums.CreatorFlagEnum;
import enums.CorePublishConfigEnum;
import app.constants.PostSourceEnum;
import app.constants.CorePublishVisibleConfigEnum;

/**
 * Ten fields start with values: six configuration strings taken from enum values (anonymity,
 * comment, creator, publish, source, visibility) and four coordinates at 0.0. Every other field
 * starts null.
 */
public final class CorePostReq {
    /**
     * Boxed Integer, so an unset action stays null rather than 0.
     */
    @Nullable
    private Integer actionId ;

    /**
     * 匿名发布
     */
    @Nullable
    private String anonymityFlag = AnonymityFlagEnum.NO.getValue();

    /**
     * 分类
     */
    @Nullable
    private String categoryId ;

    /**
     * 评论设置
     */
    @Nullable
    private String commentConfig = CommentConfigEnum.unlimited.getValue();

    /**
     * 群ID
     */
    @Nullable
    private Integer communityId ;

    /**
     * 帖子内容
     */
    @Nullable
    private String content ;

    /**
     * 数据创建时间
     */
    @Nullable
    private String createTime ;

    /**
     * 创建人标识
     */
    @Nullable
    private String creatorFlag = CreatorFlagEnum.original.getValue();

    /**
     * 是否删除
     */
    @Nullable
    private String delFlag ;

    /**
     * 帖子记录ID(PK)
     */
    @Nullable
    private Long id ;

    /**
     * 评论统计
     */
    @Nullable
    private Integer itemCount ;

    /**
     * 帖子类型
     */
    @Nullable
    private String itemType ;

    /**
     * 标签
     */
    @Nullable
    private String label ;

    /**
     * Starts at 0.0, not null, so an untouched instance reports a real coordinate of 0.0 rather
     * than an absent one; a reader can't tell unset from an actual zero.
     */
    @Nullable
    private Double latitude = 0.0 ;

    /**
     * Same 0.0 start as latitude, with the same ambiguity.
     */
    @Nullable
    private Double longitude = 0.0 ;
    /**
     * 操作人标识
     */
    @Nullable
    private String operatorFlag ;

    /**
     * 操作人ID
     */
    @Nullable
    private String operatorId ;

    /**
     * 发布配置
     */
    @Nullable
    private String publishConfig = CorePublishConfigEnum.Immediate.getValue();

    /**
     * A second coordinate pair, separate from latitude and longitude; no code copies one pair into
     * the other, so setting only one leaves the other at 0.0.
     */
    @Nullable
    private Double publishLatitude = 0.0 ;

    /**
     * Pairs with publishLatitude and also starts at 0.0.
     */
    @Nullable
    private Double publishLongitude = 0.0 ;


    /**
     * 发布状态
     */
    @Nullable
    private String publishStatus ;

    /**
     * 发布时间
     */
    @Nullable
    private String publishTime ;


    /**
     * 行号
     */
    @Nullable
    private String rowNum ;

    /**
     * 来源站点
     */
    @Nullable
    private String site ;

    /**
     * 笔记来源
     */
    @Nullable
    private String source = PostSourceEnum.square_public_area.getValue();

    /**
     * 是否同步到站外标记
     */
    @Nullable
    private String syncSource ;

    /**
     * 帖子标题
     */
    @Nullable
    private String title ;

    /**
     * 置顶
     */
    @Nullable
    private String topFlag ;

    /**
     * 主题
     */
    @Nullable
    private String topic ;

    /**
     * 数据修改时间
     */
    @Nullable
    private String updateTime ;

    /**
     * 发布人用户ID
     */
    @Nullable
    private Long userId ;

    /**
     * 帖子可见性
     */
    @Nullable
    private String visibleConfig = CorePublishVisibleConfigEnum.public_visible.getValue();


    @Nullable
    public final Integer getActionId() {
        return this.actionId;
    }

    public final void setActionId(@Nullable Integer actionId) {
        this.actionId = actionId;
    }

    @Nullable
    public final String getAnonymityFlag() {
        return this.anonymityFlag;
    }

    /**
     * Null replaces the AnonymityFlagEnum.NO default, and nothing restores it.
     */
    public final void setAnonymityFlag(@Nullable String anonymityFlag) {
        this.anonymityFlag = anonymityFlag;
    }

    @Nullable
    public final String getCategoryId() {
        return this.categoryId;
    }

    public final void setCategoryId(@Nullable String categoryId) {
        this.categoryId = categoryId;
    }

    @Nullable
    public final String getCommentConfig() {
        return this.commentConfig;
    }

    /**
     * Overwrites the CommentConfigEnum.unlimited default; any string is accepted.
     */
    public final void setCommentConfig(@Nullable String commentConfig) {
        this.commentConfig = commentConfig;
    }

    @Nullable
    public final Integer getCommunityId() {
        return this.communityId;
    }

    /**
     * Community ids are Integer while id and userId are Long, so a community id above 2147483647
     * can't be held here.
     */
    public final void setCommunityId(@Nullable Integer communityId) {
        this.communityId = communityId;
    }

    @Nullable
    public final String getContent() {
        return this.content;
    }

    public final void setContent(@Nullable String content) {
        this.content = content;
    }

    @Nullable
    public final String getCreateTime() {
        return this.createTime;
    }

    /**
     * Times are plain strings; createTime and updateTime are never ordered or compared here.
     */
    public final void setCreateTime(@Nullable String createTime) {
        this.createTime = createTime;
    }

    @Nullable
    public final String getCreatorFlag() {
        return this.creatorFlag;
    }

    /**
     * Overwrites the CreatorFlagEnum.original default; operatorFlag is a separate field left
     * untouched.
     */
    public final void setCreatorFlag(@Nullable String creatorFlag) {
        this.creatorFlag = creatorFlag;
    }

    @Nullable
    public final String getDelFlag() {
        return this.delFlag;
    }

    public final void setDelFlag(@Nullable String delFlag) {
        // Only records the flag; all other data on the object stays as it was.
        this.delFlag = delFlag;
    }

    @Nullable
    public final Long getId() {
        return this.id;
    }

    /**
     * Boxed Long: null leaves the post id unset, distinct from 0.
     */
    public final void setId(@Nullable Long id) {
        this.id = id;
    }

    @Nullable
    public final Integer getItemCount() {
        return this.itemCount;
    }

    public final void setItemCount(@Nullable Integer itemCount) {
        // Stores the count as given; nothing here increments it or checks it against any list.
        this.itemCount = itemCount;
    }

    @Nullable
    public final String getItemType() {
        return this.itemType;
    }

    public final void setItemType(@Nullable String itemType) {
        this.itemType = itemType;
    }

    @Nullable
    public final String getLabel() {
        return this.label;
    }

    public final void setLabel(@Nullable String label) {
        this.label = label;
    }

    @Nullable
    public final Double getLatitude() {
        return this.latitude;
    }

    public final void setLatitude(@Nullable Double latitude) {
        this.latitude = latitude;
    }

    @Nullable
    public final Double getLongitude() {
        return this.longitude;
    }

    public final void setLongitude(@Nullable Double longitude) {
        this.longitude = longitude;
    }

    @Nullable
    public final String getOperatorFlag() {
        return this.operatorFlag;
    }

    public final void setOperatorFlag(@Nullable String operatorFlag) {
        this.operatorFlag = operatorFlag;
    }

    @Nullable
    public final String getOperatorId() {
        return this.operatorId;
    }

    public final void setOperatorId(@Nullable String operatorId) {
        this.operatorId = operatorId;
    }

    @Nullable
    public final String getPublishConfig() {
        return this.publishConfig;
    }

    /**
     * Overwrites the Immediate default; publishTime and publishStatus stay as they were.
     */
    public final void setPublishConfig(@Nullable String publishConfig) {
        this.publishConfig = publishConfig;
    }

    @Nullable
    public final Double getPublishLatitude() {
        return this.publishLatitude;
    }

    /**
     * Stores any Double, including null, which clears the 0.0 start value; no range is checked.
     */
    public final void setPublishLatitude(@Nullable Double publishLatitude) {
        this.publishLatitude = publishLatitude;
    }

    @Nullable
    public final Double getPublishLongitude() {
        return this.publishLongitude;
    }

    public final void setPublishLongitude(@Nullable Double publishLongitude) {
        this.publishLongitude = publishLongitude;
    }

    @Nullable
    public final String getPublishStatus() {
        return this.publishStatus;
    }

    public final void setPublishStatus(@Nullable String publishStatus) {
        this.publishStatus = publishStatus;
    }

    @Nullable
    public final String getPublishTime() {
        return this.publishTime;
    }

    public final void setPublishTime(@Nullable String publishTime) {
        // Stored as given; setting it does not change publishConfig.
        this.publishTime = publishTime;
    }

    @Nullable
    public final String getRowNum() {
        return this.rowNum;
    }

    /**
     * Row number kept as text, so ordering by it compares strings, where 10 sorts before 9.
     */
    public final void setRowNum(@Nullable String rowNum) {
        this.rowNum = rowNum;
    }

    @Nullable
    public final String getSite() {
        return this.site;
    }

    public final void setSite(@Nullable String site) {
        this.site = site;
    }

    @Nullable
    public final String getSource() {
        return this.source;
    }

    /**
     * Overwrites the square_public_area default from PostSourceEnum; null clears it.
     */
    public final void setSource(@Nullable String source) {
        this.source = source;
    }

    @Nullable
    public final String getSyncSource() {
        return this.syncSource;
    }

    public final void setSyncSource(@Nullable String syncSource) {
        this.syncSource = syncSource;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }

    @Nullable
    public final String getTopFlag() {
        return this.topFlag;
    }

    public final void setTopFlag(@Nullable String topFlag) {
        // Flag kept as a string; no value set here is checked against a list of allowed flags.
        this.topFlag = topFlag;
    }

    @Nullable
    public final String getTopic() {
        return this.topic;
    }

    public final void setTopic(@Nullable String topic) {
        this.topic = topic;
    }

    @Nullable
    public final String getUpdateTime() {
        return this.updateTime;
    }

    public final void setUpdateTime(@Nullable String updateTime) {
        this.updateTime = updateTime;
    }

    @Nullable
    public final Long getUserId() {
        return this.userId;
    }

    /**
     * Takes the publisher's id as a Long, while operatorId is a String; the two are never compared
     * here.
     */
    public final void setUserId(@Nullable Long userId) {
        this.userId = userId;
    }

    @Nullable
    public final String getVisibleConfig() {
        return this.visibleConfig;
    }

    /**
     * Overwrites the public_visible default; null leaves the post without a visibility value.
     */
    public final void setVisibleConfig(@Nullable String visibleConfig) {
        this.visibleConfig = visibleConfig;
    }
}
