/*
 * Adapts BaseNetRequest to list screens whose response type is BaseListResponse. When a request
 * starts, it shows either a dialog or a loading view, chosen by its own request mode. A successful
 * result goes to the view's showContent. The constructor always passes REQUEST_MODE_REAR to the
 * parent.
 */
package cn.solvelia.taifu.yunyibao.network;

import cn.solvelia.taifu.yunyibao.uiframe.ui.entity.BaseListResponse;
import cn.solvelia.taifu.yunyibao.uiframe.ui.view.BaseListView;

public abstract class BaseListNetRequest<T extends BaseListResponse, V extends BaseListView<T>>
        extends BaseNetRequest<T, V> {

    public final static int LOAD_TYPE_LOAD_FIRST = 1;// 第一次加载
    public final static int LOAD_TYPE_REFRESH = 2;// 刷新
    public final static int LOAD_TYPE_LOAD_MORE = 3;// 加载更多

    /**
     * 请求模式
     */
    public final static int REQUEST_MODE_FRONT = 1;// 前置显示 即加载数据之前就显示加载动画
    public final static int REQUEST_MODE_REAR = 2;// 后置显示 无论成功和失败显示加载动画
    public final static int REQUEST_MODE_NO_LOADING = 3;// 不显示加载动画

    protected int mLoadType = LOAD_TYPE_LOAD_FIRST;

    /**
     * This field is separate from the parent's private field of the same name and keeps
     * REQUEST_MODE_REAR, so requestStart takes the showLoadingView branch.
     */
    private int mRequestMode = REQUEST_MODE_REAR;

    /**
     * 默认为后置显示加载框
     */
    public BaseListNetRequest(V v) {
        super(v, REQUEST_MODE_REAR);
    }

    @Override
    public void requestStart() {
        if (mView != null) {
            if (mRequestMode == REQUEST_MODE_FRONT) {
                mView.showDialog();
            } else if (mRequestMode == REQUEST_MODE_REAR) {
                mView.showLoadingView();
            }
        }
    }

    @Override
    public void handleNetResult(T data) {
        // Called only from the parent's requestSuccess, after its check that mView is not null.
        mView.showContent(data);
    }

    @Override
    public void requestFailure(String err) {
        if (mView != null) {
        }
    }
}
