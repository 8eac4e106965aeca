/*
 * Extends the base content view with callbacks that show a reply entity and move on to the next
 * step.
 */
package cn.solvelia.taifu.yunyibao.ui.heart.interfacview;

import cn.solvelia.taifu.yunyibao.ui.heart.entity.ReplyEntity;
import cn.solvelia.taifu.yunyibao.uiframe.ui.view.BaseContentView;

public interface UploadView extends BaseContentView {
	
	/**显示回复信息*/
	public void showReply(ReplyEntity replyEntity);

	/**下一步*/
	public void nextTo();
	
}
