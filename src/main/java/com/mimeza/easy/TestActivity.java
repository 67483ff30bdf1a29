/*
 * Lets the user type a server address or pick one from a saved history, then opens MainActivity
 * with that choice. The history is a list of entries wrapped in an HttpBean and stored as JSON in
 * shared preferences under SAVE_WEB_URL. It is loaded on create, appended on confirm and shrunk by
 * long-press delete; each change rewrites the whole JSON and rebinds the list. The chosen address
 * goes under HttpConfig.SAVE_URL before MainActivity starts and this screen closes.
 */
package com.mimeza.easy;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.mimeza.easy.base.BaseActivity;
import com.mimeza.easy.bean.HttpBean;
import com.mimeza.easy.config.AppConfig;
import com.mimeza.easy.config.EventBusBean;
import com.mimeza.easy.config.TagConfig;
import com.mimeza.easy.databinding.AppTestBinding;
import com.mimeza.easy.utils.HttpConfig;
import com.mimeza.utils.adapter.AppBaseAdapter;
import com.mimeza.utils.adapter.BaseHolder;
import com.mimeza.utils.utils.LogUtils;
import com.mimeza.utils.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends BaseActivity<AppTestBinding> {

    /**
     * In-memory history; empty until getUrl replaces it with the stored list.
     */
    private List<HttpBean.DataBean> list = new ArrayList<>();
    /**
     * Wrapper that is serialized as a whole. It is created fresh on start so saveData works even
     * when no history was stored.
     */
    public HttpBean httpBean;

    @Override
    public int bindLayout() {
        return R.layout.app_test;
    }

    @Override
    public void initOnCreate(Bundle savedInstanceState) {
        super.initOnCreate(savedInstanceState);
        httpBean = new HttpBean();
        getUrl();
    }

    @Override
    public void onMsgEvent(EventBusBean msgBean) {
        super.onMsgEvent(msgBean);
        if (msgBean.getType() == TagConfig.MAIN) {
        }
    }

    @Override
    public void initOnClick() {
        super.initOnClick();
        mBinding.tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.etAddress.setText("");
            }
        });
        mBinding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveUrl();
            }
        });
    }

    private void getUrl() {
        // With no stored history or a JSON parse failure, the list stays empty and no adapter is
        // bound.
        String result = (String) SPUtils.get(AppConfig.SAVE_WEB_URL, "");
        if (!TextUtils.isEmpty(result)) {
            try {
                httpBean = new Gson().fromJson(result, HttpBean.class);
                list = httpBean.getList();
                initAdapter();
            } catch (Exception e) {
                LogUtils.e("数据提取失败");
            }
        }
    }

    private void saveUrl() {
        String webUrl = mBinding.etAddress.getText().toString();
        if (!TextUtils.isEmpty(webUrl)) {
            HttpBean.DataBean bean = new HttpBean.DataBean();
            bean.setUrl(webUrl);
            // Duplicates are detected with list.contains, i.e. DataBean.equals, so an address
            // already present is not stored again.
            if (!list.contains(bean)) {
                list.add(bean);
                saveData();
            }
        }
        // Navigation happens even when the field is empty; an empty string is then stored as the
        // address.
        startMain(webUrl);
    }

    private void saveData() {
        // The wrapper is re-serialized in full and a new adapter is bound, so the list always
        // shows exactly what was saved.
        httpBean.setList(list);
        String result = new Gson().toJson(httpBean);
        SPUtils.put(AppConfig.SAVE_WEB_URL, result);
        initAdapter();
    }

    private void startMain(String webUrl) {
        // The chosen address is persisted before MainActivity starts, and this screen is finished.
        SPUtils.put(HttpConfig.SAVE_URL, webUrl);
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }


    private void initAdapter() {
        mBinding.lvList.setAdapter(new AppBaseAdapter<HttpBean.DataBean>(this, list) {
            @Override
            protected int bindItemLayout() {
                return R.layout.app_test_item;
            }

            @Override
            protected void onItemView(BaseHolder holder, HttpBean.DataBean dataBean, int position) {
                holder.setText(R.id.tv_title, dataBean.getUrl());
                // Tapping a row opens that address. A long press asks to delete it, and returning
                // true consumes the press so the tap does not also fire.
                holder.mRootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startMain(dataBean.getUrl());
                    }
                });
                holder.mRootView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        showDelDialog(dataBean);
                        return true;
                    }
                });
            }
        });
    }

    private void showDelDialog(HttpBean.DataBean dataBean) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage("是否删除\"" + dataBean.getUrl() + "\"?")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Removal is guarded by contains. The history is saved and rebound either
                        // way.
                        if (list.contains(dataBean)) {
                            list.remove(dataBean);
                        }
                        saveData();
                        dialog.dismiss();
                    }
                })
                .create();
        dialog.show();
    }
}
