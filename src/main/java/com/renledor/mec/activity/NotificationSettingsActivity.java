/*
 * Shows notification preferences as an expandable list whose groups are notifications and whose
 * children are options, and sends the user's choice to the server. On create, a request that runs
 * only with a session fetches the server's preferences and stores one option in the local database
 * under each preference name; the list itself is built from the database's notifications. Tapping
 * a child that differs from the group's selected option posts it to the server. Only a success
 * code from the server updates the stored selection inside a Realm transaction and refreshes the
 * list. Expanding a group collapses the one expanded before it.
 */
package com.renledor.mec.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renledor.mec.R;
import com.renledor.mec.adapter.ExpandableListAdapter;
import com.renledor.mec.api.RESPONSE_CODE;
import com.renledor.mec.api.ServiceGenerator;
import com.renledor.mec.api.interfaces.xml.ApiService;
import com.renledor.mec.api.model.xml.Msg;
import com.renledor.mec.api.model.xml.Preference;
import com.renledor.mec.api.model.xml.Preferences;
import com.renledor.mec.db.DbController;
import com.renledor.mec.db.model.Notification;
import com.renledor.mec.db.model.NotificationOption;
import com.renledor.mec.dialog.LoadingDialog;
import com.renledor.mec.dialog.SVPAlertDialog;
import com.renledor.mec.global.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class NotificationSettingsActivity extends BaseActivity {

    /**
     * Kept so the anonymous callbacks can reach the activity as a context for database access and
     * dialogs.
     */
    private NotificationSettingsActivity activity;

    @BindView(R.id.exl_notification)
    ExpandableListView expListView;

    List<Notification> notifications = new ArrayList<>();

    /**
     * Created once in onCreate and shown while a preference change is being sent; both callbacks
     * of that request dismiss it.
     */
    private LoadingDialog saveLoading = null;

    /**
     * Replaced by the list from the server response; it starts empty so it is never null before
     * then.
     */
    List<Preference> preferences = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_notification_settings);
        super.onCreate(savedInstanceState);
        activity = this;
        // Binding must come before populatePreferences, which uses expListView.
        ButterKnife.bind(this);
        saveLoading = new LoadingDialog(this, Utils.getString(mContext, R.string.saving));
        // The request is asynchronous, so populatePreferences runs next with whatever the database
        // holds at this moment.
        loadPreference();
        populatePreferences();
    }

    /**
     * Load the list of preference from server
     */
    private void loadPreference() {
        // With no session nothing is fetched and the stored options stay as they are.
        if (isSession()) {
            ServiceGenerator.createService(ApiService.class).getPreferences().enqueue(new Callback<Preferences>() {
                @Override
                public void onResponse(Call<Preferences> call, Response<Preferences> response) {
                    // An error status is ignored as a failed fetch is.
                    if (!response.isSuccessful()) {
                        return;
                    }
                    preferences = response.body().getPreferences();
                    for (Preference pre : preferences) {
                        NotificationOption option;
                        // Example: a preference named x with value 1 maps to the stored option
                        // "x_1"; any other value, such as 0, maps to "jama".
                        if (pre.getValue() == 1) {
                            option = DbController.with(activity).getNotificationOption(pre.getName() + "_1");
                        } else {
                            option = DbController.with(activity).getNotificationOption("jama");
                        }
                        // Stores the chosen option under the preference's own name, whichever
                        // lookup produced it.
                        DbController.with(activity).saveNotificationOption(pre.getName(), option);
                    }
                }

                @Override
                public void onFailure(Call<Preferences> call, Throwable t) {
                }
            });
        }
    }

    /**
     * populate the preferences to the layout
     */
    private void populatePreferences() {
        notifications = new ArrayList<>();
        // The empty list is replaced at once by the database result.
        notifications = DbController.with(this).getNotifications();
        final ExpandableListAdapter expListAdapter = new ExpandableListAdapter(this, notifications);
        expListView.setAdapter(expListAdapter);
        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView listView, View view, int groupPos, int childPos, long id) {
                // With no network nothing is sent, but the tap is still reported as handled.
                if (Utils.isNetworkAvailable(NotificationSettingsActivity.this, true)) {
                    final Notification group = expListAdapter.getGroup(groupPos);
                    final NotificationOption child = expListAdapter.getChild(groupPos, childPos);

                    // Tapping the option that is already selected sends no request and shows no
                    // loading dialog.
                    if (!group.selectedOption.equals(child)) {
                        saveLoading.show();
                        Map<String, String> fields = new HashMap<>();
                        // Example: a group named sound and a child with value 2 send the field
                        // params[sound]=2.
                        fields.put("params[" + group.getName() + "]", child.getValue());
                        ServiceGenerator.createService(ApiService.class).setPreference(fields).enqueue(new Callback<Msg>() {
                            @Override
                            public void onResponse(Call<Msg> call, Response<Msg> response) {
                                // An error status fails as an unanswered request does.
                                if (!response.isSuccessful()) {
                                    // Routes HTTP error statuses through onFailure, so the loading
                                    // dialog is dismissed and the error message shown.
                                    onFailure(call, new HttpException(response));
                                    return;
                                }
                                Msg msg = response.body();
                                // Only the server's success code changes local state; any other
                                // code shows the server message and leaves the selection as it
                                // was.
                                if (msg.getCode() == RESPONSE_CODE.SUCCESS) {
                                    // Realm objects must be changed inside a write transaction, so
                                    // the selection is set between begin and commit.
                                    DbController.with(NotificationSettingsActivity.this).getRealm().beginTransaction();
                                    expListAdapter.getGroup(groupPos).setSelectedOption(child);
                                    DbController.with(NotificationSettingsActivity.this).getRealm().commitTransaction();
                                    expListAdapter.notifyDataSetChanged();
                                } else {
                                    new SVPAlertDialog(activity).setMsg(msg.getMsg()).show();
                                }
                                // Dismissed after either branch, once the response has been
                                // handled.
                                saveLoading.dismiss();
                            }

                            @Override
                            public void onFailure(Call<Msg> call, Throwable t) {
                                saveLoading.dismiss();
                                new SVPAlertDialog(activity).setMsg(t.getLocalizedMessage()).show();
                            }
                        });
                    }
                }
                // Returns true for every child tap, so the click counts as handled even when
                // nothing was sent.
                return true;
            }
        });

        // Listview Group expanded listener
        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            // -1 means no group has been expanded yet; the field belongs to this listener and
            // keeps its value between calls.
            int previousGroup = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                // Example: expanding group 2 after group 0 collapses group 0 and records 2, so the
                // next expansion collapses group 2.
                if (groupPosition != previousGroup)
                    expListView.collapseGroup(previousGroup);
                previousGroup = groupPosition;
            }
        });
    }
}
