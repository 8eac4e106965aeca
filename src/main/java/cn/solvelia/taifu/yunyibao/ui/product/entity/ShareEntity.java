/*
 * Carries an image address and a link, handed to InsuranceView.showQRcode.
 */
package cn.solvelia.taifu.yunyibao.ui.product.entity;

import cn.solvelia.taifu.yunyibao.network.entity.BaseResult;

public class ShareEntity
        extends BaseResult {
    /**
     * 图片地址
     */
    public String imgurl;
    /**
     * 链接
     */
    public String url;
}
