/*
 * Fragment base that emits each lifecycle callback into lifecycleSubject and exposes it through
 * lifecycleObservable. Setup events are emitted after the super call and teardown events before
 * it, so observers receive teardown before the base class runs its own. onStart, onStop,
 * onViewCreated and startActivity are final here.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import flipboard.activities.FlipboardActivity
import flipboard.app.R
import flipboard.gui.actionbar.FLToolbar
import io.reactivex.rxjava3.core.Observable

/**
 * 描述: 扩展 Fragment，将 onAttach、onCreate 等生命周期事件发送给观察者
 *
 */
open class LifecycleFragment : Fragment(), OptionsMenuOwner {
    val lifecycleSubject = ActivityRef()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        lifecycleSubject.onNext(FragmentLifecycleEvent.ATTACH)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleSubject.onNext(FragmentLifecycleEvent.CREATE)
    }

    override fun onDestroy() {
        lifecycleSubject.onNext(FragmentLifecycleEvent.DESTROY)
        super.onDestroy()
    }

    override fun onDestroyView() {
        lifecycleSubject.onNext(FragmentLifecycleEvent.DESTROY_VIEW)
        super.onDestroyView()
    }

    override fun onDetach() {
        lifecycleSubject.onNext(FragmentLifecycleEvent.DETACH)
        super.onDetach()
    }

    final override fun onStart() {
        super.onStart()
        lifecycleSubject.onNext(FragmentLifecycleEvent.START)
    }

    final override fun onStop() {
        lifecycleSubject.onNext(FragmentLifecycleEvent.STOP)
        super.onStop()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleSubject.onNext(FragmentLifecycleEvent.CREATE_VIEW)

		// 菜单项
		if (hasOptionsMenu()) {
			// With an options menu, the layout's own toolbar comes first and the activity's
			// toolbar2 is the fallback; the cast requires a FlipboardActivity host whenever
			// activity is not null.
			var toolbar: FLToolbar? = view.findViewById(R.id.toolbar)
			if (toolbar == null) {	// 寻找 Activity 的 Toolbar
				toolbar = (activity as FlipboardActivity?)?.toolbar2
			}
			toolbar?.addMenuItemClickListener(
				MenuClickListener(
					this,
					1.toByte()
				)
			)
		}
    }

    fun lifecycleObservable(): Observable<Any> = lifecycleSubject.hide()

    /** Told when the host shows or hides this page (setUserVisibleHint). */
    open fun onVisibilityChanged(visible: Boolean) {}

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        onVisibilityChanged(isVisibleToUser)
    }

    final override fun startActivity(intent: Intent) {
		// Every intent started here gets the launched_by_flipboard_activity extra; an extra
		// already present keeps its value.
		if (!intent.hasExtra("launched_by_flipboard_activity")) {
			intent.putExtra("launched_by_flipboard_activity", true)
		}
		super.startActivity(intent)
	}
}
