/*
 * Null-safe list and array helpers: emptiness and size checks, array-to-list conversion,
 * de-duplication, min and max of boxed numbers, and three simple int sorts. Null or empty input
 * mostly yields an empty list, 0 or null rather than an exception, though the min/max list methods
 * and the sort wrappers need a non-null list. Each sort wrapper copies the list into an int[],
 * sorts that array in place with its matching *Array method and boxes the result into a new list.
 */
package com.renvator.module_common.util;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class CollectionUtils {
	public static boolean isEmpty(List<?> collection) {
		return !isNotEmpty(collection);
	}

	public static boolean isNotEmpty(List<?> collection) {
		return collection!=null && collection.size()>0;
	}

    public static <T> List<T> asList(T[] data) {
        // Non-empty input returns Arrays.asList, a fixed-size view backed by data, so add or
        // remove throw and element writes go through to the array; only null or empty input gets a
        // growable ArrayList.
        if (data == null || data.length == 0) {
            return new ArrayList<>();
        }
        return Arrays.asList(data);
    }

    /**
     * 去重
     */
    public static <T> List<T> distinct(List<T> input) {
        if (isListEmpty(input)) {
            return new ArrayList<>();
        }
        // HashSet drops duplicates by equals and hashCode but keeps no input order, so the result
        // order is unspecified, e.g. [b, a, b] may come back as [a, b].
        HashSet<T> hashSet = new HashSet<>(input);
        return new ArrayList<>(hashSet);
    }


    /**
     * 去重转数组
     */
    public static <T> T[] distinctToArray(T[] input, Class<? extends T> clazz) {
        // Returns null rather than an empty array for null or empty input, matching toTypedArray.
        if (isArrayEmpty(input)) {
            return null;
        }
        HashSet<T> hashSet = new HashSet<>(asList(input));
        List<T> result = new ArrayList<>(hashSet);
        return toTypedArray(result, clazz);
    }

    /**
     * List 类型的最大值
     */
    public static int maxInt(List<Integer> list) {
        // 最大值
        int max = list.isEmpty() ? 0 : list.get(0);
        // max starts at the first element, so only an empty list gives 0, e.g. [-3,-5] gives -3.
        // A null list or null element throws.
        for (int i : list) {
            if (max < i) {
                max = i;
            }
        }
        return max;
    }

    /**
     * 数组类型的最大值
     */
    public static int maxIntArray(Integer[] data) {
        // A null or empty array becomes an empty list, so this returns 0.
        return maxInt(CollectionUtils.asList(data));
    }

    /**
     * List 类型的最大值
     */
    public static long maxLong(List<Long> list) {
        // 最大值
        long max = list.isEmpty() ? 0L : list.get(0);
        // Same scheme as maxInt: seeded with the first element, so 0 only for an empty list.
        for (long i : list) {
            if (max < i) {
                max = i;
            }
        }
        return max;
    }

    /**
     * 数组类型的最大值
     */
    public static long maxLongArray(Long[] data) {
        return maxLong(CollectionUtils.asList(data));
    }

    /**
     * List 类型的最小值
     */
    public static int minInt(List<Integer> list) {
        // 最小值
        int min = list.isEmpty() ? 0 : list.get(0);
        // min starts at the first element, so only an empty list gives 0, e.g. [3,5] gives 3.
        for (int i : list) {
            if (min > i) {
                min = i;
            }
        }
        return min;
    }

    /**
     * 数组类型的最小值
     */
    public static int minIntArray(Integer[] data) {
        return minInt(CollectionUtils.asList(data));
    }

    /**
     * List 类型的最小值
     */
    public static long minLong(List<Long> list) {
        // 最小值
        long min = list.isEmpty() ? 0L : list.get(0);
        for (long i : list) {
            if (min > i) {
                min = i;
            }
        }
        return min;
    }

    /**
     * 数组类型的最小值
     */
    public static long minLongArray(Long[] data) {
        return minLong(CollectionUtils.asList(data));
    }

    public static <T> int listSize(List<T> list) {
        if (isListEmpty(list)) {
            return 0;
        }
        return list.size();
    }

    public static <T> int arraySize(T[] array) {
        if (isArrayEmpty(array)) {
            return 0;
        } else {
            return array.length;
        }
    }

    public static <T> boolean isListEmpty(List<T> list) {
        return list == null || list.size() == 0;
    }

    public static <T> boolean isArrayEmpty(T[] array) {
        return array == null || array.length == 0;
    }

    /**
     * 将 List 转换成有类型的数组
     */
    @SuppressWarnings("unchecked")
    public static <T> T[] toTypedArray(List<T> list, Class<? extends T> clazz) {
        // Any null argument or an empty list gives null instead of a zero-length array.
        if (list == null || list.size() == 0 || clazz == null) {
            return null;
        }
        // Array.newInstance gives the array the runtime component type clazz, so the caller can
        // use it as e.g. String[]; toArray fills it in place because its length already equals the
        // list size.
        T[] dst = (T[]) Array.newInstance(clazz, list.size());
        return list.toArray(dst);
    }

    /* ############################################### 冒泡排序 ############################################### */

    /**
     * @param arrayList 需要排序的序列
     * @param isASC     是否顺序排序  true 代表升序排序，否则降序排序
     */
    public static List<Integer> bubbleSort(List<Integer> arrayList, boolean isASC) {
        // Unboxing throws on a null entry; the input list itself is never modified.
        int[] intArray = new int[arrayList.size()];

        for (int i = 0; i < arrayList.size(); i++) {
            intArray[i] = arrayList.get(i);
        }

        intArray = bubbleSortArray(intArray, isASC);
        List<Integer> newList = new ArrayList<>();
        for (int i : intArray) {
            newList.add(i);
        }

        return newList;

    }

    /**
     * @param array 需要排序的序列
     * @param isASC 是否顺序排序  true 代表升序排序，否则降序排序
     */
    public static int[] bubbleSortArray(int[] array, boolean isASC) {
        // Makes array.length - 1 full passes with no early exit, each swapping adjacent
        // out-of-order pairs; isASC picks whether the larger or smaller value moves right. E.g.
        // ascending [3, 1, 2]: the first pass gives [1, 3, 2] then [1, 2, 3]. Sorts in place and
        // returns the same array.
        for (int i = 0; i < array.length - 1; i++) {
            for (int j = 0; j < array.length - 1; j++) {
                if (isASC ? array[j] > array[j + 1] : array[j] < array[j + 1]) {
                    int tmp = array[j];
                    array[j] = array[j + 1];
                    array[j + 1] = tmp;
                }
            }
        }

        return array;
    }

    /* ############################################### 选择排序 ############################################### */

    /**
     * @param arrayList 需要排序的序列
     * @param isASC     是否顺序排序  true 代表升序排序，否则降序排序
     */
    public static List<Integer> selectionSort(List<Integer> arrayList, boolean isASC) {
        int[] intArray = new int[arrayList.size()];

        for (int i = 0; i < arrayList.size(); i++) {
            intArray[i] = arrayList.get(i);
        }

        intArray = selectionSortArray(intArray, isASC);
        List<Integer> newList = new ArrayList<>();
        for (int i : intArray) {
            newList.add(i);
        }

        return newList;
    }

    /**
     * @param array 需要排序的序列
     * @param isASC 是否顺序排序  true 代表升序排序，否则降序排序
     */
    public static int[] selectionSortArray(int[] array, boolean isASC) {
        for (int i = 0; i < array.length - 1; i++) {
            // min holds the best value seen so far: the smallest when ascending, the largest when
            // descending.
            int min = array[i];
            int currentIndex = i + 1;
            // 0 means no better value was found; it can never be a real match because j starts at
            // i + 1, which is at least 1.
            int minIndex = 0;
            for (int j = currentIndex; j <= array.length - 1; j++) {
                if (isASC ? min > array[j] : min < array[j]) {
                    min = array[j];
                    minIndex = j;
                }
            }

            // E.g. ascending [4, 2, 3]: i = 0 finds 2 at index 1 and swaps to [2, 4, 3]; i = 1
            // finds 3 at index 2 and swaps to [2, 3, 4].
            if (minIndex != 0) {
                int tmp = array[minIndex];
                array[minIndex] = array[i];
                array[i] = tmp;
            }
        }

        return array;
    }

    /* ############################################### 插入排序 ############################################### */

    /**
     * @param arrayList 需要排序的序列
     * @param isASC     是否顺序排序  true 代表升序排序，否则降序排序
     */
    public static List<Integer> insertionSort(List<Integer> arrayList, boolean isASC) {
        int[] intArray = new int[arrayList.size()];

        for (int i = 0; i < arrayList.size(); i++) {
            intArray[i] = arrayList.get(i);
        }

        intArray = insertionSortArray(intArray, isASC);
        List<Integer> newList = new ArrayList<>();
        for (int i : intArray) {
            newList.add(i);
        }
        return newList;
    }


    /**
     * @param array 需要排序的序列
     * @param isASC 是否顺序排序  true 代表升序排序，否则降序排序
     */
    public static int[] insertionSortArray(int[] array, boolean isASC) {
        for (int i = 1; i < array.length; i++) {
            int temp = array[i];
            // flag records the lowest slot vacated by shifting; -1 means temp already sits in
            // place and nothing is written back.
            int flag = -1;
            for (int j = i - 1; j >= 0; j--) {
                // The strict comparison stops at equal values, so equal elements keep their order.
                // E.g. ascending [3, 1]: temp = 1 shifts 3 to index 1 with flag = 0, then array[0]
                // = 1.
                if (isASC ? temp < array[j] : temp > array[j]) {
                    array[j + 1] = array[j];
                    flag = j;
                } else {
                    break;
                }
            }
            if (flag > -1) {
                array[flag] = temp;
            }
        }

        return array;
    }
}
