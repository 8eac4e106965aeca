/*
 * Base holder for RecyclerView rows that keeps the inflated item view so callers can fetch child
 * views by id with a generic cast.
 */
package cn.solvelia.taifu.yunyibao.uiframe.ui.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder{

    private View mContentView;

    public BaseViewHolder(View itemView) {
        super(itemView);
        mContentView = itemView;
    }

    public <T extends View> T findViewById(int id) {
        return (T) mContentView.findViewById(id);
    }
    public View getView(){
        return mContentView;
    }
}
