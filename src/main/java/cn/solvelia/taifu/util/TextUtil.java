/*
 * Builds SpannableStrings whose character ranges carry foreground colours, so a TextView can show
 * parts of one string in different colours. Each method appends the text to a
 * SpannableStringBuilder, sets a ForegroundColorSpan (and in one case an UnderlineSpan) per range,
 * and copies the result into a SpannableString. The ranges are computed from the given lengths and
 * must lie within the text, or setSpan throws.
 */
package cn.solvelia.taifu.util;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;

public class TextUtil {
	/**
	 * Joins two strings and colours each one separately. For example, "Age " with gray and "30"
	 * with red gives "Age 30", where 0..4 is gray and 4..6 is red.
	 */
	public static SpannableString getTextColorValue(String contentStr, int contentStrColor, String content, int contentColor){
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
		spannableStringBuilder.append(contentStr).append(content);
		spannableStringBuilder.setSpan(new ForegroundColorSpan(contentStrColor), 0, contentStr.length(),Spanned.SPAN_MARK_POINT);
		spannableStringBuilder.setSpan(new ForegroundColorSpan(contentColor), contentStr.length(), contentStr.length()+content.length(),Spanned.SPAN_POINT_POINT);
		return SpannableString.valueOf(spannableStringBuilder);
	}
	/**
	 * Colours the first length characters with contentStrColor and the rest with contentColor.
	 * length must be between 0 and contentStr.length().
	 */
	public static SpannableString getTextColorValue(String contentStr, int length, int contentStrColor, int contentColor){
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
		spannableStringBuilder.append(contentStr);
		spannableStringBuilder.setSpan(new ForegroundColorSpan(contentStrColor), 0, length,Spanned.SPAN_MARK_POINT);
		spannableStringBuilder.setSpan(new ForegroundColorSpan(contentColor), length, contentStr.length(),Spanned.SPAN_POINT_POINT);
		return SpannableString.valueOf(spannableStringBuilder);
	}
	/**
	 * The outer parts get contentColor and the middle part gets contentStrColor, which is the
	 * reverse of the colour roles in the two-part overload. For example, "abcdefgh" with length 2
	 * and midLenght 3 colours 0..2 and 5..8 with contentColor and 2..5 with contentStrColor.
	 */
	public static SpannableString getTextMidColorValue(String contentStr, int length, int midLenght, int contentStrColor, int contentColor){
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
		spannableStringBuilder.append(contentStr);
		spannableStringBuilder.setSpan(new ForegroundColorSpan(contentColor), 0, length, Spanned.SPAN_MARK_POINT);
		spannableStringBuilder.setSpan(new ForegroundColorSpan(contentStrColor), length, length+midLenght,Spanned.SPAN_MARK_POINT);
		spannableStringBuilder.setSpan(new ForegroundColorSpan(contentColor), length+midLenght, contentStr.length(),Spanned.SPAN_POINT_POINT);
		return SpannableString.valueOf(spannableStringBuilder);
	}
	/**
	 * Splits the text into five consecutive ranges that alternate between contentColor and
	 * contentStrColor, starting and ending with contentColor. The offsets are running sums, so
	 * length plus all three lengths must not exceed contentStr.length().
	 */
	public static SpannableString getTextColorValue(String contentStr, int length, int firstLenght,int secLenght, int thirdLenght, int contentStrColor, int contentColor){
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
		spannableStringBuilder.append(contentStr);
		spannableStringBuilder.setSpan(new ForegroundColorSpan(contentColor), 0, length,Spanned.SPAN_MARK_POINT);
		spannableStringBuilder.setSpan(new ForegroundColorSpan(contentStrColor), length, length+firstLenght,Spanned.SPAN_MARK_POINT);
		spannableStringBuilder.setSpan(new ForegroundColorSpan(contentColor), length+firstLenght, length+firstLenght+secLenght,Spanned.SPAN_POINT_POINT);
		spannableStringBuilder.setSpan(new ForegroundColorSpan(contentStrColor), length+firstLenght+secLenght, length+firstLenght+secLenght+thirdLenght,Spanned.SPAN_POINT_POINT);
		spannableStringBuilder.setSpan(new ForegroundColorSpan(contentColor), length+firstLenght+secLenght+thirdLenght, contentStr.length(),Spanned.SPAN_POINT_POINT);
		return SpannableString.valueOf(spannableStringBuilder);
	}
	/**
	 * Treats the last four characters as a link-like tail: they are underlined and coloured
	 * contentColor, and the rest is coloured contentStrColor. Text shorter than four characters
	 * gives a negative start, and setSpan throws.
	 */
	public static SpannableString getTextLineColorValue(String content, int contentStrColor, int contentColor){
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
		spannableStringBuilder.append(content);
		spannableStringBuilder.setSpan(new UnderlineSpan(), content.length()-4, content.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableStringBuilder.setSpan(new ForegroundColorSpan(contentStrColor), 0, content.length()-4, Spanned.SPAN_MARK_POINT);
		spannableStringBuilder.setSpan(new ForegroundColorSpan(contentColor), content.length()-4, content.length(),Spanned.SPAN_POINT_POINT);
		return SpannableString.valueOf(spannableStringBuilder);
	}
}
