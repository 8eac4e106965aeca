/*
 * Base RecyclerView adapter that holds a list of items, a click listener of type L and an inflater
 * built from the context, and leaves creating and binding view holders to subclasses. The data is
 * swapped whole through notifyReplace, and unBind drops the context and the listener.
 */
package cn.solvelia.taifu.yunyibao.uiframe.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import cn.solvelia.taifu.yunyibao.uiframe.ui.ViewHolder.BaseViewHolder;
import cn.solvelia.taifu.yunyibao.uiframe.ui.listener.BaseListItemClickListener;

import java.util.List;

public abstract class BaseAdapter<T, VH extends BaseViewHolder, L extends BaseListItemClickListener<T>> extends RecyclerView.Adapter<VH> {

    protected L mListener;

    protected Context mContext;

    protected LayoutInflater inflater;

    protected List<T> mCollection;


    public BaseAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    public BaseAdapter(Context context, List<T> collection) {
        this(context);
        mCollection = collection;
    }


    public void setClickListener(L listener) {
        mListener = listener;
    }


    @Override
    public int getItemCount() {
        return mCollection == null ? 0 : mCollection.size();
    }


    public T getItem(int position) {
        // A position at or past the end returns null instead of reaching List.get, and a null list
        // also gives null.
        return mCollection != null && position <= getItemCount() - 1 ? mCollection.get(position) : null;
    }


    /**
     * Keeps the caller's list by reference, so later edits to that list are seen by the adapter.
     */
    public void notifyReplace(@NonNull List<T> collection) {
        mCollection = collection;
        notifyDataSetChanged();
    }


    public void unBind() {
        mContext = null;
        mListener = null;
    }
}
