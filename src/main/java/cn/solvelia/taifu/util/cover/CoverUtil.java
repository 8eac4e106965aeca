/*
 * Converts between display labels and short codes for sex, identity-document type and
 * relationship. Each pair of static methods does inverse lookups over the same table, so a code
 * read from data can be shown as a label and a chosen label can be turned back into a code. Every
 * method switches on its String argument and returns null for any value not in its table. A null
 * argument throws NullPointerException, because a Java switch on a String dereferences it. Each
 * pair must be edited together, or a round trip such as getCardNum(getCardType(code)) stops
 * returning the original code.
 */
package cn.solvelia.taifu.util.cover;

public class CoverUtil {
  
    /**
     * 返回性别数字
     */
    public static String getSexNum(String str_sex){
        // Stays null unless the input is exactly one of the two labels; matching is exact, so
        // surrounding spaces or any other spelling fall through to null.
        String sex_num=null;
        switch(str_sex){
            case "男":
                sex_num = "M";
                break;

            case "女":
                sex_num="F";
                break;

        }

        return sex_num;
    }

    /**
     * 返回性别
     */
    public static String getSexType(String str_sex_num){
        String sex_type=null;
        // Inverse of getSexNum: only uppercase "M" and "F" match, so "m" returns null.
        switch(str_sex_num){
            case "M":
                sex_type = "男";
                break;

            case "F":
                sex_type="女";
                break;

        }

        return sex_type;
    }

    /**
     * 返回证件类型
     * @return cardType
     */
    public static String getCardType(String str_card_num)
    {
        String cardType=null;
        // Six codes are mapped: "01", "02", "03", "05", "06" and "99"; any other string, including
        // "04", leaves cardType null through the default branch.
        switch(str_card_num)
        {
            case "01":
                cardType="身份证";
                break;
                
            case "02":
                cardType="护照";
                break;
                
            case "03":
                cardType="军人证";
                break;
                
            case "05":
                cardType="驾驶证";
                break;
                
            case "06":
                cardType="港澳回乡证或台胞证";
                break;
                
            case "99":
                cardType="其他";
                break;
                
            default:
                break;
        }
        
        return cardType;
    }
    
    /**
     * 返回证件类型编号
     * @return cardNum
     */
    
    public static String getCardNum(String str_card_type)
    {
        String cardNum=null;
        // Mirror of getCardType; each label here must match the label returned there character for
        // character, so getCardNum(getCardType("05")) yields "05" again.
        switch(str_card_type)
        {
            case "身份证":
                cardNum="01";
                break;
                
            case "护照":
                cardNum="02";
                break;
                
            case "军人证":
                cardNum="03";
                break;
                
            case "驾驶证":
                cardNum="05";
                break;
                
            case "港澳回乡证或台胞证":
                cardNum="06";
                break;
                
            case "其他":
                cardNum="99";
                break;
                
            default:
                break;
        }
        
        return cardNum;
    }

    public static String getRelationship(String relationNum)
    {
        String relation=null;
        // Codes are single characters: "1" to "9", "A" to "D" and "G" to "I"; any other code, such
        // as "E", returns null.
        switch(relationNum)
        {
            case"1":
                relation="本人";
                break;

            case"2":
                relation="配偶";
                break;

            case"3":
                relation="父子";
                break;

            case"4":
                relation="父女";
                break;

            case"5":
                relation="受益人";
                break;

            case"6":
                relation="被保人";
                break;

            case"7":
                relation="投保人";
                break;



            case"A":
                relation="母子";
                break;

            case"B":
                relation="母女";
                break;


            case"C":
                relation="兄弟";
                break;

            case"D":
                relation="姐弟";
                break;

            case"G":
                relation="祖孙";
                break;

            case"H":
                relation="雇佣";
                break;

            case"I":
                relation="子女";
                break;

            case"9":
                relation="其他";
                break;

            case"8":
                relation="转换不详";
                break;

            default:
                break;

        }
        return relation;
    }

    public static String getRelationshipNum(String relation) {
        String relationNum = null;
        // Reverse of getRelationship over the same sixteen pairs, so "兄弟" gives "C" and
        // getRelationship("C") gives "兄弟" back.
        switch (relation) {
            case "本人":
                relationNum = "1";
                break;

            case "配偶":
                relationNum = "2";
                break;

            case "父子":
                relationNum = "3";
                break;

            case "父女":
                relationNum = "4";
                break;

            case "受益人":
                relationNum = "5";
                break;

            case "被保人":
                relationNum = "6";
                break;

            case "投保人":
                relationNum = "7";
                break;


            case "母子":
                relationNum = "A";
                break;

            case "母女":
                relationNum = "B";
                break;

            case "兄弟":
                relationNum = "C";
                break;

            case "姐弟":
                relationNum = "D";
                break;

            case "祖孙":
                relationNum = "G";
                break;

            case "雇佣":
                relationNum = "H";
                break;

            case "子女":
                relationNum = "I";
                break;

            case "其他":
                relationNum = "9";
                break;
            case "转换不详":
                relationNum = "8";
                break;

            default:
                break;

        }
        return relationNum;
    }
}
