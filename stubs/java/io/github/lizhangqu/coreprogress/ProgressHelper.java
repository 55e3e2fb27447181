// Stand-in for io.github.lizhangqu.coreprogress.ProgressHelper (CoreProgress, not served): wraps an OkHttp
// body so that the bytes read from or written to it are counted and reported to a ProgressUIListener.
package io.github.lizhangqu.coreprogress;

import android.os.Handler;
import android.os.Looper;
import java.io.IOException;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.ForwardingSink;
import okio.ForwardingSource;
import okio.Okio;

public final class ProgressHelper {
    private ProgressHelper() {
    }

    public static ResponseBody withProgress(ResponseBody body, ProgressUIListener listener) {
        Counter counter = new Counter(listener, body.contentLength());
        BufferedSource source = Okio.buffer(new ForwardingSource(body.source()) {
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long n = super.read(sink, byteCount);
                if (n == -1) counter.finish();
                else counter.add(n);
                return n;
            }
        });
        return new ResponseBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() {
                return body.contentLength();
            }

            @Override
            public BufferedSource source() {
                return source;
            }
        };
    }

    public static RequestBody withProgress(RequestBody body, ProgressUIListener listener) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                Counter counter = new Counter(listener, contentLength());
                BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        counter.add(byteCount);
                    }
                });
                body.writeTo(counting);
                counting.flush();
                counter.finish();
            }
        };
    }

    private static final class Counter {
        private final Handler main = new Handler(Looper.getMainLooper());
        private final ProgressUIListener listener;
        private final long total;
        private long done;
        private long startMillis;
        private boolean started;
        private boolean finished;

        Counter(ProgressUIListener listener, long total) {
            this.listener = listener;
            this.total = total;
        }

        void add(long bytes) {
            if (!started) {
                started = true;
                startMillis = System.currentTimeMillis();
                main.post(() -> listener.onUIProgressStart(total));
            }
            done += bytes;
            long now = done;
            float percent = total > 0 ? (float) now / total : -1f;
            float speed = (float) now / Math.max(1, System.currentTimeMillis() - startMillis);
            main.post(() -> listener.onUIProgressChanged(now, total, percent, speed));
        }

        void finish() {
            if (finished) return;
            finished = true;
            main.post(listener::onUIProgressFinish);
        }
    }
}
