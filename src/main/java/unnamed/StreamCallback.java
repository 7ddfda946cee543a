package unnamed;

import io.grpc.Metadata;
import io.grpc.Status;

/**
 * Callbacks for one stream; onClose receives the final gRPC Status.
 */
public interface StreamCallback<RespT> {
    void onClose(Status status);

    void onHeaders(Metadata metadata);

    void onNext(RespT response);

    void onOpen();
}
