/*
 * Sorts media lists and folder lists in place with descending comparators.
 */
package app.picture.util;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;

import java.util.Collections;
import java.util.List;

/**
 * 媒体排序工具 业务逻辑
 */
public class MediaSortUtils {
    
    
    /**
     * 按媒体的 C() 值降序排序
     */
    public static void sortMediaByTime(List<LocalMedia> allMediaList) {
        // The arguments are swapped so that larger C() values come first.
        Collections.sort(allMediaList, (o1, o2) -> 
                Long.compare(o2.C(), o1.C()));
    }

    /**
     * 按文件夹的 l() 值降序排序，f() 为空的文件夹排在最后
     */
    public static void sortFoldersByCount(List<LocalMediaFolder> foldersList) {
        Collections.sort(foldersList, (lhs, rhs) -> {
            if (lhs.f() == null || rhs.f() == null) {
                // A folder with null f() compares as greater, so it sorts after every folder with
                // non-null f(); two such folders tie.
                return lhs.f() == null ? (rhs.f() == null ? 0 : 1) : -1;
            }
            int lSize = lhs.l();
            int rSize = rhs.l();
            // With l() values 5 and 12, the folder with 12 comes first.
            return Integer.compare(rSize, lSize);
        });
    }
}
