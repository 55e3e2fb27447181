package network;

/**
 * The back-end envelope as the older screens and payment calls receive it; the same fields as
 * {@link ApiResponseBody}.
 */
public class ApiResponse extends ApiResponseBody {
}
