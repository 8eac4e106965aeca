/*
 * Validates user-entered form fields for phone sign-in, registration, password recovery,
 * insured-person entry and problem submission, and tells the user which field failed first. Each
 * public check walks its fields in a fixed order through an if/else-if chain. It shows one short
 * Toast from the string resources for the first rule that fails and returns false, and it returns
 * true only when every rule passes. Format rules go through isMatch with the three static
 * patterns, and emptiness goes through StringUtils.isEmpty. Each field is tested for emptiness
 * before its format, so each case gets its own message.
 */
package cn.solvelia.taifu.util.number;

import android.content.Context;
import android.widget.Toast;

import cn.solvelia.taifu.util.R;
import cn.solvelia.taifu.util.StringUtils;

import java.util.regex.Pattern;

public class NumberUtil {

    /**
     * Accepts exactly 11 digits: a three-digit mobile prefix from the listed ranges (13x, 145 or
     * 147, 15x except 154, the listed 17x, 18x) followed by 8 more digits. For example,
     * 13812345678 matches, but 12812345678 and any 10- or 12-digit input do not.
     */
    private static String telRegex = "^((13[0-9])|(14[5,7])|(15[0-3,5-9])|(17[0,1,3,5-8])|(18[0-9])|(147))\\d{8}$";
    //email匹配规则
    private static String emailRegex = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$";
    /**
     * Expects an 18-character identity number: a six-digit region part not starting with 0, a
     * four-digit year not starting with 0, a month 01 to 12, a two-character day field up to 31,
     * three digits, and a final digit or X/x. Only length and field ranges are checked, not a
     * checksum or a real calendar date.
     */
    private static String IDRegex = "^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9Xx])$";


    /**
     * 判断输入的字符串是否符合给定的正则表达式。
     *
     * @param regex  一个字符串，代表正则表达式。
     * @param input  一个CharSequence对象。
     * @return 如果输入不为空且完全匹配正则表达式,返回true<br>
     *         否则返回false
     */
    public static boolean isMatch(String regex, CharSequence input) {
        // Null and empty input fail here before any pattern is compiled, so blank text never
        // matches, even against a pattern that would accept the empty string.
        if (input == null || input.length() <= 0) {
            return false;
        }
        // Pattern.matches compiles the regex on every call and requires the whole input to match,
        // not just a substring; for example, "13812345678x" fails telRegex.
        return Pattern.matches(regex, input);
    }

    /**
     * 提交时验证手机号
     *
     * @param tel 手机号
     * @return boolean
     */
    public static boolean submitPhone(String tel, Context context) {
        // Starts false and is set true only in the final branch, so any failed check returns false
        // after exactly one Toast.
        boolean isMatchTel = false;
        if (StringUtils.isEmpty(tel)) {
            // Emptiness is tested first so that a blank number gets the "missing" message rather
            // than the format message.
            Toast.makeText(context, context.getString(R.string.reg_tel_null),
                    Toast.LENGTH_SHORT).show();
        } else if (!isMatch(telRegex, tel)) {
            Toast.makeText(context,
                    context.getString(R.string.reg_tel_effective),
                    Toast.LENGTH_SHORT).show();
        } else {
            isMatchTel = true;
        }
        return isMatchTel;
    }

    /**
     * 判断输入的密码是否符合规则
     *
     * @param password
     * @return boolean
     */
    public static boolean checkPassWord(String password, Context context) {
        boolean isMatchPsd = false;
        if (StringUtils.isEmpty(password)) {
            Toast.makeText(context, context.getString(R.string.reg_psd_null),
                    Toast.LENGTH_SHORT).show();
        } else if (password.trim().length() <= 5) {
            // Length is measured after trim, so a password needs at least 6 characters once
            // leading and trailing spaces are dropped; for example, "  abc12 " trims to 5
            // characters and is rejected.
            Toast.makeText(context, context.getString(R.string.reg_psd_length),
                    Toast.LENGTH_SHORT).show();
        } else {
            isMatchPsd = true;
        }
        return isMatchPsd;
    }

