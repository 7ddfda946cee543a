package unnamed;

/**
 * An answer of the app's main API whose "body" is one object: {"options": {"status_code": ...}, "body": {...}}
 * (MainApiService.getPaymentInfo).
 */
public class DataResponse<T> extends ResponseEnvelope<T> {
}
