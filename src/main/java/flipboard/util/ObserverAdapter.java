package flipboard.util;

/** An rx Observer that ignores the values and the end; a failure goes to onPaginationError. */
public class ObserverAdapter<T> implements rx.Observer<T> {
	@Override
	public void onNext(T value) {
	}

	@Override
	public void onCompleted() {
	}

	@Override
	public void onError(Throwable e) {
		onPaginationError(e);
	}

	public void onPaginationError(Throwable e) {
		Log.main.error(e);
	}
}
