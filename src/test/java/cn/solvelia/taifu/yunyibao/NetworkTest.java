package cn.solvelia.taifu.yunyibao;

import cn.solvelia.taifu.retrofits.subscribers.NetSubscriber;
import cn.solvelia.taifu.yunyibao.feature.healthinfo.view.ApiUtil;
import cn.solvelia.taifu.yunyibao.ui.healthinfo.entity.HealthModuleEntity;
import cn.solvelia.taifu.yunyibao.ui.healthinfo.entity.ResarticleEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Host;

import static org.junit.Assert.assertEquals;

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
        assertEquals(3, result[0].module.size());
        assertEquals("孕期保健", result[0].module.get(0).title);
    }

    @Test
    public void refusalReachesSubscriberWithServersCodeAndMessage() {
        final String[] err = new String[1];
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
}
