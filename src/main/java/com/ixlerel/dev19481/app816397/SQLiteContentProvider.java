/*
 * Abstract ContentProvider base that keeps one per-thread Boolean flag, inTransaction.
 */
package com.ixlerel.dev19481.app816397;

import android.content.ContentProvider;

public abstract class SQLiteContentProvider extends ContentProvider {

    private final ThreadLocal<Boolean> inTransaction = new ThreadLocal<Boolean>();
}