    /**
     * 用户注册判断输入信息是否正确
     *
     * @param password
     * @param reappass
     * @return boolean
     */
    public static boolean checkPass(String password, String reappass, Context context) {
        boolean isMatchPass = false;
        if (StringUtils.isEmpty(password)) {
            Toast.makeText(context, context.getString(R.string.reg_psd_null),
                    Toast.LENGTH_SHORT).show();
        } else if (password.trim().length() <= 5) {
            Toast.makeText(context, context.getString(R.string.reg_psd_length),
                    Toast.LENGTH_SHORT).show();
        } else if (!password.equals(reappass)) {
            // Compares the untrimmed password with reappass using exact, case-sensitive equals. So
            // "abcdef " against "abcdef" fails here even though the length check passed on the
            // trimmed text, and a null reappass also lands in this branch.
            Toast.makeText(context, context.getString(R.string.reg_reap_error),
                    Toast.LENGTH_SHORT).show();
        } else {
            isMatchPass = true;
        }
        return isMatchPass;
    }

    /**
     * 验证码是否正确
     *
     * @param code
     * @return boolean
     */
    public static boolean checkCode(String code, Context context) {
        boolean isMatchCode = false;
        if (StringUtils.isEmpty(code)) {
            Toast.makeText(context, context.getString(R.string.activate_code_hint),
                    Toast.LENGTH_SHORT).show();
        } else if (code.trim().length() != 6) {
            // Only the trimmed length is checked, and it must be exactly 6 characters; the
            // characters themselves are not tested, so "abc123" passes and "12345" or "1234567"
            // fails.
            Toast.makeText(context, context.getString(R.string.activate_code_num_error),
                    Toast.LENGTH_SHORT).show();
        } else {
            isMatchCode = true;
        }
        return isMatchCode;
    }

