// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm), which the registry does not serve.
package me.hgj.jetpackmvvm.callback.livedata.event

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * LiveData for one-off events: an observer hears only the values set after it began observing,
 * never the one that was already there.
 */
class EventLiveData<T> : MutableLiveData<T>() {
    private var sets = 0

    override fun setValue(value: T?) {
        sets++
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val seen = sets
        super.observe(owner) { if (sets > seen) observer.onChanged(it) }
    }

    fun observeInActivity(activity: AppCompatActivity, observer: Observer<in T>) = observe(activity, observer)

    fun observeInFragment(fragment: Fragment, observer: Observer<in T>) = observe(fragment.viewLifecycleOwner, observer)
}
