/*
 * Shows a loading dialog, asks ApiService.getCgu for the terms of use and fills the screen from
 * the reply. ServiceGenerator posts Retrofit callbacks to the main looper, so populateCgu can
 * touch views directly. The dialog is dismissed on success and on failure alike.
 */
package com.renledor.mec.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renledor.mec.R;
import com.renledor.mec.api.ServiceGenerator;
import com.renledor.mec.api.interfaces.xml.ApiService;
import com.renledor.mec.api.model.xml.Cgu;
import com.renledor.mec.dialog.LoadingDialog;
import com.renledor.mec.global.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Terms of use from the server: the title, the list of anchors, then each bloc's heading and
 * content.
 */
public class CguActivity extends BaseActivity {

    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cgu);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        ServiceGenerator.createService(ApiService.class).getCgu().enqueue(new Callback<Cgu>() {
            @Override
            public void onResponse(Call<Cgu> call, Response<Cgu> response) {
                // body() is null for a non-2xx reply; populateCgu then returns at once, so only
                // the dialog is dismissed and the screen stays empty.
                populateCgu(response.body());
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(Call<Cgu> call, Throwable t) {
                loadingDialog.dismiss();
            }
        });
    }

    private void populateCgu(Cgu cgu) {
        if (cgu == null) {
            return;
        }
        ((TextView) findViewById(R.id.tv_title)).setText(cgu.getTitle());

        ViewGroup anchors = findViewById(R.id.anchors_container);
        if (cgu.getAnchors() != null) {
            // Each anchor becomes a plain TextView appended in list order; views are only ever
            // added here, never removed.
            for (Cgu.Anchor anchor : cgu.getAnchors()) {
                TextView tvAnchor = new TextView(this);
                tvAnchor.setText(anchor.getText());
                anchors.addView(tvAnchor);
            }
        }

        ViewGroup blocs = findViewById(R.id.blocs_container);
        // A missing body or bloc list leaves the blocs container empty, while the title and
        // anchors are still shown.
        if (cgu.getBody() != null && cgu.getBody().getBlocs() != null) {
            for (Cgu.Body.Bloc bloc : cgu.getBody().getBlocs()) {
                // Inflated with no parent, so the container's addView applies its default layout
                // params to the card.
                View child = View.inflate(this, R.layout.title_content, null);
                ((TextView) child.findViewById(R.id.tv_title)).setText(bloc.getH1());
                ((TextView) child.findViewById(R.id.tv_content)).setText(Utils.fromHtml(bloc.getContent()));
                blocs.addView(child);
            }
        }
    }
}
