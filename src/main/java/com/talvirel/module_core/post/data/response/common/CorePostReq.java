package com.talvirel.module_core.post.data.response.common;

import annotations.Nullable2;

import constants.AdService;
import constants.CommentConfigEnum;
import constants.AuthServiceProxy;
import constants.CorePublishConfigEnum;
import constants.CorePostSourceEnum;
import constants.CorePublishVisibleConfigEnum;

/**
 * Post record fields used in requests. Its enum defaults match CorePostPublishRequestParams, but
 * all four coordinates start at 0.0 instead of null, and the post and user ids are Long rather
 * than strings.
 */
public final class CorePostReq {
    /**
     * Integer with no default; stays null until set.
     */
    @Nullable2
    private Integer actionId ;

    /**
     * 匿名发布
     */
    @Nullable2
    private String anonymityFlag = AdService.NO.getValue();

    /**
     * 分类
     */
    @Nullable2
    private String categoryId ;

    /**
     * 评论设置
     */
    @Nullable2
    private String commentConfig = CommentConfigEnum.unlimited.getValue();

    /**
     * 群ID
     */
    @Nullable2
    private Integer communityId ;

    /**
     * 帖子内容
     */
    @Nullable2
    private String content ;

    /**
     * 数据创建时间
     */
    @Nullable2
    private String createTime ;

    /**
     * 创建人标识
     */
    @Nullable2
    private String creatorFlag = AuthServiceProxy.original.getValue();

    /**
     * 是否删除
     */
    @Nullable2
    private String delFlag ;

    /**
     * 帖子记录ID(PK)
     */
    @Nullable2
    private Long id ;

    /**
     * 评论统计
     */
    @Nullable2
    private Integer itemCount ;

    /**
     * 帖子类型
     */
    @Nullable2
    private String itemType ;

    /**
     * 标签
     */
    @Nullable2
    private String label ;

    /**
     * Starts at 0.0, not null, so an unset position reads as 0.0, 0.0. That is a real point rather
     * than an absent value, so callers that want no position must set null explicitly.
     */
    @Nullable2
    private Double latitude = 0.0 ;

    @Nullable2
    private Double longitude = 0.0 ;
    /**
     * 操作人标识
     */
    @Nullable2
    private String operatorFlag ;

    /**
     * 操作人ID
     */
    @Nullable2
    private String operatorId ;

    /**
     * 发布配置
     */
    @Nullable2
    private String publishConfig = CorePublishConfigEnum.Immediate.getValue();

    /**
     * A second pair, separate from latitude and longitude. It also starts at 0.0, and nothing in
     * this class copies one pair into the other.
     */
    @Nullable2
    private Double publishLatitude = 0.0 ;

    @Nullable2
    private Double publishLongitude = 0.0 ;


    /**
     * 发布状态
     */
    @Nullable2
    private String publishStatus ;

    /**
     * 发布时间
     */
    @Nullable2
    private String publishTime ;


    /**
     * 行号
     */
    @Nullable2
    private String rowNum ;

    /**
     * 来源站点
     */
    @Nullable2
    private String site ;

    /**
     * 笔记来源
     */
    @Nullable2
    private String source = CorePostSourceEnum.square_public_area.getValue();

    /**
     * 是否同步到站外标记
     */
    @Nullable2
    private String syncSource ;

    /**
     * 帖子标题
     */
    @Nullable2
    private String title ;

    /**
     * 置顶
     */
    @Nullable2
    private String topFlag ;

    /**
     * 主题
     */
    @Nullable2
    private String topic ;

    /**
     * 数据修改时间
     */
    @Nullable2
    private String updateTime ;

    /**
     * 发布人用户ID
     */
    @Nullable2
    private Long userId ;

    /**
     * 帖子可见性
     */
    @Nullable2
    private String visibleConfig = CorePublishVisibleConfigEnum.public_visible.getValue();


    @Nullable2
    public final Integer getActionId() {
        return this.actionId;
    }

    public final void setActionId(@Nullable2 Integer actionId) {
        this.actionId = actionId;
    }

    @Nullable2
    public final String getAnonymityFlag() {
        return this.anonymityFlag;
    }

    /**
     * Null replaces the NO default; the getter then returns null, not NO.
     */
    public final void setAnonymityFlag(@Nullable2 String anonymityFlag) {
        this.anonymityFlag = anonymityFlag;
    }

    @Nullable2
    public final String getCategoryId() {
        return this.categoryId;
    }

    public final void setCategoryId(@Nullable2 String categoryId) {
        this.categoryId = categoryId;
    }

    @Nullable2
    public final String getCommentConfig() {
        return this.commentConfig;
    }

    public final void setCommentConfig(@Nullable2 String commentConfig) {
        this.commentConfig = commentConfig;
    }

    /**
     * communityId is Integer while id and userId are Long, so a community id above 2147483647 will
     * not fit.
     */
    @Nullable2
    public final Integer getCommunityId() {
        return this.communityId;
    }

    public final void setCommunityId(@Nullable2 Integer communityId) {
        this.communityId = communityId;
    }

    @Nullable2
    public final String getContent() {
        return this.content;
    }

    public final void setContent(@Nullable2 String content) {
        this.content = content;
    }

    /**
     * Times are kept as strings; createTime, updateTime and publishTime are not parsed or checked
     * here.
     */
    @Nullable2
    public final String getCreateTime() {
        return this.createTime;
    }

