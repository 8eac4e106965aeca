/*
 * Rewrites a response whose obj is a JSON array so that obj becomes a BaseListInfo holding that
 * array as its list, keeps code and mes, then serializes the result back to JSON text.
 */
package cn.solvelia.taifu.retrofits.parse;

import cn.solvelia.taifu.retrofits.bean.BaseListInfo;
import cn.solvelia.taifu.retrofits.bean.BaseResponse;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class ArrayResponseParse implements IResponseParser {
    @Override
    public String parse(String response) {
        BaseResponse baseResponse = JSON.parseObject(response, BaseResponse.class);
        BaseListInfo baseListInfo = new BaseListInfo();
        // The cast needs obj to be a List; ResponseParseFactory picks this parser only in that
        // case.
        baseListInfo.list = (List) baseResponse.obj;
        BaseResponse result = new BaseResponse();
        result.mes = baseResponse.mes;
        result.code = baseResponse.code;
        result.obj = baseListInfo;
        return JSONObject.toJSONString(result);
    }
}
