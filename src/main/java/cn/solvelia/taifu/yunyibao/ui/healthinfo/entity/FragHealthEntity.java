/*
 * Response model for one page of health articles: consultInfo holds the entries, each with an id,
 * a title, a relative image path and a creation time.
 */
package cn.solvelia.taifu.yunyibao.ui.healthinfo.entity;

import cn.solvelia.taifu.yunyibao.network.entity.BaseResult;

import java.util.List;

public class FragHealthEntity extends BaseResult {
    public List<FragEntity> consultInfo;
    public class FragEntity extends BaseResult{
        public String id;
        public String title;
        public String imgurl;
        public String createtime;
    }
}
