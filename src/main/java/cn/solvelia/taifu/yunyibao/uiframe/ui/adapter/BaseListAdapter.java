/*
 * ListView adapter base that keeps one list of items and reuses row views through a holder stored
 * in each view's tag. getView inflates layout() only for a new row and asks the subclass for a
 * holder through onCreateViewHolder. onBindViewHolder then passes the item at that position to
 * displayData. Each notify method changes the list and then calls notifyDataSetChanged so the list
 * view redraws.
 */
package cn.solvelia.taifu.yunyibao.uiframe.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.solvelia.taifu.yunyibao.uiframe.ui.ViewHolder.BaseViewHolder;
import cn.solvelia.taifu.yunyibao.uiframe.ui.listener.BaseListItemClickListener;

import java.util.List;

public abstract class BaseListAdapter<T, VH extends BaseViewHolder>
        extends android.widget.BaseAdapter {

    public Context mContext;
    public LayoutInflater inflater;

    protected BaseListItemClickListener<T> mListener;

    private List<T> mCollection;


    @Deprecated
    public BaseListAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }


    @Deprecated
    public BaseListAdapter(Context context, List<T> collection) {
        this(context);
        mCollection = collection;
    }


    public void setItemClickListener(BaseListItemClickListener listner) {
        mListener = listner;
    }


    @Override
    public int getCount() {
        return mCollection == null ? 0 : mCollection.size();
    }


    @Override
    public T getItem(int position) {
        // Unlike getCount, this passes an out-of-range position straight to List.get, which throws
        // IndexOutOfBoundsException.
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
            // Only a fresh row is inflated and given a holder. A recycled convertView reuses the
            // holder in its tag, so that tag must be a VH created for this adapter's layout.
            convertView = inflater.inflate(layout(), null);
            holder = onCreateViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (VH) convertView.getTag();
        }
        onBindViewHolder(holder, position);
        return convertView;
    }


    public void onBindViewHolder(VH holder, int position) {
        displayData(getItem(position), holder, position);
    }


    @LayoutRes
    protected abstract int layout();


    public abstract void displayData(T data, VH holder, int position);


    public abstract VH onCreateViewHolder(View v);


    /**
     * Clears the held list in place, so a list the caller passed in is emptied too. With no list
     * set, nothing is notified.
     */
    public void notifyClear() {
        if (mCollection != null) {
            mCollection.clear();
            notifyDataSetChanged();
        }
    }


    /**
     * Needs a list set earlier through the constructor or notifyReplace, and that list must accept
     * addAll.
     */
    public void notifyAppend(@NonNull List<T> collection) {
        mCollection.addAll(collection);
        notifyDataSetChanged();
    }


    public void notifyReplace(@NonNull List<T> collection) {
        mCollection = collection;
        notifyDataSetChanged();
    }


    public void unBind() {
        mContext = null;
        mListener = null;
    }
}
