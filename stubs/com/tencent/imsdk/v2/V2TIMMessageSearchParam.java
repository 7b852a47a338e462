// IM SDK stand-in: a message search (keywords, conversation, page by cursor or by index).
package com.tencent.imsdk.v2;

import java.util.List;

/**
 * V2TIMMessageManager reads these fields directly: a non-empty searchCursor must be a decimal
 * offset and wins over pageIndex, and searchCloud is never read.
 */
public class V2TIMMessageSearchParam {
    String conversationID, searchCursor;
    List<String> keywordList, groupIDList;
    int pageIndex, pageSize, searchCount;
    boolean searchCloud;

    public String getConversationID() {
        return conversationID;
    }

    public void setConversationID(String conversationID) {
        this.conversationID = conversationID;
    }

    public List<String> getKeywordList() {
        return keywordList;
    }

    public void setKeywordList(List<String> keywordList) {
        this.keywordList = keywordList;
    }

    public List<String> getGroupIDList() {
        return groupIDList;
    }

    public void setGroupIDList(List<String> groupIDList) {
        this.groupIDList = groupIDList;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getSearchCount() {
        return searchCount;
    }

    public void setSearchCount(int searchCount) {
        this.searchCount = searchCount;
    }

    public String getSearchCursor() {
        return searchCursor;
    }

    public void setSearchCursor(String searchCursor) {
        this.searchCursor = searchCursor;
    }

    public boolean isSearchCloud() {
        return searchCloud;
    }

    public void setSearchCloud(boolean searchCloud) {
        this.searchCloud = searchCloud;
    }
}
