package com.renledor.mec.app;

import android.app.Application;

import com.liulishuo.filedownloader.FileDownloader;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.renledor.mec.activity.login.Session;
import com.renledor.mec.activity.login.SessionManager;
import com.renledor.mec.db.InitialData;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * Sets up Realm (seeded by InitialData), the image loader and FileDownloader, and keeps the API
 * key of the signed-in user for ServiceGenerator.
 */
public class AppController extends Application {

    /**
     * Sent with every request once set: by LoginPresenter after sign-in, or here at start-up from
     * the stored session.
     */
    public static String sessionApiKey;

    @Override
    public void onCreate() {
        super.onCreate();

        Realm.init(this);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .initialData(new InitialData())
                .build());

        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        FileDownloader.setup(this);

        Session session = SessionManager.getCurerentSession(this);
        if (session != null) {
            sessionApiKey = session.getApiKey();
        }
    }
}
