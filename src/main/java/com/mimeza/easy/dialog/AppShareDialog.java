/*
 * Shows a bottom-anchored dialog with four share targets and a close button, and turns a tap on a
 * target into a ShareListener call carrying the matching SHARE_MEDIA. The first constructor
 * supplies a listener that hands shareBean and the UMShareListener to ShareUtils.startShare; the
 * second takes the caller's listener and leaves both null. show builds the dialog once and wires
 * the clicks, and each share dismisses it.
 */
package com.mimeza.easy.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.mimeza.easy.R;
import com.mimeza.easy.databinding.AppShareLayoutBinding;
import com.mimeza.easy.version.CommonDialog;
import com.talvitro.sharelibrary.ShareBean;
import com.talvitro.sharelibrary.ShareUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class AppShareDialog implements View.OnClickListener {

    private Context context;
    /**
     * Both stay null with the second constructor, so the caller's listener then receives nulls for
     * them.
     */
    private ShareBean shareBean;
    private UMShareListener listener;
    private ShareListener umListener;
    public CommonDialog mDialog;
    public AppShareLayoutBinding binding;

    /**
     * With this constructor, tapping a platform shares shareBean to it through ShareUtils.
     */
    public AppShareDialog(Context context, ShareBean shareBean, UMShareListener listener) {
        this.context = context;
        this.shareBean = shareBean;
        this.listener = listener;
        this.umListener = new ShareListener() {
            @Override
            public void onShareType(ShareBean shareBean, SHARE_MEDIA share, UMShareListener listener) {
                // Casts context to Activity, so this constructor needs an Activity; any other
                // Context throws ClassCastException on the first share.
                ShareUtils.startShare((Activity) context, shareBean, share, listener);
            }
        };
    }

    public AppShareDialog(Context context, ShareListener listener) {
        this.context = context;
        this.umListener = listener;
    }

    public void show() {
        // Built on the first show and reused afterwards, so the click listeners are attached only
        // once.
        if (mDialog == null) {
            ///设置自定义布局
            mDialog = new CommonDialog.Builder(context)
                    .setResId(R.layout.app_share_layout)
                    .setShape(R.drawable.dialog_circle_shape)
                    .setWidth(1f)
                    .setAnimResId(R.style.dialog_in_out)
                    .setGravity(Gravity.BOTTOM)
                    .build();
            // The cast assumes getBinding returns the binding for the layout given to setResId.
            binding = (AppShareLayoutBinding) mDialog.getBinding();
            binding.llWechat.setOnClickListener(this);
            binding.llFriend.setOnClickListener(this);
            binding.llQq.setOnClickListener(this);
            binding.llZone.setOnClickListener(this);
            binding.ivClose1.setOnClickListener(this);
        }
        mDialog.show();
    }

    @Override
    public void onClick(View view) {
        // Ids not listed here do nothing.
        switch (view.getId()) {
            case R.id.iv_close1:
                // mDialog is non-null here because the listeners exist only after show built it.
                mDialog.dismiss();
                break;
            case R.id.ll_wechat:
                startShare(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.ll_friend:
                startShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.ll_qq:
                startShare(SHARE_MEDIA.QQ);
                break;
            case R.id.ll_zone:
                startShare(SHARE_MEDIA.QZONE);
                break;
        }
    }

    private void startShare(SHARE_MEDIA share) {
        // The listener runs while the dialog is still showing; the dismiss follows.
        umListener.onShareType(shareBean, share, listener);
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }


    //回调分享的实体、分享平台和分享监听
    public interface ShareListener {
        void onShareType(ShareBean shareBean, SHARE_MEDIA share, UMShareListener listener);
    }
}
