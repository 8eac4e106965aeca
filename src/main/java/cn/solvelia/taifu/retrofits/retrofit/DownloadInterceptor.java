package cn.solvelia.taifu.retrofits.retrofit;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * 下载拦截器：读取响应时把进度报给DownloadListener
 */
public class DownloadInterceptor implements Interceptor {

    private DownloadListener mListener;

    public DownloadInterceptor(DownloadListener listener) {
        mListener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        return response.newBuilder().body(new ProgressBody(response.body())).build();
    }

    private class ProgressBody extends ResponseBody {

        private final ResponseBody mBody;
        private BufferedSource mSource;

        ProgressBody(ResponseBody body) {
            mBody = body;
        }

        @Override
        public MediaType contentType() {
            return mBody.contentType();
        }

        @Override
        public long contentLength() {
            return mBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (mSource == null) {
                mSource = Okio.buffer(new ForwardingSource(mBody.source()) {
                    long read = 0;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long count = super.read(sink, byteCount);
                        read += count != -1 ? count : 0;
                        if (mListener != null) {
                            mListener.onProgress(read, contentLength(), count == -1);
                        }
                        return count;
                    }
                });
            }
            return mSource;
        }
    }
}
