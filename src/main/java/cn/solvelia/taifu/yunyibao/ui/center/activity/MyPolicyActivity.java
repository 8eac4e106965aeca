/*
 * Reuses the unpaid list screen, fixing paid mode whatever the launching intent says.
 */
package cn.solvelia.taifu.yunyibao.ui.center.activity;

/**
 * 已投保保单列表，即 isPay 为 "1" 的保单列表。
 */
public class MyPolicyActivity extends MyPolicyUnpayActivity {

    @Override
    protected String getIsPay() {
        return "1";
    }
}
