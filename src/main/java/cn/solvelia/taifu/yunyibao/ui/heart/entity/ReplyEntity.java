/*
 * Result that pairs one NetListItem with a list of FiRepeat entries. FiRepeat is a non-static
 * inner class, so creating one needs an enclosing ReplyEntity instance.
 */
package cn.solvelia.taifu.yunyibao.ui.heart.entity;

import cn.solvelia.taifu.yunyibao.network.entity.BaseResult;

import java.util.List;

public class ReplyEntity extends BaseResult {
    public NetListItem heartupload;
    public List<FiRepeat> fiRepeat;
    public class FiRepeat extends BaseResult{
        public String id;
        public String repeatinfo;
        public String status;
        public String repeattime;
        public String uploadid;
    }
}
