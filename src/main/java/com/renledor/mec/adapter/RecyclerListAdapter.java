package com.renledor.mec.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renledor.mec.global.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter whose rows are built by one ViewHolderFactory per item class. When the list has no
 * item, a single row shows the content or message set last, if any.
 */
public class RecyclerListAdapter extends RecyclerView.Adapter<RecyclerListAdapter.ViewHolder> {

    private static final int TYPE_MESSAGE = -1;

    private final List<Class<?>> itemClasses = new ArrayList<>();
    private final List<ViewHolderFactory> factories = new ArrayList<>();

    private List<?> itemList = new ArrayList<>();

    private CharSequence message;

    public abstract static class ViewHolder<T> extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(T item, int position);
    }

    public interface ViewHolderFactory<VH extends ViewHolder> {
        VH onCreateViewHolder(ViewGroup parent);
    }

    /**
     * Items of that class (or a subclass) are shown with the holders the factory builds.
     */
    public void addViewType(Class<?> itemClass, ViewHolderFactory factory) {
        itemClasses.add(itemClass);
        factories.add(factory);
    }

    /**
     * The list is kept by reference: changes to it show after a notify call.
     */
    public void setItemList(List<?> itemList) {
        this.itemList = itemList;
        notifyDataSetChanged();
    }

    /**
     * Text in HTML shown in place of an empty list.
     */
    public void setContent(String content) {
        message = Utils.fromHtml(content);
        notifyDataSetChanged();
    }

    /**
     * Plain message shown in place of an empty list.
     */
    public void setMsg(String msg) {
        message = msg;
        notifyDataSetChanged();
    }

    private boolean isMessageShown() {
        return itemList.isEmpty() && message != null && message.length() > 0;
    }

    @Override
    public int getItemCount() {
        return isMessageShown() ? 1 : itemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isMessageShown()) {
            return TYPE_MESSAGE;
        }
        Object item = itemList.get(position);
        for (int i = 0; i < itemClasses.size(); i++) {
            if (itemClasses.get(i).isInstance(item)) {
                return i;
            }
        }
        throw new IllegalStateException("No view type for " + item.getClass());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_MESSAGE) {
            return new MessageViewHolder(new TextView(parent.getContext()));
        }
        return factories.get(viewType).onCreateViewHolder(parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(isMessageShown() ? message : itemList.get(position), position);
    }

    private static class MessageViewHolder extends ViewHolder<CharSequence> {

        MessageViewHolder(TextView itemView) {
            super(itemView);
            int padding = (int) (16 * itemView.getResources().getDisplayMetrics().density);
            itemView.setPadding(padding, padding, padding, padding);
        }

        @Override
        public void bind(CharSequence item, int position) {
            ((TextView) itemView).setText(item);
        }
    }
}
