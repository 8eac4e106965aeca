/*
 * Checks the app's network classes end to end against Host.SERVER. ApiUtil calls must deliver a
 * decoded entity to requestSuccess, or the server's refusal to requestErr, while
 * FastJsonResponseBodyConverter is also called directly on response bodies. Callbacks arrive
 * asynchronously, so each test stores its result in a one-element array that an anonymous
 * subscriber can write, and passes Host.until a condition on it. The last test shares one
 * CommonParameterInterceptor between two clients on two threads.
 */
package cn.solvelia.taifu.yunyibao;

import cn.solvelia.taifu.retrofits.fastjson.FastJsonResponseBodyConverter;
import cn.solvelia.taifu.retrofits.manager.SystemDataManager;
import cn.solvelia.taifu.retrofits.subscribers.NetSubscriber;
import cn.solvelia.taifu.yunyibao.feature.healthinfo.view.ApiUtil;
import cn.solvelia.taifu.yunyibao.ui.healthinfo.entity.HealthModuleEntity;
import cn.solvelia.taifu.yunyibao.network.interceptors.CommonParameterInterceptor;
import cn.solvelia.taifu.yunyibao.ui.healthinfo.entity.ResarticleEntity;

import com.alibaba.fastjson.JSONObject;

import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Host;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * The app's own stack (ApiUtil, BaseApiUtil, the interceptor, the converter and
 * ResponseResultHandler) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    @Test
    public void requestIsSignedEncodedAndItsAnswerDecoded() {
        final HealthModuleEntity[] result = new HealthModuleEntity[1];
        new ApiUtil().getHealthModule(new NetSubscriber<HealthModuleEntity>() {
            @Override
            public void requestSuccess(HealthModuleEntity entity) {
                result[0] = entity;
            }
        });
        Host.until(() -> result[0] != null);
        // Three modules and the expected first title only come back if the request was accepted
        // and its answer was decrypted and parsed.
        assertEquals(3, result[0].module.size());
        assertEquals("孕期保健", result[0].module.get(0).title);
    }

    @Test
    public void refusalReachesSubscriberWithServersCodeAndMessage() {
        final String[] err = new String[1];
        // The server refuses id 999 with code 101. requestSuccess also writes a value, so a
        // wrongly accepted answer fails the assertion instead of leaving the wait unmet.
        new ApiUtil().getConsultCon("999", new NetSubscriber<ResarticleEntity>() {
            @Override
            public void requestSuccess(ResarticleEntity entity) {
                err[0] = "success";
            }

            @Override
            public void requestErr(int code, String mes) {
                err[0] = code + " " + mes;
            }
        });
        Host.until(() -> err[0] != null);
        assertEquals("101 文章不存在", err[0]);
    }

    @Test
    public void answerThatDoesNotDecryptIsAFailure() {
        try {
            // The body field is not DES ciphertext, so convert must throw IOException; if it
            // returns at all, fail is reached.
            new FastJsonResponseBodyConverter<JSONObject>(JSONObject.class).convert(ResponseBody.create(null, "{\"body\":\"not-des\"}"));
            fail("the undecrypted envelope was taken for the answer");
        } catch (IOException expected) {
        }
    }

    @Test
    public void answerIsDecodedAsItsOwnRequestAsksWhileAnUploadIsUnderWay() throws Exception {
        CommonParameterInterceptor app = new CommonParameterInterceptor();
        // This call runs now, but its body is read only at the end, after another request has
        // passed the same interceptor.
        Response answer = new OkHttpClient.Builder().addInterceptor(app).build().newCall(new Request.Builder()
                .url(Host.SERVER.url() + "/taivexm/api/healthModule").post(new FormBody.Builder().build()).build()).execute();
        // before that answer is read, an upload passes the interceptor on another thread
        SystemDataManager data = SystemDataManager.getInstance();
        data.setPreweek("1");
        data.setInsuredId("1");
        data.setConfigId("1");
        data.setEnquire("false");
        data.setMonitortime("07-00");
        data.setDataduration("1");
        // This interceptor runs after app's and throws, so the upload goes through app's intercept
        // yet never leaves the client. The thread swallows that IOException.
        OkHttpClient uploads = new OkHttpClient.Builder().addInterceptor(app).addInterceptor(chain -> {
            throw new IOException("still under way");
        }).build();
        Thread upload = new Thread(() -> {
            try {
                uploads.newCall(new Request.Builder().url(Host.SERVER.url()).post(new MultipartBody.Builder()
                        .setType(MultipartBody.FORM).addFormDataPart("accountId", "1").build()).build()).execute();
            } catch (IOException expected) {
            }
        });
        upload.start();
        // join makes the upload finish its pass through the interceptor before the first answer is
        // converted.
        upload.join();
        JSONObject result = new FastJsonResponseBodyConverter<JSONObject>(JSONObject.class).convert(answer.body());
        // Code 100 shows the first answer was decoded as its own request required, unaffected by
        // the multipart request that followed.
        assertEquals(100, result.getIntValue("code"));
    }
}
