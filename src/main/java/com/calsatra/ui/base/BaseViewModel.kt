/*
 * Holds the screen state and one-off events that views observe, plus the Rx subscriptions this
 * view model owns. Subclasses write to mStates and mEvents, directly or through the helpers, while
 * views read the read-only states and events. The applyLoadingState operators wrap a request so
 * the state becomes LoadingState2 on subscribe and LoadingState when the request ends.
 */
package com.calsatra.ui.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calsatra.ui.BaseEvent
import com.calsatra.ui.ErrorState
import com.calsatra.ui.LoadingState
import com.calsatra.ui.LoadingState2
import com.calsatra.ui.MessageState
import com.calsatra.ui.ViewState
import com.calsatra.ui.basenew.SingleLiveEvent
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseViewModel : ViewModel() {

    val tag: String @JvmName("tagValue") get() = "BaseViewModel"

    fun getTag() = tag

    protected val mStates: MutableLiveData<ViewState> by lazy { MutableLiveData<ViewState>() }

    /** The states LiveData under the names some view models post to. */
    fun getLiveData(): MutableLiveData<ViewState> = mStates
    protected val mEvents2: MutableLiveData<BaseEvent> get() = mEvents

    protected val mEvents: SingleLiveEvent<BaseEvent> by lazy { SingleLiveEvent<BaseEvent>() }

    val subscriptions: CompositeDisposable by lazy { CompositeDisposable() }



    val states: LiveData<ViewState> get() = mStates

    val events: LiveData<BaseEvent> get() = mEvents

    fun <T> Observable<T>.applyLoadingState(): Observable<T> {

        // Both callbacks set LiveData.value, which must happen on the main thread.
        // doAfterTerminate runs after both success and error, but not on dispose.
        return doOnSubscribe { mStates.value = LoadingState2 }
                .doAfterTerminate { mStates.value = LoadingState }
    }

    /** The same loading state around a Single, which the older view models' service calls return. */
    fun <T> Single<T>.applyLoadingState(): Single<T> =
        doOnSubscribe { mStates.value = LoadingState2 }.doAfterTerminate { mStates.value = LoadingState }

    fun showErrorMessage(errorMessage: Int) {
        mStates.value = ErrorState(errorMessage)
    }

    fun postEvent(event: Int){
        // This writes to states, not to the events stream, so the message stays the current state,
        // as an error does.
        mStates.value = MessageState(event)
    }

    fun addSubscription(subscription: Disposable): Disposable {
        subscriptions.add(subscription)
        return subscription
    }

    /** Same as addSubscription. */
    fun addDisposable(subscription: Disposable): Disposable = addSubscription(subscription)

    override fun onCleared() {
        // clear() disposes every subscription added through addSubscription or addDisposable once
        // the view model is discarded.
        subscriptions.clear()
        super.onCleared()
    }
}
