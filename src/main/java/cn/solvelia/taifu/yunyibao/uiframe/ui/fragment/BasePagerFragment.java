/*
 * Abstract Fragment subclass that adds no members of its own.
 */
package cn.solvelia.taifu.yunyibao.uiframe.ui.fragment;

import android.support.v4.app.Fragment;

public abstract class BasePagerFragment extends Fragment {
}
