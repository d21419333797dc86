// Stand-in for RxHttpUtils' BaseObserver (com.allen.library), which no registry here serves.
package com.allen.library.base;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** An RxJava Observer that hands each event on to the doOn... methods, an error as its message. */
public abstract class BaseObserver<T> implements Observer<T> {

    public abstract void doOnSubscribe(Disposable d);

    public abstract void doOnNext(T t);

    public abstract void doOnError(String errorMsg);

    public abstract void doOnCompleted();

    /** Whether errors stay without a toast; they are shown. */
    public boolean isHideToast() {
        return false;
    }

    @Override
    public void onSubscribe(Disposable d) {
        doOnSubscribe(d);
    }

    @Override
    public void onNext(T t) {
        doOnNext(t);
    }

    @Override
    public void onError(Throwable e) {
        doOnError(e.getMessage());
    }

    @Override
    public void onComplete() {
        doOnCompleted();
    }
}
