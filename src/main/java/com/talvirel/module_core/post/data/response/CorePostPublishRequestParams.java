/*
 * Collects the fields of one post publish request: text, title, location, timing, category,
 * circle, mentioned users, topics, visibility members, vote data and attached file resources. It
 * is a plain holder, and each field is read and replaced through its own getter and setter.
 * Nothing is validated or derived, so a caller fills what it needs before use.
 */
package com.talvirel.module_core.post.data.response;

import androidx.annotation.Nullable;

import enums.CommentConfigEnum;
import enums.CreatorFlagEnum;
import enums.AnonymityFlagEnum;
import enums.CorePublishConfigEnum;
import app.constants.PostSourceEnum;
import app.constants.CorePublishVisibleConfigEnum;

import com.renvator.module_common.db.model.post.CorePostPublishFileResource;
import com.renvator.module_common.db.model.post.VotePublishInfo;

import java.util.List;

/**
 * Six string settings start filled from enum values: source, visibleConfig, commentConfig,
 * publishConfig, creatorFlag and anonymityFlag. Every other field starts null, so an untouched
 * instance still carries those six defaults.
 */
public final class CorePostPublishRequestParams {

    @Nullable
    private String content ;

    @Nullable
    private String site ;

    /**
     * Kept beside content as a second text field; no code here keeps the two in step, so each must
     * be set on its own.
     */
    @Nullable
    private String originalContent ;

    @Nullable
    private String bizId ;

    /**
     * 同步来源标记
     */
    @Nullable
    private String syncSource ;

    /**
     * Boxed with no initializer, so an unset latitude stays null rather than 0.0, unlike the
     * coordinate fields of CorePostReq.
     */
    @Nullable
    private Double publishLatitude ;

    @Nullable
    private Double publishLongitude ;

    /**
     * Held as free text; no format is checked or parsed here.
     */
    @Nullable
    private String publishTime ;

    /**
     * 笔记圈子ID
     */
    @Nullable
    private String circleId ;

    /**
     * 1.分类
     */
    @Nullable
    private String categoryId ;

    /**
     * 2.@的用户ID
     */
    @Nullable
    private List<String> mentionUserIds ;

    /**
     * 4.话题标签
     */
    @Nullable
    private List<String> topics ;

    /**
     * 6.指定可见成员的用户ID
     */
    @Nullable
    private List<String> permissionUserIds ;

    /**
     * 3.发布来源
     */
    @Nullable
    private String source = PostSourceEnum.square_public_area.getValue();

    /**
     * 帖子可见性
     */
    @Nullable
    private String visibleConfig = CorePublishVisibleConfigEnum.public_visible.getValue();

    /**
     * 评论设置
     */
    @Nullable
    private String commentConfig = CommentConfigEnum.unlimited.getValue();

    /**
     * 发布配置
     */
    @Nullable
    private String publishConfig = CorePublishConfigEnum.Immediate.getValue();

    /**
     * 创建人标识
     */
    @Nullable
    private String creatorFlag = CreatorFlagEnum.original.getValue();

    /**
     * 匿名发布
     */
    @Nullable
    private String anonymityFlag = AnonymityFlagEnum.NO.getValue();


    /**
     * 投票参数
     */
    @Nullable
    private VotePublishInfo voteInfo ;


    /**
     * Attached files in caller order; null and an empty list are both kept as given.
     */
    @Nullable
    private List<CorePostPublishFileResource> resource ;


    /**
     * 图文匹配打开传入这个
     */
    @Nullable
    private String textToImage ;


    @Nullable
    private String title ;


    @Nullable
    public final String getAnonymityFlag() {
        return this.anonymityFlag;
    }

    /**
     * Replacing the AnonymityFlagEnum.NO default lasts for this instance: passing null leaves the
     * field null, and nothing restores the default.
     */
    public final void setAnonymityFlag(@Nullable String anonymityFlag) {
        this.anonymityFlag = anonymityFlag;
    }

    @Nullable
    public final String getBizId() {
        return this.bizId;
    }

