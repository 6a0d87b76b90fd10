/*
 * The start screen, built in code. A ListView shows the titles array, and a tap looks up the class
 * name at the same index in a parallel classes array. An activity class is started directly. Any
 * other class is created with its no-argument constructor and has its runIntent(Context) method
 * called. The two arrays must stay the same length and order.
 */
package com.ixlerel.dev19481.app816397;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The start screen: lists the app's screens and store links by title and opens the one tapped.
 */
public class MainActivity extends AndromoActivity implements AdapterView.OnItemClickListener {

    /**
     * The start screen has no parent, so AndromoActivity shows no up arrow here.
     */
    @Override protected boolean isParentReachable()                { return false; }
    @Override public String[] getParentClassNamesArray()            { return new String[0]; }
    @Override protected String getActivityTypeForAnalytics()       { return "Main"; }
    @Override protected String getActivityTitleForAnalytics()      { return getString(R.string.app_name); }
    @Override protected boolean isToolbarEnabled()                 { return true; }
    @Override protected boolean isDetailActivity()                 { return false; }
    @Override protected boolean getHandleCustomWindowColor()       { return false; }

    @Override
    protected void setContentView() {
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.activity_000_titles)));
        list.setOnItemClickListener(this);
        setContentView(list);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String className = getResources().getStringArray(R.array.activity_000_classes)[position];
        try {
            Class<?> cls = Class.forName(className);
            if (Activity.class.isAssignableFrom(cls)) {
                ActivityLauncher.start(this, new Intent(this, cls));
            } else {
                // Reflection here needs a public no-argument constructor and a public
                // runIntent(Context) method. If either is missing, the call lands in the catch.
                cls.getMethod("runIntent", Context.class).invoke(cls.newInstance(), this);
            }
        } catch (Exception e) {
            // Any failure becomes an unchecked exception that names the class, so a bad entry
            // crashes instead of ignoring the tap.
            throw new IllegalStateException("Cannot open " + className, e);
        }
    }
}
