/*
 * Base for wheel adapters that keeps a lazily created list of DataSetObserver instances and fans
 * change and invalidation events out to them in registration order. notifyChanged and
 * notifyInvalidated are the only calls that reach the observers, and getEmptyView supplies no
 * view.
 */
package app.wheel.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

public abstract class ObservableWheelAdapter implements WheelAdapter {
    private List<DataSetObserver> observerList;

    public void notifyChanged() {
        List<DataSetObserver> observers = this.observerList;
        // Before any observer registers the list is null, so notifying does nothing.
        if (observers != null) {
            for (DataSetObserver observer : observers) {
                observer.onChanged();
            }
        }
    }

    public void notifyInvalidated() {
        List<DataSetObserver> observers = this.observerList;
        if (observers != null) {
            for (DataSetObserver observer : observers) {
                observer.onInvalidated();
            }
        }
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if (this.observerList == null) {
            this.observerList = new LinkedList<>();
        }
        // Duplicates are not filtered: an observer registered twice is called twice per event, and
        // one unregister removes only one entry.
        this.observerList.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        List<DataSetObserver> observers = this.observerList;
        if (observers != null) {
            observers.remove(observer);
        }
    }

    @Override
    public View getEmptyView(View convertView, ViewGroup parent) {
        return null;
    }
}