    public final void setBizId(@Nullable String bizId) {
        this.bizId = bizId;
    }

    @Nullable
    public final String getCategoryId() {
        return this.categoryId;
    }

    public final void setCategoryId(@Nullable String categoryId) {
        this.categoryId = categoryId;
    }

    @Nullable
    public final String getCircleId() {
        return this.circleId;
    }

    public final void setCircleId(@Nullable String circleId) {
        this.circleId = circleId;
    }

    @Nullable
    public final String getCommentConfig() {
        return this.commentConfig;
    }

    public final void setCommentConfig(@Nullable String commentConfig) {
        this.commentConfig = commentConfig;
    }

    @Nullable
    public final String getContent() {
        return this.content;
    }

    public final void setContent(@Nullable String content) {
        this.content = content;
    }

    @Nullable
    public final String getCreatorFlag() {
        return this.creatorFlag;
    }

    public final void setCreatorFlag(@Nullable String creatorFlag) {
        this.creatorFlag = creatorFlag;
    }

    @Nullable
    public final List<String> getMentionUserIds() {
        return this.mentionUserIds;
    }

    /**
     * Stores the caller's list itself, not a copy, so adding an id to that list later also changes
     * this request; duplicates are not removed.
     */
    public final void setMentionUserIds(@Nullable List<String> mentionUserIds) {
        this.mentionUserIds = mentionUserIds;
    }

    @Nullable
    public final String getOriginalContent() {
        return this.originalContent;
    }

    public final void setOriginalContent(@Nullable String originalContent) {
        this.originalContent = originalContent;
    }

    @Nullable
    public final List<String> getPermissionUserIds() {
        return this.permissionUserIds;
    }

    public final void setPermissionUserIds(@Nullable List<String> permissionUserIds) {
        // Stored by reference like the mention list; no check ties these ids to the current
        // visibleConfig value.
        this.permissionUserIds = permissionUserIds;
    }

    @Nullable
    public final String getPublishConfig() {
        return this.publishConfig;
    }

    /**
     * Overwrites the CorePublishConfigEnum.Immediate default; publishTime is a separate field that
     * this setter neither sets nor clears.
     */
    public final void setPublishConfig(@Nullable String publishConfig) {
        this.publishConfig = publishConfig;
    }

    @Nullable
    public final Double getPublishLatitude() {
        return this.publishLatitude;
    }

    /**
     * Takes any Double without a range check, so a value such as 120.0 is stored as given.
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
    public final String getPublishTime() {
        return this.publishTime;
    }

    public final void setPublishTime(@Nullable String publishTime) {
        this.publishTime = publishTime;
    }

    @Nullable
    public final List<CorePostPublishFileResource> getResource() {
        return this.resource;
    }

    public final void setResource(@Nullable List<CorePostPublishFileResource> resource) {
        this.resource = resource;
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
     * Overwrites the PostSourceEnum.square_public_area default; null clears it for good.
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
    public final String getTextToImage() {
        return this.textToImage;
    }

    /**
     * Stores the text-to-image value as given; nothing here reads it back or checks it against
     * content.
     */
    public final void setTextToImage(@Nullable String textToImage) {
        this.textToImage = textToImage;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }

    @Nullable
    public final List<String> getTopics() {
        return this.topics;
    }

    public final void setTopics(@Nullable List<String> topics) {
        this.topics = topics;
    }

    @Nullable
    public final String getVisibleConfig() {
        return this.visibleConfig;
    }

    public final void setVisibleConfig(@Nullable String visibleConfig) {
        // Overwrites the public_visible default from CorePublishVisibleConfigEnum;
        // permissionUserIds is not changed with it.
        this.visibleConfig = visibleConfig;
    }

    @Nullable
    public final VotePublishInfo getVoteInfo() {
        return this.voteInfo;
    }

    /**
     * Stores the vote object by reference; null leaves the request without vote data.
     */
    public final void setVoteInfo(@Nullable VotePublishInfo voteInfo) {
        this.voteInfo = voteInfo;
    }
}
