/*
 * Shows attachments as rows, each with a file name, an action button and a progress bar. Each
 * attachment is either opened by URL in another app or downloaded with FileDownloader and opened
 * locally. One shared click listener reaches the row's holder through the clicked view's tag and
 * picks an action from the button's current label. One shared download listener finds the row
 * through the task's tag and updates its bar and label. TasksManager, a single shared instance,
 * keeps tasks by id so a task can be pointed at a rebound holder.
 */
package com.renledor.mec.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;
import com.renledor.mec.R;
import com.renledor.mec.api.model.xml.Attachment;
import com.renledor.mec.global.Utils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

public class AttachmentAdapter extends RecyclerView.Adapter<AttachmentAdapter.AttachmentViewHolder> {

    /**
     * The context of the last parent a holder of this adapter was created in. The view holders
     * read it too.
     */
    private Context mContext;
    /**
     * With the default IN_NAVIGATOR, clicks only open the attachment URL; setViewType(IN_APP)
     * enables downloading and local viewing.
     */
    private ViewType viewType = ViewType.IN_NAVIGATOR;

    /**
     * Stays 0 unless setIconType is called, and 0 matches neither IC_DOC nor IC_DOWNLOAD, so no
     * icon is drawn.
     */
    private int iconType;

    /**
     * Static, so setColor on any adapter changes the icon colour for every adapter drawing
     * IC_DOWNLOAD icons afterwards.
     */
    public static int color;

    public enum ViewType {
        IN_APP, IN_NAVIGATOR
    }

    public static final int IC_DOC = 1;
    public static final int IC_DOWNLOAD = 2;

