/*
 * Each onTransformationInfo call overwrites info, so readers see only the latest value, or null
 * before the first call. processor and request are fixed at construction.
 */
package callbacks;

import core.SurfaceRequest;
import core.TransformationInfo;

// Receives the transformation info of a processor's input request; keeps the latest.
public class TransformationCallback {
    public final Object processor;
    public final SurfaceRequest request;
    public TransformationInfo info;

    public TransformationCallback(Object processor, int kind, SurfaceRequest request) {
        this.processor = processor;
        this.request = request;
    }

    public void onTransformationInfo(TransformationInfo info) {
        this.info = info;
    }
}
