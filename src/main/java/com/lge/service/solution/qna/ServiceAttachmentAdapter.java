/*
 * Binds a list of Q&A attachments into rows of one shared layout, showing either an image
 * thumbnail or a file row depending on the mode given at construction. In IMAGE mode only
 * image-type names get a Glide-loaded thumbnail. In the other mode, non-image files get a clip
 * icon and a button whose icon depends on the file type and on whether a local copy exists. Button
 * taps call back into the hosting ServiceQnAContentsActivity to download, and image taps open
 * ServiceImageViewActivity with all image URLs and the tapped one's index. Each bind also
 * schedules dismissal of that activity's progress dialog, so mContext must be that activity.
 */
package com.lge.service.solution.qna;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lge.service.solution.R;
import com.lge.service.solution.retrofit.data.qna.QnAattachment;
import com.lge.service.solution.util.FileUtil;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ServiceAttachmentAdapter extends RecyclerView.Adapter<ServiceAttachmentAdapter.AttachmentViewHolder> {
    public static final int MAX_COUNT = 14;

    private static final String TAG = "ServiceAttachmentAdapter";
    private static final int FIRST_VIEW = 0;
    private static final int NORMAL_VIEW = 1;

    /**
     * Held by reference, not copied: add and delete change the caller's list in place, and
     * getQnAattachmentList returns that same object.
     */
    private ArrayList<QnAattachment> mAttachmentList;
    private Context mContext;
    /**
     * Only when true does the non-IMAGE branch of onBindViewHolder show a file row; when false,
     * that branch changes nothing in the row.
     */
    private boolean mLgmvListEnable;
    private ServiceQnAContentsActivity.AttachmentType mType;
    private ViewGroup mParent;
    /**
     * Replaced on every loadingCheck call and set to null by its task when the task runs.
     */
    private Timer loadingTimer;
    /**
     * Keeps only the most recently created holder; each onCreateViewHolder call overwrites it.
     */
    private AttachmentViewHolder mAttachmentViewHolder;
    private ServiceQnAContentsActivity.AttachmentOnClickListener mAttachmentOnClickListener;

    /**
     * Holds the views of contents_attachment_list_item, which contains both an image frame and a
     * file frame; binding chooses which of them is visible.
     */
    public class AttachmentViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView iv_attachment_image;
        FrameLayout fl_attachment_file;
        FrameLayout fl_attachment_image;
        ImageView btn_file_delete_btn;
        ImageView btn_file_download_btn;
        ImageView icn_file_clip;

        View layout;

        public AttachmentViewHolder(final View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.menu_layout);
            name = (TextView) itemView.findViewById(R.id.tv_attachment_name);
            iv_attachment_image = (ImageView) itemView.findViewById(R.id.iv_attachment_image);
            fl_attachment_file = (FrameLayout) itemView.findViewById(R.id.fl_attachment_file);
            fl_attachment_image = (FrameLayout) itemView.findViewById(R.id.fl_attachment_image);
            btn_file_delete_btn = itemView.findViewById(R.id.btn_file_delete_btn);
            btn_file_download_btn = itemView.findViewById(R.id.btn_file_download_btn);
            icn_file_clip = itemView.findViewById(R.id.icn_file_clip);
        }
    }

    public ServiceAttachmentAdapter(Context context,
                                    ArrayList<QnAattachment> list,
                                    ServiceQnAContentsActivity.AttachmentType type,
                                    boolean lgmvListEnable,
                                    ServiceQnAContentsActivity.AttachmentOnClickListener attachmentOnClickListener) {
        this.mAttachmentList = list;
        this.mContext = context;
        this.mType = type;
        this.mAttachmentOnClickListener = attachmentOnClickListener;
        mLgmvListEnable = lgmvListEnable;
    }

    @Override
    public AttachmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mParent = parent;
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.contents_attachment_list_item, parent, false);

            mAttachmentViewHolder = new AttachmentViewHolder(view);
        Logger.d("onCreateViewHolder");
        return mAttachmentViewHolder;
	}

	@Override
    public void onBindViewHolder(final AttachmentViewHolder viewHolder, final int position) {
        Logger.d("onBindViewHolder");
        // The type is decided from the attachment's name, not its URL, and it drives both branches
        // below.
        FileUtil.FileType fileType = FileUtil.getFileType(mAttachmentList.get(position).getName());
        if (mType == ServiceQnAContentsActivity.AttachmentType.IMAGE) {
            viewHolder.fl_attachment_file.setVisibility(View.GONE);
            if (fileType == FileUtil.FileType.IMAGE_FILE) {
                viewHolder.fl_attachment_image.setVisibility(View.VISIBLE);
                Uri fileUri = Uri.parse(mAttachmentList.get(position).getUrl());
                // A URL with no scheme is loaded as a local file path, and one whose scheme
                // contains "http" (http or https) is loaded as a remote URI. Any other scheme
                // loads nothing into the view. For example, a bare path like /storage/x.jpg has a
                // null scheme and goes through File.
                String scheme = fileUri.getScheme();
                if (scheme == null) {
                    Glide.with(mContext)
                            .load(new File(mAttachmentList.get(position).getUrl()))
                            .into(viewHolder.iv_attachment_image);
                    String data = mAttachmentList.get(position).getUrl();
                } else if (scheme.indexOf("http") != -1) {
                    Glide.with(mContext)
                            .load(fileUri)
                            .into(viewHolder.iv_attachment_image);
                }
            } else {
                // A non-image attachment in IMAGE mode gets its picture cleared, so a recycled
                // holder does not keep showing an earlier thumbnail.
                viewHolder.iv_attachment_image.setImageResource(android.R.color.transparent);
            }
        } else {
            if ((fileType != FileUtil.FileType.IMAGE_FILE) && mLgmvListEnable) {
                viewHolder.fl_attachment_file.setVisibility(View.VISIBLE);
                viewHolder.fl_attachment_image.setVisibility(View.GONE);
                viewHolder.btn_file_download_btn.setVisibility(View.VISIBLE);
                viewHolder.icn_file_clip.setVisibility(View.VISIBLE);
                QnAattachment attachment = mAttachmentList.get(position);
                // CSV files always get the file icon. Other files get the view icon if a file
                // already exists at the path built from "REQUEST_QNA_TYPE" and the name, and the
                // download icon otherwise.
                if (fileType == FileUtil.FileType.CSV_FILE) {
                    viewHolder.btn_file_download_btn.setImageResource(R.drawable.icn_file_btn);
                } else {
                    if (FileUtil.checkFile(FileUtil.makeFilePath("REQUEST_QNA_TYPE", attachment.getName()))) {
                        viewHolder.btn_file_download_btn.setImageResource(R.drawable.icn_view_btn);
                    } else {
                        viewHolder.btn_file_download_btn.setImageResource(R.drawable.icn_download_btn);
                    }
                }
                viewHolder.name.setText(mAttachmentList.get(position).getName());
            }
        }
        // Runs on every bind, so each bound row starts its own timer, and the first to fire
        // dismisses the dialog about 500 ms after its bind.
        loadingCheck();

        viewHolder.btn_file_download_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Download is handed to the host activity by the position captured at bind; the
                // cast requires mContext to be a ServiceQnAContentsActivity.
                ServiceQnAContentsActivity activity = (ServiceQnAContentsActivity) mContext;
                activity.fileDownload(position);
            }
        });

        viewHolder.iv_attachment_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ServiceImageViewActivity.class);
                // The viewer receives only image URLs, so the tapped row's index is remapped. With
                // attachments [doc, img, img], tapping position 2 sends index 1.
                intent.putStringArrayListExtra("INTENT_QNA_IMAGE_URI_LIST", getImageUriList());
                intent.putExtra("INTENT_QNA_IMAGE_POSITION", getImagePosition(position));
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mAttachmentList.size();
    }

    public void delete(int position) {
        mAttachmentList.remove(position);
        // notifyDataSetChanged after notifyItemRemoved rebinds every row, so the positions
        // captured by the click listeners follow the shifted list.
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    public void add(QnAattachment attachment) {
        mAttachmentList.add(attachment);
        // add appends, so the new item sits at getItemCount() - 1 when the insert is announced.
        notifyItemInserted(getItemCount() - 1);
        notifyDataSetChanged();
    }

    // Dismisses the activity's progress dialog on the main thread after a short delay.
    private void loadingCheck() {
        loadingTimer = new Timer();
        loadingTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's background thread, so the dismissal is posted to
                // the main looper, the only thread allowed to touch the dialog.
                loadingTimer = null;
                Handler autoHandler = new Handler(Looper.getMainLooper());
                autoHandler.postDelayed(() -> {
                    ((ServiceQnAContentsActivity) mContext).mProgressDialog.dismiss();
                }, 0);
            }
        }, 500);
    }

    private ArrayList<String> getImageUriList() {
        ArrayList<String> imageUriList = new ArrayList<>();
        for (QnAattachment attach : mAttachmentList) {
            if (FileUtil.getFileType(attach.getName()) == FileUtil.FileType.IMAGE_FILE) {
                imageUriList.add(attach.getUrl());
            }
        }
        return imageUriList;
    }

    // Index of the attachment at position within the image-only list from getImageUriList.
    private int getImagePosition(int position) {
        int imagePosition = 0;
        // Counts image-typed attachments strictly before position; position 0 always yields 0.
        for (int i = 0; i < position; i++) {
            if (FileUtil.getFileType(mAttachmentList.get(i).getName()) == FileUtil.FileType.IMAGE_FILE) {
                imagePosition++;
            }
        }
        return imagePosition;
    }
    @Override
    public int getItemViewType(int position) {
        // Position 0 gets FIRST_VIEW and every other position NORMAL_VIEW, but onCreateViewHolder
        // ignores viewType, so both inflate the same layout.
        if (position == 0) {
            return FIRST_VIEW;
        }
        return NORMAL_VIEW;
    }

    public ArrayList<QnAattachment> getQnAattachmentList() {
        return mAttachmentList;
    }
}
