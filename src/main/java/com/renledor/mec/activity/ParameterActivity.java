/*
 * Settings screen that shows the signed-in user's name and card number, the app version, and
 * buttons leading to notification settings, the about page, the terms screen or sign-out. All four
 * buttons share one click handler that switches on the view id.
 */
package com.renledor.mec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renledor.mec.R;
import com.renledor.mec.activity.login.Session;
import com.renledor.mec.activity.login.SessionManager;
import com.renledor.mec.db.DbController;
import com.renledor.mec.global.PageUtil;
import com.renledor.mec.global.Pref;
import com.renledor.mec.global.Utils;

public class ParameterActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.btn_cgu)
    AppCompatButton btnCGU;

    @BindView(R.id.btn_disconnect)
    AppCompatButton btnDisconnect;

    @BindView(R.id.btn_notification_settings)
    AppCompatButton btnNotificationSettings;

    @BindView(R.id.btn_propos)
    AppCompatButton btnPropos;

    @BindView(R.id.tv_app_version)
    TextView tvAppVersion;

    @BindView(R.id.nom)
    TextView tvNom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_parameter);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // Builds an HTML string from nom, then a space and prenom, then a line break and "carte
        // n°" with the card number, adding each part only when it is non-empty. Example: nom A,
        // prenom B and carte 7 give "A B<br/> carte n°7". With no session the text stays empty.
        String nom = "";
        Session session = getSession();
        if (session != null) {
            if (!TextUtils.isEmpty(session.getUser().getNom())) {
                nom += session.getUser().getNom();
            }
            if (!TextUtils.isEmpty(session.getUser().getPrenom())) {
                nom += " " + session.getUser().getPrenom();
            }
            if (!TextUtils.isEmpty(session.getUser().getCarte())) {
                nom += "<br/> carte n°" + session.getUser().getCarte();
            }
        }
        // Parsed as HTML so the <br/> becomes a line break.
        tvNom.setText(Utils.fromHtml(nom));
        btnNotificationSettings.setOnClickListener(this);
        btnPropos.setOnClickListener(this);
        btnCGU.setOnClickListener(this);
        btnDisconnect.setOnClickListener(this);
        String version = "1.0.1";
        // The version string fills the placeholder in the app_version resource.
        tvAppVersion.setText(String.format(Utils.getString(mContext, R.string.app_version), version));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_notification_settings:
                startActivity(new Intent(this, NotificationSettingsActivity.class));
                break;
            case R.id.btn_propos:
                PageUtil.with(this).startPage("about");
                break;
            case R.id.btn_cgu:
                startActivity(new Intent(this, CguActivity.class));
                break;
            case R.id.btn_disconnect:
                // Sign-out clears the session, the stored push alert setting and the local
                // database before the login screen opens with isTop set to true.
                SessionManager.logout(this);
                new Pref(this).resetPushAlert();
                DbController.with(this).resetDB();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isTop", true);
                startLogin(bundle);
                break;
        }
    }
}
