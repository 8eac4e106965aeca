/*
 * ListView adapter base like the list adapter beside it, but it has no click listener and leaves
 * onBindViewHolder entirely to subclasses. Rows are inflated from layout() only when no recycled
 * view is given, and the holder is carried in the view's tag. getItem returns a plain Object, so
 * callers must cast.
 */
package cn.solvelia.taifu.yunyibao.uiframe.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.solvelia.taifu.yunyibao.uiframe.ui.ViewHolder.BaseViewHolder;

import java.util.List;

public abstract class CommAdapter<T, VH extends BaseViewHolder>
        extends android.widget.BaseAdapter {

    public Context mContext;
    public LayoutInflater inflater;

    private List<T> mCollection;


    @Deprecated
    public CommAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }


    @Deprecated
    public CommAdapter(Context context, List<T> collection) {
        this(context);
        mCollection = collection;
    }


    @Override
    public int getCount() {
        return mCollection == null ? 0 : mCollection.size();
    }


    @Override
    public Object getItem(int position) {
        // A null list gives null, and a position outside the list throws from List.get.
        return mCollection == null ? null : mCollection.get(position);
    }


    public int getDataSize() {
        return mCollection == null ? 0 : mCollection.size();
    }


    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder;
        if (convertView == null) {
            // Inflating with a null root leaves attaching the row to the ListView.
            convertView = inflater.inflate(layout(), null);
            holder = onCreateViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (VH) convertView.getTag();
        }
        onBindViewHolder(holder, position);
        return convertView;
    }


    public void notifyClear() {
        if (mCollection != null) {
            mCollection.clear();
            notifyDataSetChanged();
        }
    }


    public void notifyAppend(@NonNull List<T> collection) {
        mCollection.addAll(collection);
        notifyDataSetChanged();
    }


    /**
     * Stores the caller's list itself, so a later notifyClear or notifyAppend changes that same
     * list.
     */
    public void notifyReplace(@NonNull List<T> collection) {
        mCollection = collection;
        notifyDataSetChanged();
    }


    /**
     * 获取布局文件
     * @return
     */
    @LayoutRes
    protected abstract int layout();


    /**
     * 绑定数据和设置监听在此处
     * @param holder
     * @param position
     */
    public abstract void onBindViewHolder(VH holder, int position);


    /**
     * 创建ViewHolder
     * @param v
     * @return
     */
    public abstract VH onCreateViewHolder(View v);

}
