/*
 * Turns one service-method invocation into a result: the final a(Object[]) builds a fresh
 * OkHttpCall from the stored retrofit, call factory and response converter plus the invocation's
 * arguments, then passes it to the abstract hook c. Subclass a_2 just returns its adapter's
 * output. Subclasses c and b adapt the call and take the continuation from the last argument. They
 * then wrap it in a cancellable continuation, link cancellation and completion to the call,
 * enqueue it and return the wrapper's result.
 */
package retrofit2;

import unnamed.BodyCallCancelHandler;
import unnamed.BodyContinuationCallback;
import unnamed.Call;
import unnamed.CallAdapter;
import unnamed.CancellableContinuationImpl;
import unnamed.Continuation;
import unnamed.Continuations;
import unnamed.Converter;
import unnamed.HttpCall;
import unnamed.OkHttpCall;
import unnamed.ResponseBody;
import unnamed.ResponseCallCancelHandler;
import unnamed.ResponseContinuationCallback;
import unnamed.Retrofit;
import unnamed.ServiceMethod;
import unnamed.SuspendUtils;

public abstract class a<ResponseT, ReturnT> extends ServiceMethod<ReturnT> {

    /**
     * Used for suspending methods whose result is the whole response; it differs from b only in
     * using the response-based cancel handler and callback.
     */
    public static final class c<ResponseT> extends a<ResponseT, Object> {

        /**
         * The adapter's output type is again a Call, which is what lets its result be enqueued
         * below.
         */
        public final CallAdapter<ResponseT, Call<ResponseT>> d;

        public c(Retrofit retrofit, HttpCall.Factory callFactory,
                                  Converter<ResponseBody, ResponseT> responseConverter,
                                  CallAdapter<ResponseT, Call<ResponseT>> callAdapter) {
            super(retrofit, callFactory, responseConverter);
            this.d = callAdapter;
        }

        @Override public Object c(Call<ResponseT> call, Object[] args) {
            // Reassigning call means the adapted call, not the raw one, is the object that is
            // cancelled and enqueued.
            call = d.adapt(call);

            // A suspending service method receives its continuation as the last argument.
            Continuation continuation = (Continuation) args[args.length - 1];

            try {
                CancellableContinuationImpl cancellable =
                        new CancellableContinuationImpl<>(Continuations.intercepted(continuation), 1);
                // The handler is registered before enqueueing, so a cancellation that arrives
                // while the request is in flight reaches the same call.
                cancellable.invokeOnCancellation(new ResponseCallCancelHandler(call));
                // The callback is given the cancellable wrapper, so the outcome of the call is
                // delivered to it rather than returned here.
                call.enqueue(new ResponseContinuationCallback(cancellable));
                return cancellable.getResult();
            } catch (Exception e) {
                // Failures while wrapping, registering or enqueueing are handed with the original
                // continuation to SuspendUtils.suspendAndThrow, and its return value becomes the
                // method result.
                return SuspendUtils.suspendAndThrow(e, continuation);
            }
        }
    }

    /**
     * Same flow as c, but with the body-based cancel handler and callback; the callback is told
     * whether the declared body type is nullable, so a response without a body resumes with null.
     */
    public static final class b<ResponseT> extends a<ResponseT, Object> {
        public final CallAdapter<ResponseT, Call<ResponseT>> d;
        /**
         * Passed unchanged to every BodyContinuationCallback this instance creates.
         */
        public final boolean isNullable;

        public b(Retrofit retrofit, HttpCall.Factory callFactory,
                              Converter<ResponseBody, ResponseT> responseConverter,
                              CallAdapter<ResponseT, Call<ResponseT>> callAdapter,
                              boolean isNullable) {
            super(retrofit, callFactory, responseConverter);
            this.d = callAdapter;
            this.isNullable = isNullable;
        }

        @Override
        public Object c(Call<ResponseT> call, Object[] args) {
            // As in c, the adapt call and the argument lookup sit outside the try, so their
            // exceptions propagate directly.
            call = d.adapt(call);
            // A suspending service method receives its continuation as the last argument.
            Continuation continuation = (Continuation) args[args.length - 1];

            try {
                CancellableContinuationImpl cancellable =
                        new CancellableContinuationImpl<>(Continuations.intercepted(continuation), 1);
                cancellable.invokeOnCancellation(new BodyCallCancelHandler(call));
                call.enqueue(new BodyContinuationCallback(cancellable, isNullable));
                return cancellable.getResult();
            } catch (Exception e) {
                return SuspendUtils.suspendAndThrow(e, continuation);
            }
        }
    }

    /**
     * These three fields are set once in the constructor and reused for every OkHttpCall built in
     * a(Object[]).
     */
    public final Retrofit a;
    public final HttpCall.Factory b;
    public final Converter<ResponseBody, ResponseT> c;

    /**
     * Used for non-suspending methods: the adapter's result is returned as is and args are
     * ignored.
     */
    public static final class a_2<ResponseT, ReturnT> extends a<ResponseT, ReturnT> {
        public final CallAdapter<ResponseT, ReturnT> d;

        public a_2(Retrofit retrofit, HttpCall.Factory callFactory,
                           Converter<ResponseBody, ResponseT> responseConverter,
                           CallAdapter<ResponseT, ReturnT> callAdapter) {
            super(retrofit, callFactory, responseConverter);
            this.d = callAdapter;
        }

        @Override
        public ReturnT c(Call<ResponseT> call, Object[] args) {
            return d.adapt(call);
        }
    }

    public a(Retrofit retrofit, HttpCall.Factory callFactory,
                             Converter<ResponseBody, ResponseT> responseConverter) {
        this.a = retrofit;
        this.b = callFactory;
        this.c = responseConverter;
    }

    /**
     * Being final, this fixes how the call is built; subclasses vary only in how c turns it into
     * the result.
     */
    @Override
    public final ReturnT a(Object[] args) {
        // A new OkHttpCall is created on each invocation, so invocations never share a call; args
        // go both into the call and to c, where the suspending subclasses read the continuation.
        return c(new OkHttpCall<>(a, args, b, c), args);
    }

    /**
     * Adapts the call to the result expected by the service API. For suspending service
     * methods, the last element of args is the continuation.
     */
    public abstract ReturnT c(Call<ResponseT> call, Object[] args);
}
