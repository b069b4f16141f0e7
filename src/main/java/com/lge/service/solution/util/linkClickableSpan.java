package com.lge.service.solution.util;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.lge.service.solution.qna.ServiceQnAContentsActivity;

/**
 * Clickable text span that, when tapped, passes its uid to getLink on the activity it holds. The
 * context must therefore be a ServiceQnAContentsActivity.
 */
public class linkClickableSpan extends ClickableSpan {
    Context mContext;
    int pos;
    String uid;

    public linkClickableSpan(Context mContext, int pos, String uid) {
        this.mContext = mContext;
        this.pos = pos;
        this.uid = uid;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // A null uid makes the click do nothing.
        if(uid != null) {
            ((ServiceQnAContentsActivity) mContext).getLink(uid);
        }
    }
}
