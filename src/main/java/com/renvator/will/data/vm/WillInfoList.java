/*
 * Supplies a fixed, in-memory list of five WillInfoModel records that every caller shares through
 * the static field or its getter. The list is held in a static final field and nothing in this
 * class modifies it afterwards. The getter hands out that same instance on every call. Callers
 * reading any property other than the id and the two populated text arguments should expect null,
 * and false for both flags.
 */
package com.renvator.will.data.vm;

import androidx.annotation.NonNull;

import com.renvator.module_common.data.response.will.WillInfoModel;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Static sample data: five WillInfoModel entries with ids "1" to "5", built once when the class
 * loads. Each entry sets only the id and the fourth and sixth arguments; the two flags are false
 * and every other parameter is null.
 */
public final class WillInfoList {
   @NonNull
   public static final String TAG = "WillListViewModel";
   /**
    * Kotlin's listOf over an array yields a fixed-size list backed by that array, so add or remove
    * on it throws UnsupportedOperationException. Entries keep array order, so iteration always
    * yields ids "1", "2", "3", "4", "5" in sequence. The text arguments are written as Unicode
    * escapes, and the compiler turns them into ordinary string characters.
    */
   @NonNull
   public static final List<WillInfoModel> willInfos = CollectionsKt.listOf(
      new WillInfoModel[]{
         new WillInfoModel(
            "1",
            null,
            null,
            "\u4f26\u6566\u5e1d\u56fd\u7406\u5de5\u5b66\u9662",
            null,
            "On a quiet morning, we walk along the path, breathe fresh air, listen to birds sing, smile at strangers, and cherish these warm, lovely little moments.",
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            false,
            null,
            false
         ),
         new WillInfoModel(
            "2",
            null,
            null,
            "\u6089\u5c3c\u5927\u5b66",
            null,
            "\u65e9\u8d77\u51b2\u4e00\u676f\u71d5\u9ea6\u5976\uff0c\u80cc\u4e0a\u5e06\u5e03\u5305\u51fa\u95e8\uff0c\u8fce\u7740\u5fae\u98ce\u53bb\u89c1\u60f3\u89c1\u7684\u4eba\uff0c\u5e73\u51e1\u7684\u65e5\u5b50\u4e5f\u80fd\u95ea\u95ea\u53d1\u5149",
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            false,
            null,
            false
         ),
         new WillInfoModel(
            "3",
            null,
            null,
            "\u52a0\u5c3c\u798f\u5c3c\u4e9a\u7406\u5de5\u5927\u5b66",
            null,
            "\u76f8\u4fe1\u52aa\u529b\u7ec8\u6709\u597d\u7ed3\u679c\uff0c\u6211\u5fc5\u6536\u68a6\u6821OFFER",
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            false,
            null,
            false
         ),
         new WillInfoModel(
            "4",
            null,
            null,
            "\u4fc4\u4ea5\u4fc4\u5dde\u5927\u5b66\u54e5\u4f26\u6821\u533a\uff08\u4e3b\u6821\u533a\uff09",
            null,
            "Morning, \u6668\u5149\u6f2b\u8fc7\u7a97\u53f0\uff0c\u7ffb\u672c\u8bd7\u96c6\u542c jazz\uff0c\u98ce\u643a\u82b1\u9999\u62c2\u8fc7\u80a9\uff0c\u65e5\u5b50\u50cf soft \u68c9\u82b1\u7cd6\uff0c\u751c\u800c\u4e0d\u817b\uff0c\u628a\u5e73\u51e1\u65f6\u5149\u8fc7\u6210\u67d4\u7684\u6b4c",
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            false,
            null,
            false
         ),
         new WillInfoModel(
            "5",
            null,
            null,
            "\u591a\u4f26\u591a\u5927\u5b66",
            null,
            "\u613f\u6240\u6709\u7684\u52aa\u529b\u90fd\u80fd\u88ab\u770b\u89c1\uff0c\u6240\u6709\u7684\u7b49\u5f85\u90fd\u80fd\u6709\u56de\u5e94",
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            false,
            null,
            false
         )
      }
   );

   /**
    * Returns the willInfos field itself rather than a copy, so every caller shares one list and
    * the same WillInfoModel objects.
    */
   @NonNull
   public static final List<WillInfoModel> getWillInfos() {
      return willInfos;
   }
}
