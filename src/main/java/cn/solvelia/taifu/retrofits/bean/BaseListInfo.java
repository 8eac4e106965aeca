/*
 * Wraps a list payload of element type E in the field list.
 */
package cn.solvelia.taifu.retrofits.bean;

import java.util.List;

public class BaseListInfo<E> {

    public List<E> list;
}
