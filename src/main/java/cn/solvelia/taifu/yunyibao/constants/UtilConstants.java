/*
 * Holds shared file paths and integer codes used by other classes.
 */
package cn.solvelia.taifu.yunyibao.constants;

import cn.solvelia.taifu.util.luckheart.Utils;

public class UtilConstants {

    public static final String DATA_FILE_PATH = Utils.RecordFile.toString() + "/";

    public static final int TO_HOME = 10;

    public static final int TO_PERSON_CENTER = 11;

    public static final int TO_INSURANCE_FIRST = 12;


    public static final String JSON_SUFFIX = "_fhr.json";

    /**
     * Must stay below DATA_FILE_PATH, because static fields initialize in text order; if the base
     * path is /r/, this becomes /r/temp/.
     */
    public static final String FORMAT_FILE_PATH = UtilConstants.DATA_FILE_PATH + "temp/";

    public static final int INSURANCE_BACK_DATA = 1;

    public static final int INSURDE_BACK_DATA = 2;
}
