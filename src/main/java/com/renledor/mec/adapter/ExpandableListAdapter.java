/*
 * Backs the notification settings list: groups are the Notification objects in list order, and
 * children are each notification's options. Rows are rebuilt from the current objects on every
 * call, so the view shows a new selection as soon as the list redraws. Ids are plain positions.
 */
package com.renledor.mec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.renledor.mec.R;
import com.renledor.mec.db.model.Notification;
import com.renledor.mec.db.model.NotificationOption;

import java.util.List;

/**
 * Notification settings: a group per notification with its chosen option, and its options as
 * children, the chosen one checked.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final List<Notification> notifications;

    public ExpandableListAdapter(Context context, List<Notification> notifications) {
        this.context = context;
        this.notifications = notifications;
    }

    @Override
    public int getGroupCount() {
        return notifications.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count is the size of the group's options list.
        return getGroup(groupPosition).getOptions().size();
    }

    @Override
    public Notification getGroup(int groupPosition) {
        return notifications.get(groupPosition);
    }

    @Override
    public NotificationOption getChild(int groupPosition, int childPosition) {
        return getGroup(groupPosition).getOptions().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions serve as ids, and hasStableIds is false, so an id only names a row in the
        // current list.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A reused view keeps its old text, so every field is set again below on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_group, parent, false);
        }
        Notification notification = getGroup(groupPosition);
        ((TextView) convertView.findViewById(R.id.tv_label)).setText(notification.getLabel());
        NotificationOption selected = notification.getSelectedOption();
        ((TextView) convertView.findViewById(R.id.tv_selected)).setText(selected == null ? "" : selected.getLabel());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item, parent, false);
        }
        NotificationOption option = getChild(groupPosition, childPosition);
        CheckedTextView tvOption = convertView.findViewById(R.id.tv_option);
        tvOption.setText(option.getLabel());
        // Checked when the option equals the selected one by name (see NotificationOption.equals);
        // a null selection checks nothing, because instanceof is false for null.
        tvOption.setChecked(option.equals(getGroup(groupPosition).getSelectedOption()));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children must be selectable for the list to deliver clicks on them.
        return true;
    }
}
