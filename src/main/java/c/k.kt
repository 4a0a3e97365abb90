/*
 * Three suspend extensions on b_2 turn its callback-style a(d_2) into a cancellable suspension.
 * Each one registers a d_2 whose two a overloads resume the continuation, and cancelling the
 * coroutine calls b() on the receiver. They differ in what a response resumes with: a() requires a
 * non-null d() when c() is true, b() passes d() through even when it is null, and c() hands back
 * the whole r without checking c(). A Throwable passed to the second overload is rethrown
 * unchanged.
 */
package c

import a.e_2
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 在[b_2]的代码段之后暂停，直到它被[d_2.a]响应为止。
 *
 * 出现故障时以异常（特别是[h]）恢复。参见[suspendCancellableCoroutine]。
 * 响应体为空时同样以异常恢复。
 */
public suspend fun <T : Any> b_2<T>.a(): T {
    return suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation {
            // This handler runs whenever the waiting coroutine is cancelled, so b() is called on
            // the receiver.
            b()
        }
        a(object : d_2<T> {
            override fun a(call: b_2<T>, response: r<T>) {
                // The body is read only when c() is true; otherwise the r is wrapped in h and
                // thrown.
                if (response.c()) {
                    response.d()?.let {
                        continuation.resume(it)
                    } ?: run {
                        // c() was true but d() was null. The method named in the message comes
                        // from the j tag on call.e(), and the !! throws NullPointerException if
                        // that tag is absent.
                        val invocation = call.e().tag(j::class.java)!!
                        val method = invocation.a()
                        val e = e_2("Response from " +
                                method.declaringClass.name +
                                '.' +
                                method.name +
                                " was null but response body type was declared as non-null")
                        continuation.resumeWithException(e)
                    }
                } else {
                    continuation.resumeWithException(h(response))
                }
            }

            override fun a(call: b_2<T>, t: Throwable) {
                continuation.resumeWithException(t)
            }
        })
    }
}


/**
 * 暂停，直到 [b_2] 被 [d_2.a] 响应为止。
 *
 * 出现故障时以异常（特别是 [h]）恢复。
 * 该响应体可能为空。
 */
public suspend fun <T> b_2<T>.b(): T {
    return suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation {
            b()
        }
        a(object : d_2<T> {
            override fun a(call: b_2<T>, response: r<T>) {
                if (response.c()) {
                    // Unlike a(), this resumes with null when d() is null, because T here has no
                    // Any bound.
                    continuation.resume(response.d())
                } else {
                    continuation.resumeWithException(h(response))
                }
            }

            override fun a(call: b_2<T>, t: Throwable) {
                continuation.resumeWithException(t)
            }
        })
    }
}

/**
 * 暂停，直到 [b_2] 被 [d_2.a] 响应为止。
 */
public suspend fun <T> b_2<T>.c(): r<T> {
    return suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation {
            b()
        }
        a(object : d_2<T> {
            override fun a(call: b_2<T>, response: r<T>) {
                // Every response is delivered whatever c() returns; only the Throwable overload
                // resumes with an exception.
                continuation.resume(response)
            }

            override fun a(call: b_2<T>, t: Throwable) {
                continuation.resumeWithException(t)
            }
        })
    }
}
