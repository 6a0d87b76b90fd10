/*
 * Keeps a static reference to the running application, set in onCreate, so static helpers can
 * reach a Context and its resources.
 */
package com.ixlerel.dev19481.app816397;

import android.app.Application;

/**
 * The application object, kept so that code without a context of its own can reach resources.
 */
public class AndromoApplication extends Application {
    private static AndromoApplication instance;

    /**
     * Returns null until onCreate has run.
     */
    public static AndromoApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
