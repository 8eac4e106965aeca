/*
 * Response model listing health modules under the module field, each given by an id and a title.
 */
package cn.solvelia.taifu.yunyibao.ui.healthinfo.entity;

import cn.solvelia.taifu.yunyibao.network.entity.BaseResult;

import java.util.List;

public class HealthModuleEntity extends BaseResult {
    public List<ModuleEntity> module;
    public class ModuleEntity extends BaseResult{
        public String id;
        public String title;
    }
}
