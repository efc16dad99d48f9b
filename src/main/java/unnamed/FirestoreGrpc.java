/*
 * Builds and caches gRPC method descriptors for two bidirectional-streaming calls, Listen and
 * Write, on google.firestore.v1.Firestore, and creates stubs for a channel. Each descriptor lives
 * in a volatile static field, is built at most once under the class lock, and is returned from
 * that field afterwards. createStub gives BaseStub a factory, so the first stub and later copies
 * made through build are all FirestoreStub instances carrying the given channel and call options.
 */
package unnamed;

import io.grpc.CallOptions;

public final class FirestoreGrpc {
    private static volatile MethodDescriptor<ListenRequest, ListenResponse> listenMethodDescriptor;
    private static volatile MethodDescriptor<WriteRequest, WriteResponse> writeMethodDescriptor;

    private FirestoreGrpc() {
    }

    // Built lazily with double-checked locking.
    public static MethodDescriptor<ListenRequest, ListenResponse> getListenMethod() {
        MethodDescriptor<ListenRequest, ListenResponse> methodDescriptor = listenMethodDescriptor;
        if (methodDescriptor == null) {
            synchronized (FirestoreGrpc.class) {
                // Re-read under the lock because another thread may have built and stored the
                // descriptor between the unlocked check and taking the lock; skipping this would
                // build a second descriptor.
                methodDescriptor = listenMethodDescriptor;
                if (methodDescriptor == null) {
                    methodDescriptor = MethodDescriptor.<ListenRequest, ListenResponse>g().f(MethodDescriptor.MethodType.BIDI_STREAMING).b(MethodDescriptor.b("google.firestore.v1.Firestore", "Listen")).e(true).c(ProtoMarshallers.marshaller(ListenRequest.X())).d(ProtoMarshallers.marshaller(ListenResponse.T())).a();
                    // Stored only once fully built; the volatile write makes it visible to threads
                    // that take the unlocked fast path.
                    listenMethodDescriptor = methodDescriptor;
                }
            }
        }
        return methodDescriptor;
    }

    public static MethodDescriptor<WriteRequest, WriteResponse> getWriteMethod() {
        MethodDescriptor<WriteRequest, WriteResponse> methodDescriptor = writeMethodDescriptor;
        if (methodDescriptor == null) {
            synchronized (FirestoreGrpc.class) {
                methodDescriptor = writeMethodDescriptor;
                if (methodDescriptor == null) {
                    methodDescriptor = MethodDescriptor.<WriteRequest, WriteResponse>g().f(MethodDescriptor.MethodType.BIDI_STREAMING).b(MethodDescriptor.b("google.firestore.v1.Firestore", "Write")).e(true).c(ProtoMarshallers.marshaller(WriteRequest.Y())).d(ProtoMarshallers.marshaller(WriteResponse.U())).a();
                    writeMethodDescriptor = methodDescriptor;
                }
            }
        }
        return methodDescriptor;
    }

    public static FirestoreStub createStub(Channel channel) {
        return BaseStub.newStub(new AbstractStub.StubFactory<FirestoreStub>() {
            @Override
            public FirestoreStub newStub(Channel stubChannel, CallOptions callOptions) {
                return new FirestoreStub(stubChannel, callOptions);
            }
        }, channel);
    }

    public static final class FirestoreStub extends BaseStub<FirestoreStub> {
        /**
         * Private, so stubs come only from createStub's factory or from build.
         */
        private FirestoreStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        /**
         * Lets the base stub make copies of this stub with changed call options, keeping the
         * FirestoreStub type.
         */
        @Override
        protected FirestoreStub build(Channel channel, CallOptions callOptions) {
            return new FirestoreStub(channel, callOptions);
        }
    }
}