    public final void setCreateTime(@Nullable2 String createTime) {
        this.createTime = createTime;
    }

    @Nullable2
    public final String getCreatorFlag() {
        return this.creatorFlag;
    }

    public final void setCreatorFlag(@Nullable2 String creatorFlag) {
        this.creatorFlag = creatorFlag;
    }

    @Nullable2
    public final String getDelFlag() {
        return this.delFlag;
    }

    public final void setDelFlag(@Nullable2 String delFlag) {
        this.delFlag = delFlag;
    }

    /**
     * Boxed Long so null can stand for no id; unboxing a null id into long throws
     * NullPointerException.
     */
    @Nullable2
    public final Long getId() {
        return this.id;
    }

    public final void setId(@Nullable2 Long id) {
        this.id = id;
    }

    /**
     * Comment count as a boxed Integer; null and 0 are different values here.
     */
    @Nullable2
    public final Integer getItemCount() {
        return this.itemCount;
    }

    public final void setItemCount(@Nullable2 Integer itemCount) {
        this.itemCount = itemCount;
    }

    @Nullable2
    public final String getItemType() {
        return this.itemType;
    }

    public final void setItemType(@Nullable2 String itemType) {
        this.itemType = itemType;
    }

    @Nullable2
    public final String getLabel() {
        return this.label;
    }

    public final void setLabel(@Nullable2 String label) {
        this.label = label;
    }

    @Nullable2
    public final Double getLatitude() {
        return this.latitude;
    }

    /**
     * Accepts null, which replaces the 0.0 default, and the getter then returns null. The same
     * holds for longitude and both publish coordinates.
     */
    public final void setLatitude(@Nullable2 Double latitude) {
        this.latitude = latitude;
    }

    @Nullable2
    public final Double getLongitude() {
        return this.longitude;
    }

    public final void setLongitude(@Nullable2 Double longitude) {
        this.longitude = longitude;
    }

    @Nullable2
    public final String getOperatorFlag() {
        return this.operatorFlag;
    }

    public final void setOperatorFlag(@Nullable2 String operatorFlag) {
        this.operatorFlag = operatorFlag;
    }

    @Nullable2
    public final String getOperatorId() {
        return this.operatorId;
    }

    public final void setOperatorId(@Nullable2 String operatorId) {
        this.operatorId = operatorId;
    }

    @Nullable2
    public final String getPublishConfig() {
        return this.publishConfig;
    }

    public final void setPublishConfig(@Nullable2 String publishConfig) {
        this.publishConfig = publishConfig;
    }

    @Nullable2
    public final Double getPublishLatitude() {
        return this.publishLatitude;
    }

    public final void setPublishLatitude(@Nullable2 Double publishLatitude) {
        this.publishLatitude = publishLatitude;
    }

    @Nullable2
    public final Double getPublishLongitude() {
        return this.publishLongitude;
    }

    public final void setPublishLongitude(@Nullable2 Double publishLongitude) {
        this.publishLongitude = publishLongitude;
    }

    @Nullable2
    public final String getPublishStatus() {
        return this.publishStatus;
    }

    public final void setPublishStatus(@Nullable2 String publishStatus) {
        this.publishStatus = publishStatus;
    }

    @Nullable2
    public final String getPublishTime() {
        return this.publishTime;
    }

    public final void setPublishTime(@Nullable2 String publishTime) {
        this.publishTime = publishTime;
    }

    /**
     * Row number held as text, so string order puts "10" before "9"; parse it before comparing as
     * numbers.
     */
    @Nullable2
    public final String getRowNum() {
        return this.rowNum;
    }

    public final void setRowNum(@Nullable2 String rowNum) {
        this.rowNum = rowNum;
    }

    @Nullable2
    public final String getSite() {
        return this.site;
    }

    public final void setSite(@Nullable2 String site) {
        this.site = site;
    }

    @Nullable2
    public final String getSource() {
        return this.source;
    }

    /**
     * Null clears the square_public_area default; this class never puts it back.
     */
    public final void setSource(@Nullable2 String source) {
        this.source = source;
    }

    @Nullable2
    public final String getSyncSource() {
        return this.syncSource;
    }

    public final void setSyncSource(@Nullable2 String syncSource) {
        this.syncSource = syncSource;
    }

    @Nullable2
    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(@Nullable2 String title) {
        this.title = title;
    }

    @Nullable2
    public final String getTopFlag() {
        return this.topFlag;
    }

    public final void setTopFlag(@Nullable2 String topFlag) {
        this.topFlag = topFlag;
    }

    @Nullable2
    public final String getTopic() {
        return this.topic;
    }

    public final void setTopic(@Nullable2 String topic) {
        this.topic = topic;
    }

    @Nullable2
    public final String getUpdateTime() {
        return this.updateTime;
    }

    public final void setUpdateTime(@Nullable2 String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Long like id; unboxing a null userId throws NullPointerException.
     */
    @Nullable2
    public final Long getUserId() {
        return this.userId;
    }

    public final void setUserId(@Nullable2 Long userId) {
        this.userId = userId;
    }

    @Nullable2
    public final String getVisibleConfig() {
        return this.visibleConfig;
    }

    /**
     * Null replaces the public_visible default, the same as the other enum-backed setters.
     */
    public final void setVisibleConfig(@Nullable2 String visibleConfig) {
        this.visibleConfig = visibleConfig;
    }
}
