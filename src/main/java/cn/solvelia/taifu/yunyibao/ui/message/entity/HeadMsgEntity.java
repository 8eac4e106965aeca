/*
 * Holds a response whose headlineToday carries one headline's id, title, contents, image url and
 * creation time.
 */
package cn.solvelia.taifu.yunyibao.ui.message.entity;

import cn.solvelia.taifu.yunyibao.network.entity.BaseResult;

public class HeadMsgEntity extends BaseResult{
	public HeadMsgInfo headlineToday;

	public class HeadMsgInfo extends BaseResult{

		public String id;
		public String title;
		public String contents;
		public String imgurl;
		public String createtime;
	}
}
