/*
 * Refreshes the launcher badge count from the server, but only when the app is not in the
 * foreground. loadAlert reads the first stored User, Info and Event rows from Realm. It sends one
 * asynchronous request for SVP alerts and, for users whose profile is not PUBLIC, one for CC
 * alerts. Each response stores its count in Pref under its own index and reapplies the badge from
 * the total. As a result, the badge can update twice in one run.
 */
package com.renledor.mec.service;

import android.app.ActivityManager;
import android.app.IntentService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.renledor.mec.api.ServiceGenerator;
import com.renledor.mec.api.interfaces.xml.AlertService;
import com.renledor.mec.api.model.xml.Event;
import com.renledor.mec.api.model.xml.Info;
import com.renledor.mec.api.model.xml.User;
import com.renledor.mec.global.Pref;
import com.renledor.mec.global.UserType;

import io.realm.Realm;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationService extends IntentService {

    private static final String TAG = NotificationService.class.getSimpleName();

    private Realm realm;
    /**
     * Created in loadAlert before any request is sent; the callbacks read it later, after
     * loadAlert has returned.
     */
    private Pref pref;
    private User user;

    public NotificationService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        // Releases the wake lock held by the WakefulBroadcastReceiver that started this service
        // before the work runs, so the requests below do not hold it.
        WakefulBroadcastReceiver.completeWakefulIntent(intent);
        if(isAppIsInBackground(getApplicationContext()))
            loadAlert();
    }

    private void loadAlert() {
        try {

            // This Realm is used only to read the ids below and is closed in finally; the network
            // callbacks never touch it.
            realm = Realm.getDefaultInstance();
            user = realm.where(User.class).findFirst();

            if(user != null) {

                pref = new Pref(getApplicationContext());

                /* Load SVP */
                String svpId = "0";
                // With no stored Info row, the request is sent with the id "0".
                Info info = realm.where(Info.class).findFirst();
                if (info != null)
                    svpId = String.valueOf(info.getId());
                loadAlertSVP(svpId);


                /* Load CC */
                if(!user.getCodeProfil().equals(UserType.PUBLIC)) {
                    // The CC request is skipped for PUBLIC users, so only the SVP count changes
                    // for them.
                    String ccId = "0";
                    Event event = realm.where(Event.class).findFirst();
                    if (event != null)
                        ccId = String.valueOf(event.getCle());
                    loadAlertCC(ccId);
                }
            }

        } catch (Exception ignored) {
        } finally {
            // Any exception in the block above is swallowed, but the instance is still closed
            // here.
            if (realm != null)
                realm.close();
        }
    }

    private void loadAlertSVP(String id){
        Map<String, String> fields = new HashMap<>();
        fields.put("params[infos-svp]", id);
        ServiceGenerator.createService(AlertService.class).getPush(fields).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // The body is parsed as an integer, e.g. "4" stores 4 at index 0. A null or
                    // non-numeric body throws and is ignored, leaving the stored count as it was,
                    // but the badge is still refreshed.
                    int count_svp = Integer.valueOf(response.body());
                    pref.setPushAlert(0, count_svp);
                }catch (Exception ignored) {}
                afterAlertLoad();
            }

            // A network failure neither stores a count nor refreshes the badge.
            @Override
            public void onFailure(Call<String> call, Throwable t) {}
        });
    }

    private void loadAlertCC(String id){
        Map<String, String> fields = new HashMap<>();
        fields.put("params[veille-cc]", id);
        ServiceGenerator.createService(AlertService.class).getPush(fields).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    int count_cc = Integer.valueOf(response.body());
                    // CC counts go to index 1, kept apart from the SVP count at index 0.
                    pref.setPushAlert(1, count_cc);
                }catch (Exception ignored) {}
                afterAlertLoad();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {}
        });
    }


    private void afterAlertLoad(){
        try {
            // A positive total is shown as the badge number, while zero or less removes the badge;
            // exceptions from ShortcutBadger are swallowed.
            if(pref.getTotalPush() > 0)
                ShortcutBadger.applyCount(getApplicationContext(), pref.getTotalPush());
            else
                ShortcutBadger.removeCount(getApplicationContext());
        }catch (Exception ignored){}
    }


    private boolean isAppIsInBackground(Context context) {
        boolean isInBackground = true;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // On API 21 and above, the app counts as foreground if any process with foreground
        // importance lists this package in its pkgList.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
            for(ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
                if(processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for(String activeProcess : processInfo.pkgList) {
                        if(activeProcess.equals(context.getPackageName())) {
                            isInBackground = false;
                        }
                    }
                }
            }
        } else {
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
            // On older versions only the first running process is checked, through the component
            // that gives it its importance; a matching package name marks the app as foreground.
            ComponentName componentInfo = runningProcesses.get(0).importanceReasonComponent;
            if(componentInfo != null && componentInfo.getPackageName() != null) {
                if(componentInfo.getPackageName().equals(context.getPackageName())) {
                    isInBackground = false;
                }
            }
        }
        return isInBackground;
    }

}
