/*
 * Mutable holder for one path string, kept in a public field.
 */
package com.renvator.module_common.storage;

public class StorageItem {
    public String path;
}
