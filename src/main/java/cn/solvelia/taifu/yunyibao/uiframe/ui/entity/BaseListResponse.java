/*
 * Generic wrapper with one public ArrayList field, null until set.
 */
package cn.solvelia.taifu.yunyibao.uiframe.ui.entity;

import java.util.ArrayList;

/**
 * ArrayList 类型 列表返回值
 */
public class BaseListResponse<E> {

    public ArrayList<E> list;

}
