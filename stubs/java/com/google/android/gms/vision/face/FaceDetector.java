// Stand-in for com.google.android.gms.vision.face.FaceDetector (play-services-vision, not served): a plain
// stand-in that finds no faces.
package com.google.android.gms.vision.face;

import android.content.Context;
import com.google.android.gms.vision.Detector;

public class FaceDetector extends Detector<Object> {
    private FaceDetector() {
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public Builder setClassificationType(int classificationType) {
            return this;
        }

        public FaceDetector build() {
            return new FaceDetector();
        }
    }
}
