package cn.solvelia.taifu.util.html;

/**
 * 把HTML片段包成完整页面，图片宽度为imgWidth
 */
public class HtmlUtil {

    public static String getHtml(String imgWidth, String html) {
        return "<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{width:" + imgWidth + ";height:auto;}</style></head><body>"
                + html + "</body></html>";
    }
}
