/*
 * OkHttp interceptor that rewrites each outgoing request body before passing it down the chain. A
 * multipart body keeps its parts, gains six extra form fields read from the SystemDataManager
 * singleton, and sets the shared notDes flag to true. Any other body is read as form fields and
 * packed into one JSON object, which is signed into headers. That JSON is then encrypted with
 * DesUtil and sent as a single url-encoded "body" field, with notDes set to false, and the rebuilt
 * request is logged before it proceeds.
 */
package cn.solvelia.taifu.yunyibao.network.interceptors;

import cn.solvelia.taifu.retrofits.manager.SystemDataManager;
import cn.solvelia.taifu.util.DesUtil;
import cn.solvelia.taifu.util.LogUtils;
import cn.solvelia.taifu.util.MD5Util;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.net.URLEncoder;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class CommonParameterInterceptor implements Interceptor {
    /**
     * appid is sent as a header, and together with appsecret it wraps the JSON text in the MD5
     * sign input.
     */
    private  String appid="YOUR_APP_ID";
    private String appsecret="YOUR_APP_SECRET";
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        RequestBody oriBody = originalRequest.body();
        Request request;
        FormBody.Builder bodyBuilder=new FormBody.Builder();
        // The multipart path skips the JSON encryption. It reuses the original boundary and copies
        // every existing part before appending the extra fields.
        if (oriBody instanceof MultipartBody){   //不是加密方式
            MultipartBody multipartBody = (MultipartBody) oriBody;
            MultipartBody.Builder multiBody=new MultipartBody.Builder(multipartBody.boundary());
            multiBody.setType(MultipartBody.FORM);

            for(int i=0;i<multipartBody.size();i++){
                multiBody.addPart(multipartBody.part(i));
            }
            SystemDataManager systemDataManager=SystemDataManager.getInstance();
            multiBody.addFormDataPart("preweek",systemDataManager.getPreweek());
            multiBody.addFormDataPart("insuredId",systemDataManager.getInsuredId());
            multiBody.addFormDataPart("configId",systemDataManager.getConfigId());
            multiBody.addFormDataPart("enquire",systemDataManager.getEnquire());
            multiBody.addFormDataPart("monitortime",systemDataManager.getMonitortime());
            multiBody.addFormDataPart("dataduration",systemDataManager.getDataduration());
            systemDataManager.setNotDes(true);
            // The rebuilt request is always sent as POST, whatever method the original used.
            request=originalRequest
                    .newBuilder()
                    .post(multiBody.build())
                    .build();
        }else{
            Request.Builder builder=originalRequest.newBuilder();
            // Every non-multipart body is cast to FormBody here, so requests on this path must
            // carry form-encoded bodies.
            FormBody formBody = (FormBody) oriBody;
            JSONObject jsonObject = new JSONObject();

            for(int i=0;i<formBody.size();i++){
                jsonObject.put(formBody.name(i),formBody.value(i));
            }
            String timestamp = String.valueOf(System.currentTimeMillis());

            // The sign is the MD5 of appid, then the JSON text, then appsecret; for a single field
            // a=1 it hashes appid + {"a":"1"} + appsecret. The timestamp header is not part of the
            // sign input.
            builder.header("sign", MD5Util.GetMD5Code(appid+jsonObject.toString()+appsecret))
                    .header("timestamp",timestamp)
                    .header("appid",appid);
            try {
                // Encrypts the same JSON text that was signed. If encryption or URL encoding
                // throws, the error is only printed and the request goes out with an empty form
                // body.
                String bytedata= DesUtil.getInstance().Encode(jsonObject.toString());
                bodyBuilder.addEncoded("body", URLEncoder.encode(bytedata,"UTF-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            SystemDataManager.getInstance().setNotDes(false);

            //重新包装requestbody到新的request
            request=builder
                    .post(bodyBuilder.build())
                    .build();
            //打印请求数据。
            printRequestLog(request);
        }
        return chain.proceed(request);
    }

    /**
     * Writes the body into a buffer and returns it as UTF-8 text, or an empty string when the body
     * is null.
     */
    private String getBodyContent(RequestBody body) throws Exception {
        Buffer buffer=new Buffer();
        String rt="";
        if (body!=null){
            body.writeTo(buffer);
            rt=buffer.readUtf8();
        }
        return  rt;
    }

    /**
     * Logs the headers, then for form bodies logs the URL followed by each name=value pair
     * appended in order.
     */
    private void printRequestLog(Request request){
        if (request!=null){
            LogUtils.d("Head",request.headers().toString());
            RequestBody oriBody = request.body();
            if (oriBody!=null&&oriBody instanceof FormBody){
                FormBody formBody = (FormBody) oriBody;
                StringBuilder parameter=new StringBuilder();
                for(int i=0;i<formBody.size();i++){
                    parameter.append(formBody.name(i));
                    parameter.append("=");
                    parameter.append(formBody.value(i));
                }
                LogUtils.d("URL",request.url().toString()+"?"+parameter.toString());

            }
        }
    }


}
