/*
 * Paging values from a response. hasNext() reports more pages only while page is below totalPage,
 * and it ignores the hasNext and nextPage fields.
 */
package cn.solvelia.taifu.yunyibao.uiframe.ui.entity;

import java.io.Serializable;

/**
 * 接口返回的分页参数
 */
public class Page implements Serializable {

    public int totalPage;
    public int nextPage;
    public int hasNext;
    public int page;


    public void clear() {
        totalPage = 0;
        nextPage = 0;
        hasNext = 0;
        page = 0;
    }


    public boolean hasNext() {
        return page < totalPage;
    }

}
