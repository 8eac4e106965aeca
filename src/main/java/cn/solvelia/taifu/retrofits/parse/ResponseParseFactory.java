/*
 * Picks a parser by parsing the JSON once and checking obj: fastjson reads arrays as JSONArray,
 * which is a List, so {"obj":[1,2]} gets ArrayResponseParse, while an object, a scalar or a
 * missing obj gets DefaultResponseParse.
 */
package cn.solvelia.taifu.retrofits.parse;

import cn.solvelia.taifu.retrofits.bean.BaseResponse;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Type;
import java.util.List;

public class ResponseParseFactory {

    public IResponseParser create(String json,Type type){
        BaseResponse baseResponse = JSON.parseObject(json, BaseResponse.class);
        IResponseParser responseParser;
        if (baseResponse.obj instanceof List){
            responseParser = new ArrayResponseParse();
        }else {
            responseParser = new DefaultResponseParse();
        }
        return responseParser;
    }
}
