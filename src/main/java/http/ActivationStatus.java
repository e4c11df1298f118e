package http;

/**
 * Outcome of a request as the login and token calls see it. ActionTask picks its toast by ordinal:
 * Invalid, Failed and Rejected show the login error, Unreachable shows nothing.
 */
public enum ActivationStatus {
    // 2xx
    Success,
    // the input was not valid, nothing was sent
    Invalid,
    // any other HTTP answer, or an answer that could not be read
    Failed,
    // no HTTP answer at all (negative codes)
    Unreachable,
    // 400, 401, 403: the credentials or the token were refused
    Rejected
}
