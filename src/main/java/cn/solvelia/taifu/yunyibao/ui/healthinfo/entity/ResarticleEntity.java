/*
 * Response model for a single article: content carries its body text, title, relative image path
 * and creation time.
 */
package cn.solvelia.taifu.yunyibao.ui.healthinfo.entity;

import cn.solvelia.taifu.yunyibao.network.entity.BaseResult;

public class ResarticleEntity extends BaseResult {
    public ResarticleInfo content;
    public class ResarticleInfo extends BaseResult{
        public String contents;
        public String title;
        public String imgurl;
        public String createtime;
    }
}
