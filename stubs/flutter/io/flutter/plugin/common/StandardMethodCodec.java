package io.flutter.plugin.common;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for Flutter's embedding (io.flutter), which no registry here serves: only the members that gem_kit calls, plain.
 * A method call is the list (method, arguments) and a success envelope the result itself, both in its message codec.
 */
public final class StandardMethodCodec implements MethodCodec {
    public static final StandardMethodCodec INSTANCE = new StandardMethodCodec(StandardMessageCodec.INSTANCE);
    private final StandardMessageCodec messageCodec;

    public StandardMethodCodec(StandardMessageCodec messageCodec) {
        this.messageCodec = messageCodec;
    }

    @Override
    public ByteBuffer encodeMethodCall(MethodCall methodCall) {
        return messageCodec.encodeMessage(Arrays.asList(methodCall.method, methodCall.arguments));
    }

    @Override
    public MethodCall decodeMethodCall(ByteBuffer methodCall) {
        List<?> call = (List<?>) messageCodec.decodeMessage(methodCall);
        return new MethodCall((String) call.get(0), call.get(1));
    }

    @Override
    public ByteBuffer encodeSuccessEnvelope(Object result) {
        return messageCodec.encodeMessage(result);
    }

    @Override
    public Object decodeEnvelope(ByteBuffer envelope) {
        return messageCodec.decodeMessage(envelope);
    }
}
