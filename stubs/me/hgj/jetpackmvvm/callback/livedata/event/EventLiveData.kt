// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm), which the registry does not serve.
package me.hgj.jetpackmvvm.callback.livedata.event

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * LiveData for one-off events: a new observer is not handed the value that was already there.
 */
class EventLiveData<T> : MutableLiveData<T>() {

    fun observeInActivity(activity: AppCompatActivity, observer: Observer<in T>) {
        var skipCurrent = isInitialized
        observe(activity) {
            if (skipCurrent) skipCurrent = false else observer.onChanged(it)
        }
    }

    fun observeInFragment(fragment: Fragment, observer: Observer<in T>) {
        var skipCurrent = isInitialized
        observe(fragment.viewLifecycleOwner) {
            if (skipCurrent) skipCurrent = false else observer.onChanged(it)
        }
    }
}