    /**
     * The button and the file name of every row use this listener; the tag set in onBindViewHolder
     * leads back to the row's holder and position.
     */
    private View.OnClickListener taskActionOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // A view clicked before it was bound has no tag and is ignored.
            if(v.getTag() != null) {
                AttachmentViewHolder holder = (AttachmentViewHolder) v.getTag();

                // Uses the position stored at the last bind, not the adapter position at click
                // time.
                Attachment attachment = attachments.get(holder.position);
                if (viewType.equals(ViewType.IN_NAVIGATOR)) {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(attachment.getUrl())));
                }
                else {
                    if (attachment.isDownloaded()) {
                        holder.viewFile(attachment.getPath(), attachment.getUrl());
                    } else {
                        // The label is compared against localized strings, so the button text set
                        // by the update methods is the row's state. It reads pause while
                        // downloading, delete after completion and start otherwise.
                        String action = ((TextView) v).getText().toString();

                        if (action.equals(v.getResources().getString(R.string.pause))) {
                            // to pause
                            FileDownloader.getImpl().pause(holder.id);
                        } else if (action.equals(v.getResources().getString(R.string.delete))) {

                            // Only shows the stored path in a toast; the following lines reset the
                            // row.
                            Utils.Toast(mContext, attachment.getPath());

                            holder.btnAction.setEnabled(true);
                            // With sofar and total at 0 the bar becomes max 1 at progress 0, and
                            // the label returns to start. INVALID_STATUS raises no error toast.
                            holder.updateNotDownloaded(FileDownloadStatus.INVALID_STATUS, 0, 0);
                        } else if (holder.btnAction.getText().toString().equals(v.getResources().getString(R.string.start))) {
                            // to start
                            final BaseDownloadTask task = createDownloadTask(attachment, holder);
                            // The file name, whose text is no label, starts a download too, but
                            // only while the row's button offers to start one.
                            TasksManager.getImpl().addTaskForViewHolder(task);
                            TasksManager.getImpl().updateViewHolder(holder.id, holder);

                            // Started only after the task is registered, so
                            // removeTaskForViewHolder in the terminal callbacks finds an entry to
                            // drop.
                            task.start();
                        }
                    }
                }
            }
        }
    };

    /**
     * One listener serves every task. Each callback finds its row through the holder set as the
     * task's tag, and does nothing when that tag is null.
     */
    private FileDownloadListener taskDownloadListener = new FileDownloadSampleListener() {

        private AttachmentViewHolder checkCurrentHolder(final BaseDownloadTask task) {
            return (AttachmentViewHolder) task.getTag();
        }

        @Override
        protected void pending(final BaseDownloadTask task, final int soFarBytes, final int totalBytes) {
            super.pending(task, soFarBytes, totalBytes);
            final AttachmentViewHolder tag = checkCurrentHolder(task);
            if (tag == null) {
                return;
            }

            // pending, connected and progress all call updateDownloading, which sets the label to
            // pause, so the button of a running download pauses it.
            tag.updateDownloading(FileDownloadStatus.pending, soFarBytes
                    , totalBytes);
        }

        @Override
        protected void started(final BaseDownloadTask task) {
            super.started(task);
            checkCurrentHolder(task);
        }

        @Override
        protected void connected(final BaseDownloadTask task, String etag, boolean isContinue,
                                 int soFarBytes, int totalBytes) {
            super.connected(task, etag, isContinue, soFarBytes, totalBytes);
            final AttachmentViewHolder tag = checkCurrentHolder(task);
            if (tag == null) {
                return;
            }

            tag.updateDownloading(FileDownloadStatus.connected, soFarBytes
                    , totalBytes);
        }

        @Override
        protected void progress(final BaseDownloadTask task, final int soFarBytes, final int totalBytes) {
            super.progress(task, soFarBytes, totalBytes);
            final AttachmentViewHolder tag = checkCurrentHolder(task);
            if (tag == null) {
                return;
            }


            tag.updateDownloading(FileDownloadStatus.progress, soFarBytes
                    , totalBytes);
        }

        @Override
        protected void error(final BaseDownloadTask task, final Throwable e) {
            super.error(task, e);
            final AttachmentViewHolder tag = checkCurrentHolder(task);
            if (tag == null) {
                return;
            }

            // Progress uses the task's long byte counts. The error status also makes
            // updateNotDownloaded show its own file_status_error toast, before the exception
            // message below.
            tag.updateNotDownloaded(FileDownloadStatus.error,
                    task.getLargeFileSoFarBytes(), task.getLargeFileTotalBytes());
            // Error, paused and completed each drop the task from TasksManager; a later start
            // click builds and registers a new task.
            TasksManager.getImpl().removeTaskForViewHolder(task.getId());

            Toast.makeText(mContext, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        protected void paused(final BaseDownloadTask task, final int soFarBytes, final int totalBytes) {
            super.paused(task, soFarBytes, totalBytes);
            final AttachmentViewHolder tag = checkCurrentHolder(task);
            if (tag == null) {
                return;
            }

            // Keeps the reached percentage on the bar and sets the label back to start.
            tag.updateNotDownloaded(FileDownloadStatus.paused, soFarBytes, totalBytes);
            TasksManager.getImpl().removeTaskForViewHolder(task.getId());
        }

        @Override
        protected void completed(final BaseDownloadTask task) {
            super.completed(task);
            final AttachmentViewHolder tag = checkCurrentHolder(task);
            if (tag == null) {
                return;
            }

            tag.updateDownloaded(task);
            // A finished download opens right away, with the URL as fallback if no app can show
            // the file.
            tag.viewFile(task.getTargetFilePath(), task.getUrl());
            TasksManager.getImpl().removeTaskForViewHolder(task.getId());

        }
    };

    private List<Attachment> attachments;

    public AttachmentAdapter(List<Attachment> attachments) {
        this.attachments = attachments;
    }

    private BaseDownloadTask createDownloadTask(Attachment attachment, AttachmentViewHolder attachmentViewHolder) {

        final String path = attachment.getPath();
        // The file is saved at the attachment's own path, and the holder is set as the tag so the
        // shared listener can update this row.
        return FileDownloader.getImpl().create(attachment.getUrl())
                .setPath(path)
                .setCallbackProgressTimes(300)
                .setMinIntervalUpdateSpeed(400)
                .setTag(attachmentViewHolder)
                .setListener(taskDownloadListener);
    }

    @Override
    public AttachmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Refreshed on every holder creation, because the listeners and holder methods use it.
        mContext = parent.getContext();
        AttachmentViewHolder viewHolder = new AttachmentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_attachment, parent, false));

        viewHolder.btnAction.setOnClickListener(taskActionOnClickListener);
        viewHolder.tvFileName.setOnClickListener(taskActionOnClickListener);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(AttachmentViewHolder holder, int position) {

        final Attachment attachment = attachments.get(position);

        // Stores the attachment id and the bind position that the click listener later reads.
        holder.update(attachment.getId(), position);

        holder.btnAction.setTag(holder);
        holder.tvFileName.setTag(holder);
        holder.tvFileName.setText(attachment.getFileLabel());

        // Drawn on every bind from the current iconType and color, so setters called later apply
        // to rows bound afterwards.
        setIcon(holder.tvFileName);
    }

    /**
     * Définir type d'icon à afficher à gauche du nom du fichier dans le textview
     */
    public void setIconType(int iconType) {
        this.iconType = iconType;
    }

    /**
     * Définir la couleur de l'icon
     * Utilisé si l'icon est type {@link #IC_DOWNLOAD}
     */
    public void setColor(int color) {
        this.color = color;
    }

    private void setIcon(TextView view) {
        switch (iconType) {
            case IC_DOC: {
                view.setCompoundDrawablesWithIntrinsicBounds(Utils.getDrawable(mContext, R.drawable.ic_file_doc), null, null, null);
                break;
            }
            case IC_DOWNLOAD: {
                // setCompoundDrawables uses the bounds already on the drawable rather than
                // intrinsic ones; the stored color goes through Utils.getColor.
                view.setCompoundDrawables(
                        new IconicsDrawable(mContext)
                                .icon(FontAwesome.Icon.faw_download)
                                .color(Utils.getColor(mContext, color))
                                .sizeDp(18), null, null, null);
                break;
            }
        }
    }

    /**
     * Alimenter {@link #viewType} pour indiquer d'ou est appelé le recyclerview
     * <p/>
     * Cela modifie le comportement d'ouvreture du fichier.
     * Si {@link  #viewType} est égal à {@link com.renledor.mec.adapter.AttachmentAdapter.ViewType#IN_NAVIGATOR} une intent sera appelé
     * pour télécharger le fichier
     * sinon un comportement par défaut est executé
     */
    public void setViewType(ViewType viewType) {
        this.viewType = viewType;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {

        super.onAttachedToRecyclerView(recyclerView);

    }

    @Override
    public int getItemCount() {
        return attachments.size();
    }


    public class AttachmentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_filename)
        TextView tvFileName;
        @BindView(R.id.btn_action)
        Button btnAction;
        @BindView(R.id.pb_file)
        ProgressBar pbFile;

        /**
         * The attachment id from update; it is also the id passed to pause and to
         * updateViewHolder.
         */
        private int id;
        private int position;

        public AttachmentViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        public void update(int id, int position) {
            this.id = id;
            this.position = position;
        }

        public void updateDownloaded(BaseDownloadTask task) {

            // The bar is filled and then hidden; the delete label marks the row as downloaded for
            // the click listener.
            pbFile.setMax(1);
            pbFile.setProgress(1);
            pbFile.setVisibility(View.GONE);
            btnAction.setText(R.string.delete);
        }

        public void updateNotDownloaded(final int status, final long sofar, final long total) {

            // Both counts must be positive to show a percentage; for example, sofar 250 and total
            // 1000 give 0.25, so progress is 25 of max 100. Otherwise the bar is max 1 at 0.
            if (sofar > 0 && total > 0) {
                final float percent = sofar
                        / (float) total;
                pbFile.setMax(100);
                pbFile.setProgress((int) (percent * 100));
            } else {
                pbFile.setMax(1);
                pbFile.setProgress(0);
            }

            // Only error triggers a toast; the other statuses only update the bar and the label.
            switch (status) {
                case FileDownloadStatus.error: {
                    Utils.Toast(mContext,
                            Utils.getString(mContext, R.string.file_status_error));
                    break;
                }
            }

            btnAction.setText(R.string.start);

        }

        public void updateDownloading(final int status, final long sofar, final long total) {
            // sofar 512 of total 2048 gives 0.25, so the bar shows 25 of 100.
            final float percent = sofar
                    / (float) total;
            pbFile.setMax(100);
            pbFile.setProgress((int) (percent * 100));
            // The switch has only a default branch, so every status sets the label to pause.
            switch (status) {
                default: {
                    btnAction.setText(R.string.pause);
                    break;
                }
            }
        }

        public void viewFile(String fileName, String url) {
            File newfile = new File(fileName);
            // Check fileExt
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            // Takes the text after the last dot, so "report.pdf" gives "pdf". A name with no dot
            // gives the whole name, because lastIndexOf returns -1 and the substring starts at 0.
            String fileExt = newfile.getName().substring(newfile.getName().lastIndexOf(".") + 1);
            String type = mime.getMimeTypeFromExtension(fileExt);
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);

                /* On récupère uri Provider pour les android superieur a 7 */
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Uri fileUri = FileProvider.getUriForFile(
                            mContext,
                            "com.renledor.mec.fileProvider",
                            newfile);
                    intent.setDataAndType(fileUri, type);

                } else {
                    //Check type file and show the Open with dialog
                    intent.setDataAndType(Uri.fromFile(newfile), type);
                }

                // Needed when mContext is not an Activity, since starting an activity from other
                // contexts requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                try {
                    mContext.startActivity(intent);
                } catch (Exception e) {

                    // Cannot open file
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            } catch (ActivityNotFoundException anfe) {
                // Reached when the fallback inside the inner catch throws
                // ActivityNotFoundException; it retries the same URL intent.
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        }

    }


    /**
     * Keeps BaseDownloadTask objects in a SparseArray keyed by task id. All access goes through
     * the single instance from getImpl, and none of its methods synchronize.
     */
    public static class TasksManager {

        private SparseArray<BaseDownloadTask> taskSparseArray;

        /**
         * The holder class is initialized on the first getImpl call, so the instance is created
         * lazily and exactly once by the JVM's class initialization.
         */
        private static final class HolderClass {
            private static final TasksManager INSTANCE = new TasksManager();
        }

        public static TasksManager getImpl() {
            return HolderClass.INSTANCE;
        }

        private TasksManager() {
            taskSparseArray = new SparseArray<>();
        }

        public void addTaskForViewHolder(final BaseDownloadTask task) {
            taskSparseArray.put(task.getId(), task);
        }

        public void removeTaskForViewHolder(final int id) {
            taskSparseArray.remove(id);
        }

        public void updateViewHolder(final int id, AttachmentViewHolder holder) {
            final BaseDownloadTask task = taskSparseArray.get(id);
            if (task == null) {
                return;
            }

            // Points a registered task at a holder, so its callbacks update that row; an id with
            // no entry is ignored.
            task.setTag(holder);
        }

        public void releaseTask() {
            taskSparseArray.clear();
        }

        public void onCreate(final WeakReference<AttachmentAdapter> attachmentAdapterWeakReference) {
            // Binds FileDownloader's service only when it is not yet connected; isReady reports
            // the same connection state.
            if (!FileDownloader.getImpl().isServiceConnected()) {
                FileDownloader.getImpl().bindService();
            }
        }

        public void onDestroy() {
            releaseTask();
        }

        public boolean isReady() {
            return FileDownloader.getImpl().isServiceConnected();
        }

        public boolean isDownloaded(int status) {
            return status == FileDownloadStatus.completed;
        }

        public int getStatus(int id, String path) {
            return FileDownloader.getImpl().getStatus(id, path);
        }

        public long getTotal(int id) {
            return FileDownloader.getImpl().getTotal(id);
        }

        public long getSoFar(int id) {
            return FileDownloader.getImpl().getSoFar(id);
        }

        public String createPath(String url) {
            // Returns null for a null or empty URL; otherwise it returns FileDownloader's default
            // save path for that URL.
            if (TextUtils.isEmpty(url)) {
                return null;
            }

            return FileDownloadUtils.getDefaultSaveFilePath(url);

        }

    }


}
