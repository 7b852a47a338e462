/*
 * Callback contract for scene storage events: scene info with its path, a page path replaced at an
 * index, and an item removed at a page index.
 */
package com.renvator.module_common.storage;

import com.renvator.module_common.data.response.FileSceneInfoResponse;

public interface SceneStorageCallback {
    void onSceneInfo(String sceneId, String scenePath, FileSceneInfoResponse fileSceneInfoResponse);
    void onPageUpdated(String sceneId, int pageIndex, String newPagePath);
    void onItemRemoved(String sceneId, int pageIndex);
}
