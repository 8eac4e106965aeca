/*
 * Retrofit converter that reads the whole response body as UTF-8, decodes it unless decoding is
 * switched off, and parses the text with fastjson into the requested type.
 */
package cn.solvelia.taifu.retrofits.fastjson;

import cn.solvelia.taifu.retrofits.manager.SystemDataManager;
import cn.solvelia.taifu.retrofits.parse.ResponseParseFactory;
import cn.solvelia.taifu.util.DesUtil;
import cn.solvelia.taifu.util.LogUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

import retrofit2.Converter;

public class FastJsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Type type;

    public FastJsonResponseBodyConverter(Type type) {
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {

        //这里利用okio拿到json字符串
        BufferedSource bufferedSource = Okio.buffer(value.source());
        String string = null;
        try {
            string = bufferedSource.readUtf8();
            // Unless isNotDes is set, the text must be a JSON object whose body field goes to
            // DesUtil.Decode; the flag is then reset to false, so skipping decoding covers one
            // response only.
            if(!SystemDataManager.getInstance().isNotDes()){
                JSONObject json = JSONObject.parseObject(string);
                String body=json.getString("body");
                string = DesUtil.getInstance().Decode(body);
            }
            SystemDataManager.getInstance().setNotDes(false);
        } catch (Exception e) {
            throw new IOException(e);
        } finally {
            bufferedSource.close();
        }

        LogUtils.d("wikd",string);
        //通过我们操作拿到的json字符串做解析
        if(string.equals("{\"mes\":\"查询成功\",\"obj\":[],\"code\":\"100\"}")){
            string = "{\"mes\":\"查询成功\",\"obj\":null,\"code\":\"100\"}";
        }
        LogUtils.d("wikd",string);
        ResponseParseFactory parseFactory = new ResponseParseFactory();

        // The value create returns is not used; the result comes from JSON.parseObject on the same
        // string.
        parseFactory.create(string, type);
        return JSON.parseObject(string, type);
    }
}
