/*
 * Pairs string key constants with public fields holding a pregnant user's profile, pregnancy
 * details, upload counters and contact list. No method here reads or writes the keys, so whatever
 * fills the fields must match each field to its constant. Every field starts from a fixed default:
 * null for text, 0 for numbers, and -99 for errmsg, which is none of the documented result codes.
 */
package cn.solvelia.taifu.yunyibao.ui.heart.https;

import java.util.ArrayList;

public class PregnantDetail {
	/** 错误状态码 */
	public static final String ERRMSG = "errmsg";
	/** 产妇用户名 */
	public static final String UID = "Uid";
	/**  用户密码  */
	public static final String PWD = "Pwd";
	/**  用户权限（1:医院，2:助产士,3:产妇  ）  */
	public static final String POWER = "Power";
	/**  姓名  */
	public static final String TRUENAME = "TrueName";
	/**  性别  */
	public static final String SEX = "Sex";
	/**  出生时间  */
	public static final String BORNTIME = "BornTime";
	/**  省份  */
	public static final String PROV = "Prov";
	/**  城市  */
	public static final String CITY = "City";
	/**  区县  */
	public static final String AREA = "Area";
	/**  地址  */
	public static final String ADDR = "Addr";
	/**  固定电话  */
	public static final String TEL = "Tel";
	/**  移动电话  */
	public static final String MOBILE = "Mobile";
	/**  添加时间  */
	public static final String CREATETIME = "CreateTime";
	
	/**  预产期  */
	public static final String PREGNANTDATE = "PregnantDate";
	/**  生次  */
	public static final String BIRTHPREGNANT = "BirthPregnant";
	/**  说明  */
	public static final String DESC = "Desc";
	/**  妊娠周  */
	public static final String PREGNANTAGE = "PregnantAge";
	/**  监测心跳数初始化次数  */
	public static final String MONITORSTATE = "MonitorState";
	/**  身份证号    */
	public static final String CARDID = "CardId";
	/**  产妇编号    */
	public static final String PID = "Pid";
	/**  年龄    */
	public static final String AGE = "Age";
	/**  姓名    */
	public static final String PNAME = "Pname";
	/**  产妇剩余上传心音和胎动的次数   */
	public static final String PREGNANT = "pregnant";
	/**  产妇剩余上传心音和胎动的总次数   */
	public static final String BOYCOUNT = "BoyCount";
	/**  联系人列表   */
	public static final String CONTACTS = "contacts";
	/**
	 * Keys for the remain, used and stat fields below, which keep Java's int default of 0 rather
	 * than an explicit initialiser.
	 */
	public static final String REMAIN = "remain";
	public static final String USED = "used";
	public static final String STAT = "stat";
	
	/** ResultData 是否返回成功 0:数据提交成功 -1 格式不正确 404：调用出错 */
	public int errmsg=-99;	
	public String uid=null;
	public String pwd=null;
	/**
	 * Holds one of the POWER codes, 1 to 3; the starting 0 is none of them.
	 */
	public int power=0;
	public String trueName=null;
	public int sex=0;
	public String bornTime=null;
	public String prov=null;
	public String city=null;
	public String area=null;
	public String addr=null;
	public String tel=null;
	public String mobile=null;
	public String creatTime=null;
	public int pregnantAge=0;
	public String birthPregnant=null;
	public String pregnantDate=null;
	public int monitorState=0;
	/**
	 * Holds the value read under the CARDID key.
	 */
	public String carId=null;
	public int boyCount=0;
	public String desc=null;
	public String pid=null;
	public int age=0;
	public String pname=null;
	
	public int remain;
	public int used;
	public int stat;
	
	/**
	 * Starts as an empty list, not null, so it can be iterated before any contact is added.
	 */
	public ArrayList<Contects> contects=new ArrayList<PregnantDetail.Contects>();
	
	/**
	 * Non-static inner class, so each instance needs an enclosing PregnantDetail; code outside
	 * this class can get one through getContects.
	 */
	public class Contects{
		/**  名字   */
		public static final String NAME = "name";
		/**  关系  */
		public static final String NEXUS = "nexus";
		/**  手机   */
		public static final String MOB = "mob";
		/**  状态  */
		public static final String STATE = "state";
		
		public String name=null;
		public int nexus=0;
		public String mob=null;
		public int state=0;
	}
	/**
	 * Returns a fresh, empty contact on each call without adding it to contects; the caller must
	 * fill it and add it.
	 */
	public Contects getContects(){
		return new Contects();
	}
}
