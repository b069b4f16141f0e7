/*
 * Binds attachments being edited into rows of the shared attachment layout, in one of two modes
 * fixed at construction. IMAGE mode shows a Glide thumbnail for image-named attachments and hides
 * the image frame for the rest. The other mode shows every attachment as a named file row with a
 * delete button. Delete taps go to the hosting ServiceQnAEditActivity by position, and the list is
 * shared by reference with the caller, so add and delete here change the caller's list.
 */
package com.lge.service.solution.qna;

import android.content.Context;
import android.net.Uri;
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

public class ServiceEditAttachmentAdapter extends RecyclerView.Adapter<ServiceEditAttachmentAdapter.EditAttachmentViewHolder> {

    public static final int MAX_COUNT = 14;

    private static final String TAG = "ServiceAttachmentAdapter";
    private static final int FIRST_VIEW = 0;
    private static final int NORMAL_VIEW = 1;

    /**
     * Held by reference: delete, deleteItem and add mutate the caller's list, and
     * getQnAattachmentList hands back that same object.
     */
    private ArrayList<QnAattachment> mAttachmentList;
    private Context mContext;
    /**
     * Set once for the whole adapter, so every row is either an image row or a file row; type is
     * not chosen per item.
     */
    private ServiceQnAEditActivity.AttachType mType;
    private ViewGroup mParent;
    private EditAttachmentViewHolder mEditAttachmentViewHolder;
    private ServiceQnAEditActivity.EditAttachmentOnClickListener mAttachmentOnClickListener;


    public class EditAttachmentViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView iv_attachment_image;
        FrameLayout fl_attachment_file;
        FrameLayout fl_attachment_image;
        ImageView btn_file_delete_btn;
        ImageView btn_file_download_btn;
        ImageView icn_file_clip;

        View layout;

        public EditAttachmentViewHolder(final View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.menu_layout);
            name = (TextView) itemView.findViewById(R.id.tv_attachment_name);
            btn_file_delete_btn = itemView.findViewById(R.id.btn_file_delete_btn);
            btn_file_download_btn = itemView.findViewById(R.id.btn_file_download_btn);
            icn_file_clip = itemView.findViewById(R.id.icn_file_clip);
            fl_attachment_file = (FrameLayout) itemView.findViewById(R.id.fl_attachment_file);
            fl_attachment_image = (FrameLayout) itemView.findViewById(R.id.fl_attachment_image);
            iv_attachment_image = (ImageView) itemView.findViewById(R.id.iv_attachment_image);
        }

    }

    public ServiceEditAttachmentAdapter(Context context,
                                    ArrayList<QnAattachment> list,
                                    ServiceQnAEditActivity.AttachType type,
                                    ServiceQnAEditActivity.EditAttachmentOnClickListener attachmentOnClickListener) {
        this.mAttachmentList = list;
        this.mContext = context;
        this.mType = type;

        this.mAttachmentOnClickListener = attachmentOnClickListener;
    }

    @Override
    public ServiceEditAttachmentAdapter.EditAttachmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mParent = parent;
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.contents_attachment_list_item, parent, false);

        mEditAttachmentViewHolder = new ServiceEditAttachmentAdapter.EditAttachmentViewHolder(view);
        Logger.d("onCreateViewHolder");
        return mEditAttachmentViewHolder;
    }

    @Override
    public void onBindViewHolder(final ServiceEditAttachmentAdapter.EditAttachmentViewHolder viewHolder, final int position) {
        Logger.d("onBindViewHolder");
        if (mType == ServiceQnAEditActivity.AttachType.IMAGE) {
            viewHolder.fl_attachment_file.setVisibility(View.GONE);
            // Judged from the name, and only in IMAGE mode, since file mode renders every
            // attachment the same way.
            FileUtil.FileType fileType = FileUtil.getFileType(mAttachmentList.get(position).getName());
            if (fileType == FileUtil.FileType.IMAGE_FILE) {
                viewHolder.fl_attachment_image.setVisibility(View.VISIBLE);
                Uri fileUri = Uri.parse(mAttachmentList.get(position).getUrl());
                // A null scheme means a local path, loaded through File; a scheme containing
                // "http" is loaded as a remote URI; any other scheme leaves the image view
                // untouched.
                String scheme = fileUri.getScheme();
                if (scheme == null) {
                    Glide.with(mContext)
                            .load(new File(mAttachmentList.get(position).getUrl()))
                            .into(viewHolder.iv_attachment_image);
                } else if (scheme.indexOf("http") != -1) {
                    Glide.with(mContext)
                            .load(fileUri)
                            .into(viewHolder.iv_attachment_image);
                }
            } else {
                // Non-image items in IMAGE mode have the image frame hidden as well as the picture
                // cleared, so recycled rows show no old thumbnail.
                viewHolder.fl_attachment_image.setVisibility(View.GONE);
                viewHolder.iv_attachment_image.setImageResource(android.R.color.transparent);
            }
        } else {
            // In file mode every item becomes a file row, with the delete button shown and the
            // clip icon hidden, whatever its file type.
            viewHolder.fl_attachment_file.setVisibility(View.VISIBLE);
            viewHolder.fl_attachment_image.setVisibility(View.GONE);
            viewHolder.btn_file_delete_btn.setVisibility(View.VISIBLE);
            viewHolder.icn_file_clip.setVisibility(View.GONE);
            viewHolder.name.setText(mAttachmentList.get(position).getName());
        }

        // Set in both modes with the position captured at this bind; the cast requires mContext to
        // be a ServiceQnAEditActivity.
        viewHolder.btn_file_delete_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceQnAEditActivity activity = (ServiceQnAEditActivity) mContext;
                activity.deleteEditAttachment(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mAttachmentList.size();
    }

    /**
     * delete and deleteItem have the same body. The full notifyDataSetChanged rebinds rows so
     * captured positions follow the list; removing index 1 of 3 makes the old index 2 rebind as 1.
     */
    public void delete(int position) {
        mAttachmentList.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    public void add(QnAattachment attachment) {
        mAttachmentList.add(attachment);
        // The appended item is last, at getItemCount() - 1.
        notifyItemInserted(getItemCount() - 1);
        notifyDataSetChanged();
    }

    public void deleteItem(int position) {
        mAttachmentList.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 gets a different viewType, and onCreateViewHolder does not read it.
        if (position == 0) {
            return FIRST_VIEW;
        }
        return NORMAL_VIEW;
    }

    public ArrayList<QnAattachment> getQnAattachmentList() {
        return mAttachmentList;
    }
}
