/*
 * Empty abstract class that declares no members and extends only Object.
 */
package cn.solvelia.taifu.yunyibao.uiframe.ui.fragment;

public abstract class BaseListFragment {
}
