package com.renledor.mec.global;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renledor.mec.activity.PageActivity;

public class PageUtil {
    static Activity activity;
    private static PageUtil instance;

    /**
     * One shared instance is reused and its activity is replaced on every call, so call startPage
     * right after with(); startPage lets the activity go.
     */
    public static PageUtil with(Activity activity) {
        if (instance == null)
            instance = new PageUtil();
        instance.activity = activity;
        return instance;
    }

    public void startPage(String page) {
        Intent intent = new Intent(activity, PageActivity.class);
        // Creates a new Bundle for the page argument.
        Bundle bundle = new Bundle();
        bundle.putString("page", page);
        // Adds the Bundle containing the data to the intent.
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity = null;
    }
}