    /**
     * 验证忘记密码第一步电话号、验证码是否正确
     *
     * @param tel
     * @param code
     * @return boolean
     */
    public static boolean findPassWordFirst(String tel, String code, Context context) {
        // Runs the phone checks of submitPhone and then the code checks of checkCode in one chain,
        // so when the number is bad, that is reported and the code is not examined.
        boolean isMatchFind = false;
        if (StringUtils.isEmpty(tel)) {
            Toast.makeText(context, context.getString(R.string.reg_tel_null),
                    Toast.LENGTH_SHORT).show();
        } else if (!isMatch(telRegex, tel)) {
            Toast.makeText(context,
                    context.getString(R.string.reg_tel_effective),
                    Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(code)) {
            Toast.makeText(context, context.getString(R.string.activate_code_hint),
                    Toast.LENGTH_SHORT).show();
        } else if (code.trim().length() != 6) {
            Toast.makeText(context, context.getString(R.string.activate_code_num_error),
                    Toast.LENGTH_SHORT).show();
        } else {
            isMatchFind = true;
        }
        return isMatchFind;
    }

    /**
     * 验证参保人输入信息是否正确
     *
     * @param name
     * @param telNum
     * @param cardType
     * @param cardNum
     * @param email
     * @param birthday
     * @return boolean
     */
    public static boolean checkInsured(String name, String telNum,
                                       String cardType, String cardNum, String email, String birthday, Context context) {
        // Checks name, phone, birthday and card number in that order, then the card-specific rule
        // and email; each later field is checked only after every earlier one passed.
        boolean isMatchInsured = false;
        if (StringUtils.isEmpty(name)) {
            Toast.makeText(context, context.getString(R.string.activate_name),
                    Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(telNum)) {
            Toast.makeText(context, context.getString(R.string.activate_tel_num),
                    Toast.LENGTH_SHORT).show();
        } else if (!isMatch(telRegex, telNum)) {
            Toast.makeText(context,
                    context.getString(R.string.reg_tel_effective),
                    Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(birthday)) {
            Toast.makeText(context,
                    context.getString(R.string.birthday_choosed),
                    Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(cardNum)) {
            Toast.makeText(context, context.getString(R.string.activate_card_num),
                    Toast.LENGTH_SHORT).show();
        } else if (cardType.equals("身份证")) {
            // Only when cardType equals the literal "身份证" is cardNum held to IDRegex; any other
            // card type accepts any non-empty number. cardType is dereferenced on that comparison,
            // so it must be non-null once the earlier fields pass.
            if (!isMatch(IDRegex, cardNum)) {
                Toast.makeText(context,
                        context.getString(R.string.activate_id_num),
                        Toast.LENGTH_SHORT).show();
            } else if (StringUtils.isEmpty(email)) {
                Toast.makeText(context,
                        context.getString(R.string.activate_email_insured),
                        Toast.LENGTH_SHORT).show();
            } else if (!isMatch(emailRegex, email)) {
                Toast.makeText(context,
                        context.getString(R.string.email_regrex),
                        Toast.LENGTH_SHORT).show();
            } else {
                isMatchInsured = true;
            }
        } else if (StringUtils.isEmpty(email)) {
            // Non-ID card types go straight to the same email emptiness and format checks that the
            // ID branch runs after its number check.
            Toast.makeText(context,
                    context.getString(R.string.activate_email_insured),
                    Toast.LENGTH_SHORT).show();
        } else if (!isMatch(emailRegex, email)) {
            Toast.makeText(context,
                    context.getString(R.string.email_regrex),
                    Toast.LENGTH_SHORT).show();
        } else {
            isMatchInsured = true;
        }
        return isMatchInsured;
    }


    /**
     * 验证被保人输入信息是否正确
     *
     * @param name
     * @param telNum
     * @param cardType
     * @param cardNum
     * @param email
     * @param birthday
     * @param relationshipString
     * @return boolean
     */
    public static boolean checkInsurace(String name, String telNum,
                                        String cardType, String cardNum, String email, String birthday, String relationshipString, Context context) {
        // Follows checkInsured's field order and card-type split, but uses insurance-specific
        // messages and adds a relationship check.
        boolean isMatchInsurance = false;
        if (StringUtils.isEmpty(name)) {
            Toast.makeText(context,
                    context.getString(R.string.activate_name_insurance),
                    Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(telNum)) {
            Toast.makeText(context,
                    context.getString(R.string.activate_tel_num_insurance),
                    Toast.LENGTH_SHORT).show();
        } else if (!isMatch(telRegex, telNum)) {
            Toast.makeText(context,
                    context.getString(R.string.reg_tel_effective),
                    Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(birthday)) {
            Toast.makeText(context,
                    context.getString(R.string.birthday_choosed),
                    Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(cardNum)) {
            Toast.makeText(context,
                    context.getString(R.string.activate_card_num_insurance),
                    Toast.LENGTH_SHORT).show();
        } else if (cardType.equals("身份证")) {
            // ID-number failures here show reg_id_effective rather than the activate_id_num
            // message used by checkInsured.
            if (!isMatch(IDRegex, cardNum)) {
                Toast.makeText(context,
                        context.getString(R.string.reg_id_effective),
                        Toast.LENGTH_SHORT).show();
            } else if (StringUtils.isEmpty(email)) {
                Toast.makeText(context,
                        context.getString(R.string.activate_email_insurance),
                        Toast.LENGTH_SHORT).show();
            } else if (StringUtils.isEmpty(relationshipString)) {
                // Relationship emptiness is checked after email emptiness but before email format,
                // so an empty relationship is reported ahead of a malformed email; the non-ID
                // branch keeps the same order.
                Toast.makeText(context,
                        context.getString(R.string.activate_relationship),
                        Toast.LENGTH_SHORT).show();
            } else if (!isMatch(emailRegex, email)) {
                Toast.makeText(context,
                        context.getString(R.string.email_regrex),
                        Toast.LENGTH_SHORT).show();
            } else {
                isMatchInsurance = true;
            }
        } else if (StringUtils.isEmpty(email)) {
            Toast.makeText(context,
                    context.getString(R.string.activate_email_insurance),
                    Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(relationshipString)) {
            Toast.makeText(context,
                    context.getString(R.string.activate_relationship),
                    Toast.LENGTH_SHORT).show();
        } else if (!isMatch(emailRegex, email)) {
            Toast.makeText(context,
                    context.getString(R.string.email_regrex),
                    Toast.LENGTH_SHORT).show();
        } else {
            isMatchInsurance = true;
        }
        return isMatchInsurance;
    }

    /**
     * 新增被保人
     *
     * @param name
     * @param telNum
     * @param cardNum
     * @param email
     * @param birthday
     * @return boolean
     */
    public static boolean checkAddInsure(String name, String telNum, String cardNum, String email, String birthday, Context context) {
        // Takes no card type, so cardNum only has to be non-empty and is never matched against
        // IDRegex.
        boolean isMatchInsurance = false;
        if (StringUtils.isEmpty(name)) {
            Toast.makeText(context,
                    context.getString(R.string.notice_insured_name),
                    Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(telNum)) {
            Toast.makeText(context,
                    context.getString(R.string.notice_insured_tel),
                    Toast.LENGTH_SHORT).show();
        } else if (!isMatch(telRegex, telNum)) {
            Toast.makeText(context,
                    context.getString(R.string.reg_tel_effective),
                    Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(birthday)) {
            Toast.makeText(context,
                    context.getString(R.string.birthday_choosed),
                    Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(cardNum)) {
            Toast.makeText(context,
                    context.getString(R.string.notice_insured_cardnum),
                    Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(email)) {
            Toast.makeText(context,
                    context.getString(R.string.notice_insured_email),
                    Toast.LENGTH_SHORT).show();
        } else if (!isMatch(emailRegex, email)) {
            Toast.makeText(context,
                    context.getString(R.string.email_regrex),
                    Toast.LENGTH_SHORT).show();
        } else {
            isMatchInsurance = true;
        }
        return isMatchInsurance;
    }

    /**
     * 客户提交问题
     *
     * @param name
     * @param tel
     * @param problem
     * @return boolean
     */
    public static boolean submitProblem(String name, String tel,
                                        String problem, Context context) {
        // Checks the name, then phone emptiness and format, then the problem text, which has no
        // length or format rule.
        boolean isMatchSubmit = false;
        if (StringUtils.isEmpty(name)) {
            Toast.makeText(context, context.getString(R.string.submit_name),
                    Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(tel)) {
            Toast.makeText(context,
                    context.getString(R.string.activate_tel_num_insurance),
                    Toast.LENGTH_SHORT).show();
        } else if (!isMatch(telRegex, tel)) {
            Toast.makeText(context,
                    context.getString(R.string.reg_tel_effective),
                    Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(problem)) {
            Toast.makeText(context, context.getString(R.string.submit_problem),
                    Toast.LENGTH_SHORT).show();
        } else {
            isMatchSubmit = true;
        }
        return isMatchSubmit;
    }

    /**
     * 选择当选人
     *
     * @param str
     * @param insuranceName
     * @return boolean
     */
    public static boolean inputRelationship(String str, String insuranceName, Context context) {
        boolean isMatch = false;
        // Both values share one message, so the user is not told which of the two is missing.
        if (StringUtils.isEmpty(str) || StringUtils.isEmpty(insuranceName)) {
            Toast.makeText(context,
                    context.getString(R.string.input_intro),
                    Toast.LENGTH_SHORT).show();
        } else {
            isMatch = true;
        }
        return isMatch;
    }

}
