package com.renledor.mec.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.renledor.mec.R;
import com.renledor.mec.activity.login.Session;
import com.renledor.mec.activity.login.SessionManager;
import com.renledor.mec.api.RESPONSE_CODE;
import com.renledor.mec.api.ServiceGenerator;
import com.renledor.mec.api.interfaces.xml.ApiService;
import com.renledor.mec.api.model.xml.Msg;
import com.renledor.mec.api.model.xml.User;
import com.renledor.mec.db.DbController;
import com.renledor.mec.global.Constant;
import com.renledor.mec.global.Pref;
import com.renledor.mec.global.UserType;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base of every screen: session checks, the way to the login screen, device token and usage
 * stats, and the options menu (call the service, settings).
 */
public class BaseActivity extends AppCompatActivity {

    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    public boolean isSession() {
        return getSession() != null;
    }

    public Session getSession() {
        return SessionManager.getCurerentSession(this);
    }

    /**
     * Without a session the login screen replaces this one; once signed in it opens MainActivity.
     *
     * @return true when the login screen was opened
     */
    public boolean ifNeedLogin() {
        if (isSession()) {
            return false;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("isTop", true);
        startLogin(bundle);
        return true;
    }

    /**
     * Opens the login screen with the given extras on a new task and closes this screen.
     */
    public void startLogin(Bundle bundle) {
        Intent intent = new Intent(this, ConnexionActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * The signed-in user as saved in Realm at sign-in, or null without a session.
     */
    public User getCurrentUser() {
        Session session = getSession();
        if (session == null || session.getUser() == null) {
            return null;
        }
        return DbController.with(this).getUser(session.getUser().getCarte());
    }

    public boolean isUserPublic() {
        User user = getCurrentUser();
        return user != null && UserType.PUBLIC.equals(user.getCodeProfil());
    }

    /**
     * Registers the device token with the back end; the preference is marked on code 200 only.
     */
    public void sendTokenToApi(String token) {
        final Pref pref = new Pref(getApplicationContext());
        Map<String, String> fields = new HashMap<>();
        fields.put("token", token);
        fields.put("os", Constant.OS);
        ServiceGenerator.createService(ApiService.class).setRegInfos(fields).enqueue(new Callback<Msg>() {
            @Override
            public void onResponse(Call<Msg> call, Response<Msg> response) {
                if (response.body() != null && response.body().getCode() == RESPONSE_CODE.SUCCESS) {
                    pref.setFCMDeviceRegistered(true);
                }
            }

            @Override
            public void onFailure(Call<Msg> call, Throwable t) {
            }
        });
    }

    /**
     * Records a user action (Constant.CALL_ACTION, CAMERA_ACTION, ...) with the back end.
     */
    public void saveStats(String action) {
        Map<String, String> fields = new HashMap<>();
        fields.put("action", action);
        ServiceGenerator.createService(ApiService.class).setStats(fields).enqueue(new Callback<Msg>() {
            @Override
            public void onResponse(Call<Msg> call, Response<Msg> response) {
            }

            @Override
            public void onFailure(Call<Msg> call, Throwable t) {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        menu.findItem(R.id.menu_parametre).setVisible(isSession());
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_telephone) {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.numero_service))));
            saveStats(Constant.CALL_ACTION);
            return true;
        } else if (item.getItemId() == R.id.menu_parametre) {
            startActivity(new Intent(this, ParameterActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
