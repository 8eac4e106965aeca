/*
 * Holds a response whose message list feeds SystemMsgAdapter. Each entry mixes order, policy and
 * monitoring fields, and status decides which of them a row shows.
 */
package cn.solvelia.taifu.yunyibao.ui.message.entity;

import cn.solvelia.taifu.yunyibao.network.entity.BaseResult;

import java.util.List;

public class SystemEntity extends BaseResult{

	public List<MessageInfo> message;


	public class MessageInfo extends BaseResult {


		public String id;
		public String accountid;
		public String orderid;
		public String preganetname;//孕妇姓名
		public String insuredid;
		public String proname;//产品名字
		public String policyno;//保单号
		public String createtime;
		public String content;
		public String begintime;
		public String totalpremium;//价格
		public String endtime;
		/**
		 * Read by the adapter as "2", "3" or "4" to pick the row text.
		 */
		public String status;
		public String monitortime;//提交时间
		public String preweek;
		public String uploadid;
	}
}
