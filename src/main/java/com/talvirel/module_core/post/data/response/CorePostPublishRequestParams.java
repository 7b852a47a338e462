package com.talvirel.module_core.post.data.response;

import annotations.Nullable2;

import constants.CommentConfigEnum;
import constants.AuthServiceProxy;
import constants.CorePublishConfigEnum;
import constants.CorePostSourceEnum;
import constants.CorePublishVisibleConfigEnum;

import com.renvator.module_common.db.model.post.CorePostPublishFileResource;
import com.renvator.module_common.db.model.post.VotePublishInfo;

import java.util.List;

/**
 * Parameters for publishing a post. Six string fields start from enum values, so an untouched
 * instance asks for public visibility, unlimited comments, immediate publishing, the
 * square_public_area source, the original creator flag and anonymity NO. Setters accept null,
 * which replaces a default rather than restoring it.
 */
public final class CorePostPublishRequestParams {

    @Nullable2
    private String content ;

    @Nullable2
    private String site ;

    @Nullable2
    private String originalContent ;

    @Nullable2
    private String bizId ;

    /**
     * 同步来源标记
     */
    @Nullable2
    private String syncSource ;

    /**
     * Coordinates start as null here, whereas CorePostReq starts them at 0.0. Null means no
     * position, while 0.0 would be a real point.
     */
    @Nullable2
    private Double publishLatitude ;

    @Nullable2
    private Double publishLongitude ;

    /**
     * Publish time is held as a string; nothing here parses or checks its format.
     */
    @Nullable2
    private String publishTime ;

    /**
     * 笔记圈子ID
     */
    @Nullable2
    private String circleId ;

    /**
     * 1.分类
     */
    @Nullable2
    private String categoryId ;

    /**
     * 2.@的用户ID
     */
    @Nullable2
    private List<String> mentionUserIds ;

    /**
     * 4.话题标签
     */
    @Nullable2
    private List<String> topics ;

    /**
     * 6.指定可见成员的用户ID
     */
    @Nullable2
    private List<String> permissionUserIds ;

    /**
     * 3.发布来源
     */
    @Nullable2
    private String source = CorePostSourceEnum.square_public_area.getValue();

    /**
     * 帖子可见性
     */
    @Nullable2
    private String visibleConfig = CorePublishVisibleConfigEnum.public_visible.getValue();

    /**
     * 评论设置
     */
    @Nullable2
    private String commentConfig = CommentConfigEnum.unlimited.getValue();

    /**
     * 发布配置
     */
    @Nullable2
    private String publishConfig = CorePublishConfigEnum.Immediate.getValue();

    /**
     * 创建人标识
     */
    @Nullable2
    private String creatorFlag = AuthServiceProxy.original.getValue();

    /**
     * 匿名发布
     */
    @Nullable2
    private String anonymityFlag = constants.AdService.NO.getValue();


    /**
     * 投票参数
     */
    @Nullable2
    private VotePublishInfo voteInfo ;


    /**
     * Files attached to the post, kept in the caller's order.
     */
    @Nullable2
    private List<CorePostPublishFileResource> resource ;


    /**
     * 图文匹配打开传入这个
     */
    @Nullable2
    private String textToImage ;


    @Nullable2
    private String title ;


    @Nullable2
    public final String getAnonymityFlag() {
        return this.anonymityFlag;
    }

    /**
     * Passing null drops the NO default; the getter then returns null, not NO.
     */
    public final void setAnonymityFlag(@Nullable2 String anonymityFlag) {
        this.anonymityFlag = anonymityFlag;
    }

    @Nullable2
    public final String getBizId() {
        return this.bizId;
    }

    public final void setBizId(@Nullable2 String bizId) {
        this.bizId = bizId;
    }

    @Nullable2
    public final String getCategoryId() {
        return this.categoryId;
    }

    public final void setCategoryId(@Nullable2 String categoryId) {
        this.categoryId = categoryId;
    }

    @Nullable2
    public final String getCircleId() {
        return this.circleId;
    }

    public final void setCircleId(@Nullable2 String circleId) {
        this.circleId = circleId;
    }

    @Nullable2
    public final String getCommentConfig() {
        return this.commentConfig;
    }

    /**
     * Null replaces the unlimited default; this class never restores it.
     */
    public final void setCommentConfig(@Nullable2 String commentConfig) {
        this.commentConfig = commentConfig;
    }

    @Nullable2
    public final String getContent() {
        return this.content;
    }

    public final void setContent(@Nullable2 String content) {
        this.content = content;
    }

    @Nullable2
    public final String getCreatorFlag() {
        return this.creatorFlag;
    }

    public final void setCreatorFlag(@Nullable2 String creatorFlag) {
        this.creatorFlag = creatorFlag;
    }

    @Nullable2
    public final List<String> getMentionUserIds() {
        return this.mentionUserIds;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show up in this
     * request. The same holds for topics, permissionUserIds and resource.
     */
    public final void setMentionUserIds(@Nullable2 List<String> mentionUserIds) {
        this.mentionUserIds = mentionUserIds;
    }

    @Nullable2
    public final String getOriginalContent() {
        return this.originalContent;
    }

    public final void setOriginalContent(@Nullable2 String originalContent) {
        this.originalContent = originalContent;
    }

    @Nullable2
    public final List<String> getPermissionUserIds() {
        return this.permissionUserIds;
    }

    public final void setPermissionUserIds(@Nullable2 List<String> permissionUserIds) {
        this.permissionUserIds = permissionUserIds;
    }

    @Nullable2
    public final String getPublishConfig() {
        return this.publishConfig;
    }

    /**
     * Null replaces the Immediate default. publishTime is a separate field and is not filled in by
     * this setter.
     */
    public final void setPublishConfig(@Nullable2 String publishConfig) {
        this.publishConfig = publishConfig;
    }

    @Nullable2
    public final Double getPublishLatitude() {
        return this.publishLatitude;
    }

    /**
     * Each coordinate is set on its own, so a request can carry one without the other.
     */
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
    public final String getPublishTime() {
        return this.publishTime;
    }

    public final void setPublishTime(@Nullable2 String publishTime) {
        this.publishTime = publishTime;
    }

    @Nullable2
    public final List<CorePostPublishFileResource> getResource() {
        return this.resource;
    }

    public final void setResource(@Nullable2 List<CorePostPublishFileResource> resource) {
        this.resource = resource;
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
     * Null here clears the square_public_area default; this class never puts it back.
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
    public final String getTextToImage() {
        return this.textToImage;
    }

    public final void setTextToImage(@Nullable2 String textToImage) {
        this.textToImage = textToImage;
    }

    @Nullable2
    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(@Nullable2 String title) {
        this.title = title;
    }

    @Nullable2
    public final List<String> getTopics() {
        return this.topics;
    }

    public final void setTopics(@Nullable2 List<String> topics) {
        this.topics = topics;
    }

    @Nullable2
    public final String getVisibleConfig() {
        return this.visibleConfig;
    }

    public final void setVisibleConfig(@Nullable2 String visibleConfig) {
        this.visibleConfig = visibleConfig;
    }

    @Nullable2
    public final VotePublishInfo getVoteInfo() {
        return this.voteInfo;
    }

    public final void setVoteInfo(@Nullable2 VotePublishInfo voteInfo) {
        this.voteInfo = voteInfo;
    }
}
