/*
 * Base for the app's view models: one lazily created toast-state LiveData and one single-event
 * LiveData, each exposed under several names, plus a CompositeDisposable that holds Rx
 * subscriptions until the model is cleared. Subclasses post ToastState values through
 * getMutableState and register subscriptions with autoClear. The nested Consumer and Action pairs
 * serve as doOnSubscribe and doOnTerminate hooks: the start hook increments the shared
 * LoadingCounter and the end hook decrements it, so each start needs exactly one matching end
 * before clearDisposablesIfIdle can see an idle counter.
 */
package com.calsatra.di.vm

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calsatra.R
import com.calsatra.ui.DismissToastState
import com.calsatra.ui.EmptyState
import com.calsatra.ui.ErrorToastState
import com.calsatra.ui.IdleToastState
import com.calsatra.ui.SuccessToastState
import com.calsatra.ui.ToastState
import com.calsatra.ui.basenew.SingleLiveEvent
import com.calsatra.util.rx.LoadingCounter
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.plusAssign

abstract class BaseViewModel : ViewModel() {

    open val tag = "BaseViewModel"

    private val stateHolder by lazy { MutableLiveData<ToastState>() }
    private val eventHolder by lazy { SingleLiveEvent<EmptyState>() }

    val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * The New and plain getters return the same holder, so observers of either one see every
     * posted state.
     */
    val stateLiveDataNew: LiveData<ToastState> get() = getMutableState()
    val eventLiveDataNew: LiveData<EmptyState> get() = getMutableEvent()
    val stateLiveData: LiveData<ToastState> get() = getMutableState()
    val eventLiveData: LiveData<EmptyState> get() = getMutableEvent()

    /** What the view models and their result handlers write; the screens observe stateLiveData. */
    val mutableState: MutableLiveData<ToastState> @JvmName("mutableStateValue") get() = getMutableState()
    /**
     * JvmName keeps these getters from compiling to getMutableState and getMutableEvent, which
     * would clash with the protected functions of those names.
     */
    val mutableEvent: MutableLiveData<EmptyState> @JvmName("mutableEventValue") get() = getMutableEvent()

    fun postToast(@StringRes message: Int) {
        getMutableState().value = ErrorToastState(message)
    }

    fun postSuccess(message: Int) {
        getMutableState().value = SuccessToastState(message)
    }

    /**
     * Adds the subscription to disposables and returns it unchanged, so a subscribe chain can be
     * wrapped inline; onCleared later disposes it.
     */
    fun autoClear(subscription: Disposable): Disposable {
        disposables += subscription
        return subscription
    }

    /**
     * Renamed on the JVM because the receiver form would otherwise compile to the same
     * autoClear(Disposable) signature as the function above.
     */
    @JvmName("autoClearSelf")
    fun Disposable.autoClear(): Disposable = autoClear(this)

    // The block is invoked explicitly: a bare subscribe() here would be Observable.subscribe(), which drops every result.
    fun <T> Observable<T>.autoClear(subscribe: Observable<T>.() -> Disposable): Disposable = autoClear(subscribe.invoke(this))

    fun addDisposable(subscription: Disposable): Disposable = autoClear(subscription)

    /** The loading hooks of LoadingStartConsumer / LoadingEndAction, for doOnSubscribe / doFinally lambdas. */
    fun showLoading(show: Boolean = false) = LoadingStartConsumer(this, show).accept(Disposables.empty())

    /**
     * Decrements the counter and posts IdleToastState when show is true; each call must follow one
     * showLoading call, or the count drifts.
     */
    fun hideLoading(show: Boolean = false) = LoadingEndAction(this, show).run()

    /** A failed request: the empty-search toast for a missing file, the network toast for anything else. */
    fun handleError(error: Throwable) {
        // The match ignores case, and a null message falls through to net_error3.
        postToast(if (error.message?.contains("(No such file or directory)", true) == true) R.string.empty_search else R.string.net_error3)
    }

    fun handleFail(error: Throwable) = handleError(error)

    /**
     * Clears only when LoadingCounter reports idle, so subscriptions survive while any request is
     * still counted; clear leaves the container usable for later autoClear calls.
     */
    fun clearDisposablesIfIdle() {
        if (LoadingCounter.getInstance().isIdle()) {
            disposables.clear()
        }
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    // APIs exposed to subclasses

    protected fun getMutableState(): MutableLiveData<ToastState> = stateHolder

    protected fun getMutableEvent(): SingleLiveEvent<EmptyState> = eventHolder

    // Loading hooks for doOnSubscribe / doOnTerminate: counter first, then state
    class LoadingStartConsumer(
        private val model: BaseViewModel,
        private val showLoading: Boolean
    ) : Consumer<Disposable> {

        /**
         * The disposable argument is ignored, which lets showLoading pass Disposables.empty().
         * Because setValue notifies active observers synchronously, they see DismissToastState
         * after the counter has already risen.
         */
        override fun accept(disposable: Disposable) {
            LoadingCounter.getInstance().increment()
            if (showLoading) {
                model.getMutableState().value = DismissToastState
            }
        }
    }

    class LoadingEndAction(
        private val model: BaseViewModel,
        private val showLoading: Boolean
    ) : Action {

        override fun run() {
            LoadingCounter.getInstance().decrement()
            if (showLoading) {
                model.getMutableState().value = IdleToastState
            }
        }
    }

    // Loading hooks for doOnSubscribe / doOnTerminate: state first, then counter
    class LoadingStartConsumerLate(
        private val model: BaseViewModel,
        private val showLoading: Boolean
    ) : Consumer<Disposable> {

        /**
         * Observers notified by setValue run before the increment, so they still see the old
         * count.
         */
        override fun accept(disposable: Disposable) {
            if (showLoading) {
                model.getMutableState().value = DismissToastState
            }
            LoadingCounter.getInstance().increment()
        }
    }

    class LoadingEndActionLate(
        private val model: BaseViewModel,
        private val showLoading: Boolean
    ) : Action {

        override fun run() {
            if (showLoading) {
                model.getMutableState().value = IdleToastState
            }
            LoadingCounter.getInstance().decrement()
        }
    }
}
