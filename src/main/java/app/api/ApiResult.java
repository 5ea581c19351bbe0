package app.api;

/** Outcome of a backend call: ApiSuccess with its data, or ErrorResult with a code and the error body. */
public abstract class ApiResult {
}
