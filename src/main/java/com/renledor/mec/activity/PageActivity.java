/*
 * Displays a text page fetched from the server by the name passed in the intent extra "page",
 * filling a title and a body. Once the response arrives, it animates the header and the content
 * into view. A loading dialog covers the request and is dismissed in both callbacks. The telephone
 * menu item is hidden only for the page named "help".
 */
package com.renledor.mec.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renledor.mec.R;
import com.renledor.mec.api.ServiceGenerator;
import com.renledor.mec.api.interfaces.xml.ApiService;
import com.renledor.mec.api.model.xml.Page;
import com.renledor.mec.dialog.LoadingDialog;
import com.renledor.mec.global.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PageActivity extends BaseActivity {

    @BindView(R.id.tv_body)
    TextView tvBody;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.page_wrapper)
    ViewGroup pageWrapper;

    LoadingDialog loadingDialog;

    String page;

    @BindView(R.id.header_wrapper)
    ViewGroup headerWrapper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_page);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(this);
        // The extras must hold "page"; the same value later decides the menu in
        // onCreateOptionsMenu.
        page = getIntent().getExtras().getString("page");
        loadPage(page);
    }

    /**
     * Load html content from server and populate to layout
     *
     * @param page which page detail to retrieve
     */
    private void loadPage(String page) {
        loadingDialog.show();
        ServiceGenerator.createService(ApiService.class).getPage(page).enqueue(new Callback<Page>() {
            @Override
            public void onResponse(Call<Page> call, Response<Page> response) {
                // The body is passed even for error statuses; populatePage ignores a null body,
                // and the animations run either way.
                populatePage(response.body());
                loadingDialog.dismiss();
                Utils.slideRightIn(headerWrapper);
                Utils.fadeIn(pageWrapper);
            }

            @Override
            public void onFailure(Call<Page> call, Throwable t) {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Fill the layout with detail of Page model object
     *
     * @param page Page model object
     */
    private void populatePage(Page page) {
        // A null page leaves both text views unchanged.
        if (page != null) {
            tvTitle.setText(page.getTitle());
            tvBody.setText(page.getBody());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuItem phoneMenu = menu.findItem(R.id.menu_telephone);
        // The menu is created after onCreate, so page is already set here.
        if (page.equals("help")) {
            phoneMenu.setVisible(false);
        } else {
            phoneMenu.setVisible(true);
        }
        return true;
    }
}
