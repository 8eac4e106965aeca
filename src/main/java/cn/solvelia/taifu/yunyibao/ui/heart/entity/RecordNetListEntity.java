/*
 * Result object extending BaseResult whose heartupload field lists NetListItem records.
 */
package cn.solvelia.taifu.yunyibao.ui.heart.entity;

import cn.solvelia.taifu.yunyibao.network.entity.BaseResult;

import java.util.List;

public class RecordNetListEntity extends BaseResult{
    public List<NetListItem> heartupload;
}
