/*
 * Uses the content provider lifecycle purely as a startup hook: Android creates providers when the
 * app process starts, and onCreate uses that moment to make the single tracker kept in
 * ActivityTracker.instance and register it for activity lifecycle callbacks on the Application.
 * The data methods do nothing, so nothing can be read or written through this provider.
 */
package com.helpshift.provider;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import java.lang.ref.WeakReference;

import unnamed.ActivityTracker;

/**
 * This ContentProvider does not actually provide access to any data.
 * It is used as a hook to get the {@link Application} context early and register
 * the activity lifecycle callbacks on it.
 */
public class HelpshiftContentProvider extends ContentProvider {
    /**
     * Every data operation is a no-op: query and insert give null, getType gives an empty string,
     * and delete and update report zero rows.
     */
    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public final String getType(Uri uri) {
        return "";
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public final boolean onCreate() {
        try {
            Context ctx = getContext().getApplicationContext();
            // If the application context is not an Application, no tracker is created or
            // registered.
            if (ctx instanceof Application) {
                Application application = (Application) ctx;
                // Lazily create the shared tracker instance.
                ActivityTracker tracker = ActivityTracker.instance;
                if (tracker == null) {
                    tracker = new ActivityTracker();
                    tracker.startedActivityCount = 0;
                    tracker.resumedActivityCount = 0;
                    new WeakReference<>(null);
                    ActivityTracker.instance = tracker;
                }
                application.registerActivityLifecycleCallbacks(tracker);
            }
        } catch (final Exception e) {
            Log.e("Helpshift_CntntPrvidr", "Error in creating content provider", e);
        }

        // Returns true even when setup threw, so the provider still counts as loaded and the
        // failure shows only in the log.
        return true;
    }
}
