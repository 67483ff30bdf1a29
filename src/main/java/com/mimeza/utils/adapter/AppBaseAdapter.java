/*
 * ListView adapter that keeps the caller's list itself, so changes to that list show after
 * notifyDataSetChanged. Subclasses give one item layout and fill each row through a BaseHolder.
 * getView inflates a row only when there is none to recycle, and stores a new holder in the row's
 * tag. On reuse it takes the holder back, so each row's cached view lookups survive recycling.
 */
package com.mimeza.utils.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用ListView适配器
 *
 * @param <T> 数据类型
 */
public abstract class AppBaseAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mList;

    public AppBaseAdapter(Context context, List<T> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an item's id changes when it moves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseHolder holder;
        if (convertView == null) {
            // Inflating against parent with attachToRoot false applies the layout's params without
            // adding the row to the parent.
            convertView = LayoutInflater.from(mContext).inflate(bindItemLayout(), parent, false);
            holder = new BaseHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled view keeps the holder made when it was first inflated.
            holder = (BaseHolder) convertView.getTag();
        }
        onItemView(holder, getItem(position), position);
        return convertView;
    }

    /**
     * item布局
     *
     * @return 布局id
     */
    protected abstract int bindItemLayout();

    /**
     * 绑定item数据
     *
     * @param holder   ViewHolder
     * @param t        数据
     * @param position 位置
     */
    protected abstract void onItemView(BaseHolder holder, T t, int position);
}
