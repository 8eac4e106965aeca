/*
 * Holds one broadcast action string, named for refreshing the insured list.
 */
package cn.solvelia.taifu.yunyibao.feature.broadcast;

public class BroadcastAction {
    public static final String INSUREDLIST_REFRESH = "insuredList_refresh";
}
