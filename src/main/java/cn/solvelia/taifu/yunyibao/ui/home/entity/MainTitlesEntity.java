/*
 * Carries the lists the home screen is built from: advertisements, headlines and product lines.
 * HeadInfo is one headline with an id, a label and a title, and extends BaseResult like the outer
 * class.
 */
package cn.solvelia.taifu.yunyibao.ui.home.entity;

import cn.solvelia.taifu.yunyibao.network.entity.BaseResult;
import cn.solvelia.taifu.yunyibao.ui.product.entity.Advertise;

import java.util.List;

/**
 * 首页：广告、头条和产品线
 */
public class MainTitlesEntity extends BaseResult {

    public List<Advertise> advertise;

    public List<HeadInfo> headinglist;

    public List<FinanceInsurePlanlistinfo> listInfo;

    public static class HeadInfo extends BaseResult {

        public String id;

        public String label;

        public String title;
    }
}
